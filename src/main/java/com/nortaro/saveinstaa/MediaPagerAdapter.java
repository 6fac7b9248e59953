/*
 * Supplies the pages of a slide show from an array of media items. Each page shows the item's
 * bitmap in a scalable image view, falling back to a broken-image drawable. Items whose path ends
 * in ".gif" are shown with Glide in a separate view instead. Videos get a play icon, and an open
 * icon appears whenever a path exists. Tapping the image or GIF hands the file to FileOpener.
 */
package com.nortaro.saveinstaa;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * Slide-show adapter
 */

public class MediaPagerAdapter extends PagerAdapter {

    /**
     * May be null, in which case getCount reports zero pages.
     */
    private MediaItem[] items;
    private LayoutInflater inflater;
    private Context context;

    public MediaPagerAdapter(Context context,
                             MediaItem[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {

        return (items == null) ? 0 : items.length;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without a parent on every call; the page is attached to the pager by addView
        // below.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.custom_layout, null);
        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) viewLayout.findViewById(R.id.imageView1);
        ImageView gifView = (ImageView) viewLayout.findViewById(R.id.gif_view);
        ImageView imagePlay = (ImageView) viewLayout.findViewById(R.id.imagePlay);
        ImageView imageOpen = (ImageView) viewLayout.findViewById(R.id.imageOpen);

        // Videos are shown with zoom disabled, while images keep the view's default zoom.
        if (items[position].isVideo) {
            imageView.setZoomEnabled(false);
        }

        gifView.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);

        // Any exception from setting the bitmap, for example a missing bitmap, shows the broken
        // drawable instead.
        try {
            imageView.setImage(ImageSource.bitmap(items[position].bitmap));
        } catch (Exception e) {
            imageView.setImage(ImageSource.resource(R.drawable.broken));
        }

        // With a null path there is no GIF, play icon or open icon. The click listener is still
        // attached, though, and new File(null) then throws, which the catch below turns into the
        // toast.
        if (items[position].path != null) {
            // The check is case-sensitive, so "clip.GIF" is treated as a still image.
            if (items[position].path.endsWith(".gif")) {

                gifView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);

                // Glide loads the file into gifView asynchronously, bound to this adapter's
                // context.
                Glide
                        .with(context)
                        .load(Uri.fromFile(new File(items[position].path)))
                        .into(gifView);
            } else if (items[position].isVideo) {
                //show play icon
                imagePlay.setVisibility(View.VISIBLE);
            }
            //show open file icon
            imageOpen.setVisibility(View.VISIBLE);
        }

        View.OnClickListener openFileListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //This code will allow open files in android os 24+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // Invoked by reflection. Any exception, such as the method being absent,
                        // is ignored, and opening goes ahead anyway.
                        StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                    } catch (Exception e) {
                    }
                }

                // Any exception from opening shows a "cannot open file" toast instead of reaching
                // the caller.
                try {
                    openFile(items[position].path);
                } catch (Exception ex) {
                    Toast.makeText(MediaPagerAdapter.this.context, "cannot open file",
                            Toast.LENGTH_LONG
                    ).show();
                }
            }
        };

        // Only the still image and the GIF view react to taps; the play and open icons have no
        // listener here.
        imageView.setOnClickListener(openFileListener);
        gifView.setOnClickListener(openFileListener);

        ((ViewPager) container).addView(viewLayout, 0);

        return viewLayout;
    }

    /**
     * Removes exactly the view that instantiateItem added and returned.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void openFile(String url) {
        // Builds a File from the given path string and passes it, with the context, to FileOpener.
        FileOpener.open(this.context, new File(url));
    }
}
