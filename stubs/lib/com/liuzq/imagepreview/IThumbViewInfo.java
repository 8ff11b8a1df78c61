// Stand-in for the image preview library (com.liuzq.imagepreview): one item to preview, as
// the app's ImgViewInfo bean describes it. Written from how the app uses it.
package com.liuzq.imagepreview;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * An image to preview: its url, the on-screen bounds of its thumbnail, and an optional video url
 * (a tap on the preview then plays the video).
 */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
