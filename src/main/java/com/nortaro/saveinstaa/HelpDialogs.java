/*
 * Builds three help dialogs from static methods that each need only a Context. The video help
 * dialog has five tappable rows. Four of them open video links in whatever app handles
 * ACTION_VIEW, and one opens the profile help. Its negative button opens the step-by-step help,
 * which shows seven fixed images. Each row closes the video dialog after starting its action.
 */
package com.nortaro.saveinstaa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class HelpDialogs {
    /**
     * The rows in the inflated layout are found by id and cast without checks, so the layout must
     * contain iglty, igprofilelty, twlty, tblty and fblty, or a NullPointerException follows.
     */
    public static void showVideoHelp(final Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View confirmDialog = inflater.inflate(R.layout.videohelp, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(R.string.howtousewith);
        // The positive button's listener does nothing. An AlertDialog button click already
        // dismisses the dialog, so "Ok" simply closes it.
        alert.setCancelable(true).setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {


                    }
                }).setView(confirmDialog).setNegativeButton(R.string.offlinehelp,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {

                        // The video dialog is dismissed by the button click itself, so only the
                        // step-by-step help stays on screen.
                        HelpDialogs.showInstagramHelp(context);

                    }
                }
        );
        // The dialog is created before the row listeners so each one can capture it and dismiss
        // it. show() comes last, after every listener is attached.
        final AlertDialog dialog = alert.create();
        LinearLayout iglty = (LinearLayout) confirmDialog
                .findViewById(R.id.iglty);
        iglty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // If no app can view the URL, startActivity throws ActivityNotFoundException.
                // Nothing here catches it, so dialog.dismiss() is not reached in that case.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://youtu.be/tJGKIZypveg?t=1m17s"));
                context.startActivity(browserIntent);
                dialog.dismiss();

            }
        });
        LinearLayout igprofilelty = (LinearLayout) confirmDialog
                .findViewById(R.id.igprofilelty);
        igprofilelty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The profile help opens first and this dialog closes afterwards, so the new
                // dialog is what remains visible.
                HelpDialogs.showProfileHelp(context);  
                dialog.dismiss();

            }
        });
        LinearLayout twittlty = (LinearLayout) confirmDialog
                .findViewById(R.id.twlty);
        twittlty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The same video as the iglty row, with a different start offset in the t
                // parameter; tblty does the same below, while fblty links to another video.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://youtu.be/tJGKIZypveg?t=38s"));
                context.startActivity(browserIntent);
                dialog.dismiss();

            }
        });
        LinearLayout tumbllty = (LinearLayout) confirmDialog
                .findViewById(R.id.tblty);
        tumbllty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://youtu.be/tJGKIZypveg?t=12s"));
                context.startActivity(browserIntent);
                dialog.dismiss();

            }
        });
        LinearLayout fblty = (LinearLayout) confirmDialog
                .findViewById(R.id.fblty);
        fblty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=fj0cJUf6DpQ"));
                context.startActivity(browserIntent);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * A plain alert with the profilehelp layout and an "Ok" button that only closes it. It is
     * reachable only from the video help's profile row.
     */
    private static void showProfileHelp(final Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View confirmDialog = inflater.inflate(R.layout.profilehelp,
                null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(R.string.howtoigprofile);
        alert.setCancelable(true).setView(confirmDialog).setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {

                    }
                }
        );
        final AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Uses a plain Dialog with a custom layout. The layout's buttonOK is the only control that
     * closes it, apart from the default cancel behaviour.
     */
    public static void showInstagramHelp(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setTitle(R.string.help);
        dialog.setContentView(R.layout.instagram_help);
        // setContentView must run before these findViewById calls, because the dialog's views
        // exist only after the layout is set.
        dialog.findViewById(R.id.buttonOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
            }
        });
        // Zoom and pan are turned off on every image, so each one is a static picture. imageView1
        // and imageView2 show step01 and step02, and imageView3 to imageView7 show step05 to
        // step09.
        SubsamplingScaleImageView imageView1 = (SubsamplingScaleImageView) dialog.findViewById(R.id.imageView1);
        imageView1.setImage(ImageSource.resource(R.drawable.step01));
        imageView1.setZoomEnabled(false);
        imageView1.setPanEnabled(false);

        SubsamplingScaleImageView imageView2 = (SubsamplingScaleImageView) dialog.findViewById(R.id.imageView2);
        imageView2.setImage(ImageSource.resource(R.drawable.step02));
        imageView2.setZoomEnabled(false);
        imageView2.setPanEnabled(false);


        SubsamplingScaleImageView imageView3 = (SubsamplingScaleImageView) dialog.findViewById(R.id.imageView3);
        imageView3.setImage(ImageSource.resource(R.drawable.step05));
        imageView3.setZoomEnabled(false);
        imageView3.setPanEnabled(false);

        SubsamplingScaleImageView imageView4 = (SubsamplingScaleImageView) dialog.findViewById(R.id.imageView4);
        imageView4.setImage(ImageSource.resource(R.drawable.step06));
        imageView4.setZoomEnabled(false);
        imageView4.setPanEnabled(false);

        SubsamplingScaleImageView imageView5 = (SubsamplingScaleImageView) dialog.findViewById(R.id.imageView5);
        imageView5.setImage(ImageSource.resource(R.drawable.step07));
        imageView5.setZoomEnabled(false);
        imageView5.setPanEnabled(false);

        SubsamplingScaleImageView imageView6 = (SubsamplingScaleImageView) dialog.findViewById(R.id.imageView6);
        imageView6.setImage(ImageSource.resource(R.drawable.step08));
        imageView6.setZoomEnabled(false);
        imageView6.setPanEnabled(false);

        SubsamplingScaleImageView imageView7 = (SubsamplingScaleImageView) dialog.findViewById(R.id.imageView7);
        imageView7.setImage(ImageSource.resource(R.drawable.step09));
        imageView7.setZoomEnabled(false);
        imageView7.setPanEnabled(false);
        dialog.show();
    }
}
