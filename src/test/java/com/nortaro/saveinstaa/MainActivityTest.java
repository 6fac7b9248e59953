/*
 * Runs MainActivity under Robolectric over a download folder holding a PNG, a GIF-named file and
 * an empty .mp4. It checks the pager, the history dialog and the menu. Each page is identified by
 * the MIME type of the intent a tap on it starts, so the test does not depend on the order of the
 * pager's children. History rows are inserted through DBHelper and read back through the dialog's
 * ListView adapter. Menu items are clicked by the ids MainActivity gives them.
 */
package com.nortaro.saveinstaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private File folder;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // This is the folder the activity lists; the three files must exist before setup(), which
        // runs onResume.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "+download");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.png"))) {
            out.write(png());
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "b.gif"))) {
            // The bytes are written from a hex literal through BigInteger. The test only needs
            // them to load in the gif view, which it waits for below.
            out.write(new BigInteger("47494638396101000100800000000000ffffff21f9040100000000"
                    + "2c00000000010001000002024401003b", 16).toByteArray());
        }
        // An empty file is enough here: the .mp4 name alone marks the page as a video.
        new File(folder, "c.mp4").createNewFile();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * DBHelperTest also uses this as the image bytes stored with each history row.
     */
    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void startShowsAPageForEachFileAndATapOpensTheFile() throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The sorted names give the pages a.png, b.gif and c.mp4.
        assertEquals(3, pager.getAdapter().getCount());
        // With the middle page current, and the pager's default of one page kept on each side, all
        // three pages are children.
        pager.setCurrentItem(1);
        // Each page is known by the type of the file that a tap on it opens.
        Map<String, View> pages = new HashMap<String, View>();
        Map<String, Uri> opened = new HashMap<String, Uri>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            page.findViewById(R.id.imageView1).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The type comes from FileOpener's extension lookup, so "png" maps to "image/png" and
            // "mp4" to "video/mp4".
            pages.put(intent.getType(), page);
            opened.put(intent.getType(), intent.getData());
        }
        assertEquals(Uri.fromFile(new File(folder, "a.png")), opened.get("image/png"));
        assertEquals(Uri.fromFile(new File(folder, "c.mp4")), opened.get("video/mp4"));
        View image = pages.get("image/png");
        assertEquals(View.VISIBLE, image.findViewById(R.id.imageOpen).getVisibility());
        assertEquals(View.INVISIBLE, image.findViewById(R.id.imagePlay).getVisibility());
        assertEquals(View.INVISIBLE, image.findViewById(R.id.gif_view).getVisibility());
        assertEquals(View.VISIBLE, pages.get("video/mp4").findViewById(R.id.imagePlay).getVisibility());
        ImageView gif = pages.get("image/gif").findViewById(R.id.gif_view);
        assertEquals(View.VISIBLE, gif.getVisibility());
        // The gif drawable arrives later. The loop runs posted work and waits up to 200 rounds of
        // 20 ms, four seconds in all, before the final check.
        for (int i = 0; i < 200 && gif.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(gif.getDrawable());
    }

    @Test
    public void aPageWithoutPathCannotOpen() {
        // A MediaItem left with a null path, built on a standalone pager, has its open icon
        // hidden, and a tap shows a toast.
        View page = (View) new MediaPagerAdapter(activity, new MediaItem[]{new MediaItem()})
                .instantiateItem(new ViewPager(activity), 0);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.imageOpen).getVisibility());
        page.findViewById(R.id.imageView1).performClick();
        assertEquals("cannot open file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyListsNewestFirstOpensAUrlAndDeletesARow() {
        DBHelper db = new DBHelper(activity);
        db.insertRow("https://example.com/a", png());
        db.insertRow("https://example.com/b", png());
        // Item id 1 is the History entry.
        shadowOf(activity).clickMenuItem(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content frame holds the ListView as its first child.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("https://example.com/b", ((TextView) row.findViewById(R.id.textURL)).getText().toString());
        assertEquals("https://example.com/a", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.textURL)).getText().toString());

        // The adapter was given the dialog, and a tap on the URL both starts a view intent and
        // dismisses the dialog.
        row.findViewById(R.id.urlLayout).performClick();
        assertEquals(Uri.parse("https://example.com/b"), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());

        // The row view taken earlier still deletes after the dialog has closed; both the adapter
        // count and the database drop to the older row.
        row.findViewById(R.id.imageViewDelete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, db.numberOfRows());
        assertEquals("https://example.com/a", db.getAllRows().get(0).url);
    }

    @Test
    public void helpOpensTheVideoHelpAndFolderTheFolderChoice() {
        // Item ids 2 and 3 are Help and Folder.
        shadowOf(activity).clickMenuItem(2);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(activity).clickMenuItem(3);
        assertEquals(FolderSelectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
