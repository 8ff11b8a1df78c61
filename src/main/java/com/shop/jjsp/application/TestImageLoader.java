package com.shop.jjsp.application;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.liuzq.imagepreview.loader.IZoomMediaLoader;

/**
 * Image loader of the full-screen image preview: loads the url or path with Glide.
 */
public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide ties the load to the context's lifecycle. An Activity context stops it when that
        // screen is destroyed.
        Glide.with(context)
                .load(path)
                .into(imageView);
    }
}
