/*
 * Fills the download folder before building the activity, because the pages are listed during
 * onResume inside setup(). It then prints what the screen holds and renders the decor view to a
 * PNG file. The menu titles come from calling onCreateOptionsMenu on a standalone RoboMenu, not
 * from a menu on screen.
 */
package com.nortaro.saveinstaa;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, prints what its screen shows and writes target/screen.png.
 * Not a test: the normal test run leaves it out; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // One picture in the download folder, so that the slide show has a page to show.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "+download");
        // The picture cannot be written until this folder exists.
        folder.mkdirs();
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0x1E, 0x88, 0xE5));
        try (FileOutputStream out = new FileOutputStream(new File(folder, "picture.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Pages: " + pager.getAdapter().getCount() + " in " + folder);
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }

        View screen = activity.getWindow().getDecorView();
        // The decor view gets its size from the layout done in setup(); a zero width or height
        // would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // Work posted to the main looper during the first draw runs here, so the second draw
        // paints the settled screen over the same bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // folder is missing.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
