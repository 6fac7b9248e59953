package com.nortaro.saveinstaa;

import android.graphics.Bitmap;

/**
 * Object of one item of history list and history database.
 */

public class HistoryItem {
    public Bitmap thumbnail;
    public String url;
    public String date;
    /**
     * Id of the history table row, used to delete it.
     */
    public int rowId;
}
