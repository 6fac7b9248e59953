/*
 * Starts a view intent for a local file uri, typed by the MIME type of the lowercased text after
 * the last dot in the file's name.
 */
package com.nortaro.saveinstaa;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a file in another app.
 */
public class FileOpener {
    /**
     * Starts ACTION_VIEW on the file's uri, typed by its extension. Throws when no app can open it.
     */
    public static void open(Context context, File file) {
        String name = file.getName();
        // A name with no dot gives lastIndexOf -1, so the whole name is looked up; "Clip.MP4"
        // gives "mp4".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        context.startActivity(intent);
    }
}
