// Stand-in for the image preview library (com.liuzq.imagepreview.loader): the image loader the app
// gives the previewer. Written from how the app uses it.
package com.liuzq.imagepreview.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads an image (url or path) into a view for the preview screen.
 */
public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
