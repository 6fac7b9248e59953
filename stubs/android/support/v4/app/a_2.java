package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity helper under its shipped short name: a() is
 * requestPermissions, handed on to the framework.
 */
public final class a_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
