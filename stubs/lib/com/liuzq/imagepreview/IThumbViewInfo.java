// Stand-in for the image preview library (com.liuzq.imagepreview): one item to preview, as
// the app's ImgViewInfo bean describes it. Written from how the app uses it.
package com.liuzq.imagepreview;

import android.os.Parcelable;

/**
 * An image to preview: its url.
 */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();
}
