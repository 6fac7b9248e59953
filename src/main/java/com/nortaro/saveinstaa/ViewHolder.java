/*
 * Holds one history row's child views, kept as the row's tag so HistoryAdapter finds them only
 * once.
 */
package com.nortaro.saveinstaa;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Helper class - ViewHolder pattern
 */

public class ViewHolder {
    ImageView thumbnail;
    TextView url;
    Button deleteButton;
    RelativeLayout urlLayout;
}
