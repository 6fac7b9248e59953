/*
 * Holds one media file's path, video flag and preview bitmap.
 */
package com.nortaro.saveinstaa;

import android.graphics.Bitmap;

public final class Media {
    public String path;
    public boolean isVideo;
    public Bitmap thumb;
}
