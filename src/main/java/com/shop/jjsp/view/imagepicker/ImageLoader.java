/*
 * Contract for loading an image URL into an ImageView, kept Serializable so it can be passed in a
 * Bundle.
 */
package com.shop.jjsp.view.imagepicker;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String url, ImageView iv);
}
