package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Stand-in for the support library's activity base under its shipped short name: a framework
 * Activity whose f() gives its fragment manager.
 */
public class c extends Activity {
    public FragmentManager f() {
        return getFragmentManager();
    }
}
