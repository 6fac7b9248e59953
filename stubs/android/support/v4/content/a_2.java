package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's context helper under its shipped short name: b() is
 * checkSelfPermission, handed on to the framework.
 */
public final class a_2 {
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
