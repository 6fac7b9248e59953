/*
 * Checks the help dialogs shown from MainActivity; each test starts with the video help captured
 * as the latest alert dialog. A link row starts a view intent and closes the help. The profile row
 * swaps the help for the profile-help alert without starting anything. The negative button opens
 * the seven-step help, and its OK button closes it.
 */
package com.nortaro.saveinstaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpDialogsTest {
    private Activity activity;
    private AlertDialog videoHelp;

    @Before
    public void showVideoHelp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HelpDialogs.showVideoHelp(activity);
        // ShadowAlertDialog keeps only the last alert shown, so it is read right after
        // showVideoHelp.
        videoHelp = ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aLinkRowOpensItsVideoAndTheProfileRowTheProfileHelp() {
        videoHelp.findViewById(R.id.twlty).performClick();
        assertEquals(Uri.parse("https://youtu.be/tJGKIZypveg?t=38s"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(videoHelp.isShowing());

        // The first help closed on the link tap, so it is shown again for the profile row.
        HelpDialogs.showVideoHelp(activity);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.findViewById(R.id.igprofilelty).performClick();
        AlertDialog profileHelp = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(again, profileHelp);
        assertEquals(activity.getString(R.string.howtoigprofile), shadowOf(profileHelp).getTitle().toString());
        assertTrue(profileHelp.isShowing());
        assertFalse(again.isShowing());
        // The link tap's intent was already taken by the earlier getNextStartedActivity, so null
        // here means the profile row started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineHelpShowsTheSevenStepsAndOkCloses() {
        videoHelp.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button's listener is delivered through the dialog's handler, so the looper
        // must run before the steps dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog steps = ShadowDialog.getLatestDialog();
        assertNotSame(videoHelp, steps);
        int[] images = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
                R.id.imageView5, R.id.imageView6, R.id.imageView7};
        for (int id : images) {
            assertTrue(((SubsamplingScaleImageView) steps.findViewById(id)).hasImage());
        }
        steps.findViewById(R.id.buttonOK).performClick();
        assertFalse(steps.isShowing());
    }
}
