/*
 * Shows the files of the chosen download folder as swipeable pages, and offers history, help and
 * folder choice in the options menu. Each onResume reads the folder path from the default shared
 * preferences through FolderSelectActivity.storagePath. It wraps every plain file in a MediaItem
 * with a preview bitmap and sets a new MediaPagerAdapter on the pager. The menu gets fixed item
 * ids that onOptionsItemSelected switches on: History fills a dialog from DBHelper rows, Help
 * shows the video help and Folder starts FolderSelectActivity.
 */
package com.nortaro.saveinstaa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Launcher: a slide show of the download folder's files, with History, Help and Folder in its
 * options menu.
 */
public class MainActivity extends Activity {
    /**
     * These item ids go to menu.add and are matched in onOptionsItemSelected; MainActivityTest
     * clicks menu items by these numbers.
     */
    private static final int MENU_HISTORY = 1;
    private static final int MENU_HELP = 2;
    private static final int MENU_FOLDER = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pages are made each time the screen shows, so a folder chosen meanwhile is listed.
        File[] files = new File(FolderSelectActivity.storagePath(
                PreferenceManager.getDefaultSharedPreferences(this))).listFiles();
        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        // listFiles gives null when the path is not a readable folder, and the pager then gets no
        // pages.
        if (files != null) {
            // Files sort by their paths, so a.png, b.gif and c.mp4 become pages 0, 1 and 2.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    items.add(mediaItem(file));
                }
            }
        }
        ((ViewPager) findViewById(R.id.pager))
                .setAdapter(new MediaPagerAdapter(this, items.toArray(new MediaItem[0])));
    }

    /**
     * An .mp4 file is a video shown by its frame; any other file by its decoded bitmap.
     */
    private static MediaItem mediaItem(File file) {
        MediaItem item = new MediaItem();
        item.path = file.getPath();
        // The suffix check is case-sensitive, so "clip.MP4" goes to BitmapFactory. Either branch
        // can yield a null bitmap when the file cannot be read as an image or a video.
        item.isVideo = item.path.endsWith(".mp4");
        item.bitmap = item.isVideo
                ? ThumbnailUtils.createVideoThumbnail(item.path, MediaStore.Images.Thumbnails.MINI_KIND)
                : BitmapFactory.decodeFile(item.path);
        return item;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_HISTORY, 0, R.string.history);
        menu.add(0, MENU_HELP, 0, R.string.help);
        menu.add(0, MENU_FOLDER, 0, R.string.folder);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_HISTORY:
                showHistory();
                return true;
            case MENU_HELP:
                HelpDialogs.showVideoHelp(this);
                return true;
            case MENU_FOLDER:
                startActivity(new Intent(this, FolderSelectActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showHistory() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.history);
        ListView list = new ListView(this);
        DBHelper dbHelper = new DBHelper(this);
        list.setAdapter(new HistoryAdapter(this, dbHelper.getAllRows(), dialog));
        // getAllRows has already handed its list to the adapter, so the helper is closed before
        // the dialog shows.
        dbHelper.close();
        dialog.setContentView(list);
        dialog.show();
    }
}
