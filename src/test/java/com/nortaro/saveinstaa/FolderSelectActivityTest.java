/*
 * Drives FolderSelectActivity under Robolectric. At start the activity asks for read and write
 * storage with request code 199, unless read access is already granted. It finishes on a denial
 * and shows the folder chooser on a grant. The second test reaches the chooser's views by child
 * index to create a folder, enter it and select it. It then reads the saved path from the default
 * shared preferences.
 */
package com.nortaro.saveinstaa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FolderSelectActivityTest {
    @Test
    public void asksForStorageWithCode199OnlyWhenNotGranted() {
        FolderSelectActivity activity = Robolectric.buildActivity(FolderSelectActivity.class).setup().get();
        assertEquals(199, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // No chooser is shown while the permission request is unanswered.
        assertNull(ShadowDialog.getLatestDialog());
        activity.onRequestPermissionsResult(199, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());

        // Only read access is granted, and that alone stops the second activity from asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(FolderSelectActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void createsAFolderEntersItAndSelectSavesItsPath() {
        FolderSelectActivity activity = Robolectric.buildActivity(FolderSelectActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(199, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The indexes follow the layout the chooser builds: the content frame holds one vertical
        // layout with the place label, the folder list and the row of create and select buttons.
        ViewGroup chooser = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        ListView folders = (ListView) chooser.getChildAt(1);
        ViewGroup buttons = (ViewGroup) chooser.getChildAt(2);

        // An empty name makes new File(current, "") the current folder itself. That folder already
        // exists, so mkdir fails and the error toast shows.
        createFolder(buttons, "");
        assertEquals("Error creating folder", ShadowToast.getTextOfLatestToast());
        createFolder(buttons, "Saved");
        assertEquals("Folder created", ShadowToast.getTextOfLatestToast());
        // The chooser opens at the external storage root, so the new folder is made there.
        File saved = new File(Environment.getExternalStorageDirectory(), "Saved");
        assertTrue(saved.isDirectory());

        // Browsing is on, so the click enters "Saved", and select then takes it as the current
        // folder.
        folders.performItemClick(null, ((ArrayAdapter<String>) folders.getAdapter()).getPosition("Saved"), 0);
        buttons.getChildAt(1).performClick();
        assertEquals(saved.getPath(), PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("storage_chooser_path", null));
        assertTrue(activity.isFinishing());
    }

    /**
     * Presses create, types the name into the EditText the name dialog holds and presses its
     * positive button. That button's listener runs through the dialog's handler, so the main
     * looper is idled before the caller reads the toast.
     */
    private static void createFolder(ViewGroup buttons, String name) {
        buttons.getChildAt(0).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(name);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
