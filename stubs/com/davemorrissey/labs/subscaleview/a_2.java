package com.davemorrissey.labs.subscaleview;

import android.graphics.Bitmap;

/**
 * Stand-in for the scaling view's ImageSource factory under its shipped short name: the real
 * ImageSource of a resource or of a bitmap.
 */
public final class a_2 {
    public static ImageSource a(int resId) {
        return ImageSource.resource(resId);
    }

    public static ImageSource a(Bitmap bitmap) {
        return ImageSource.bitmap(bitmap);
    }
}
