package com.nortaro.saveinstaa;

import android.graphics.Bitmap;

/**
 * Media item shown by the slide-show adapter
 */

public final class MediaItem {
    public boolean isVideo;
    /**
     * Null hides the open icon; clicking then shows "cannot open file".
     */
    public String path;
    public Bitmap bitmap;
}
