package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for Glide's entry point under its shipped short name: b(context).a(uri).a(view) is
 * Glide's with, load and into.
 */
public final class c_2 {
    private final RequestManager manager;
    private DrawableTypeRequest<Uri> request;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    public static c_2 b(Context context) {
        return new c_2(Glide.with(context));
    }

    public c_2 a(Uri uri) {
        request = manager.load(uri);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
