/*
 * Shows a storage folder chooser as soon as the activity is created. On API 23 and later, if read
 * access to external storage is missing, it asks for read and write access first and shows the
 * chooser only once the first permission is granted. Any other outcome closes the activity. Once a
 * folder is picked, the activity finishes.
 */
package com.nortaro.saveinstaa;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.b.a.c_2;

public class FolderSelectActivity extends Activity {
    SharedPreferences preferences;
    String storagePath;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Read again on every create, so a path stored by an earlier visit is picked up.
        storagePath = storagePath(preferences);

        showFolderChooser();
    }

    /**
     * The download folder: the stored path, or by default the pictures folder plus "/+download",
     * always with a trailing slash: "/a/b" becomes "/a/b/".
     */
    static String storagePath(SharedPreferences preferences) {
        // Static, so other classes can compute the same folder from any SharedPreferences without
        // starting this activity.
        return preferences.getString("storage_chooser_path",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/+download"
        ) + "/";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 199 matches the request below. Only the first result is checked, which is
        // READ_EXTERNAL_STORAGE in the requested order. A denial, an empty result from a cancelled
        // request, or any other code finishes the activity.
        if (requestCode == 199 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFolderChooser();
        } else {
            finish();
        }
    }

    public void showFolderChooser() {
        // Below API 23 there is no runtime check, and the chooser is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only read access is checked, but both read and write are requested together.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 199);
                // The chooser is shown from onRequestPermissionsResult once the grant arrives.
                return;
            }
        }

        // The builder is given this activity, the fragment manager, the current external storage
        // state, the string "dir", five boolean flags and the default preferences before a()
        // builds the chooser.
        com.b.a.b_2 folderChooser = new com.b.a.b_2.a_2().a(this)
                .a(getFragmentManager())
                .a(Environment.getExternalStorageState())
                .b("dir")
                .a(false)
                .c(true)
                .d(true)
                .b(true)
                .e(true)
                .a(PreferenceManager.getDefaultSharedPreferences(this))
                .a();

        // These static calls hand localized resource strings to c_2, and they all run before
        // folderChooser.a() is called.
        c_2.c(getString(R.string.choose_storage));
        c_2.d(getString(R.string.internalstorage));

        c_2.a(getString(R.string.select));
        c_2.b(getString(R.string.create));

        c_2.e(getString(R.string.foldercreated));
        c_2.g(getString(R.string.foldername));
        c_2.f(getString(R.string.errorcreatingfolder));
        folderChooser.a();
        // The callback finishes the activity whatever path it receives.
        folderChooser.a(new com.b.a.b_2.b_3() {
            @Override
            public void a(String path) {
                FolderSelectActivity.this.finish();
            }
        });
    }
}
