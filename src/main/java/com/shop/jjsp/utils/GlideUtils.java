package com.shop.jjsp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    /**
     * The placeholder shows while loading and stays when the load fails.
     */
    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        // Glide.with(context) ties the request to that context's lifecycle; with an Activity the
        // load stops when it is destroyed.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
