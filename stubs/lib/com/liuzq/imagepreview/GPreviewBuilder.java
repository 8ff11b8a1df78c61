// Stand-in for the image preview library (com.liuzq.imagepreview): the builder that opens the
// full-screen image preview. Written from how the app calls it; only the members the app uses.
package com.liuzq.imagepreview;

import android.app.Activity;
import android.content.Intent;


import java.util.ArrayList;
import java.util.List;

/**
 * Opens GPreviewActivity on a list of images at a start index.
 */
public class GPreviewBuilder {
    static final String KEY_DATA = "imagePaths";
    static final String KEY_INDEX = "position";
    static final String KEY_DRAG = "isDrag";
    static final String KEY_SENSITIVITY = "sensitivity";
    static final String KEY_TYPE = "type";

    private final Activity mActivity;
    private final Intent mIntent;

    private GPreviewBuilder(Activity activity) {
        mActivity = activity;
        mIntent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> imgUrls) {
        mIntent.putParcelableArrayListExtra(KEY_DATA, new ArrayList<IThumbViewInfo>(imgUrls));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        mIntent.putExtra(KEY_INDEX, currentIndex);
        return this;
    }

    /**
     * isDrag: a vertical drag closes the preview once it passes sensitivity (0..1) of the screen
     * height.
     */
    public GPreviewBuilder setDrag(boolean isDrag, float sensitivity) {
        mIntent.putExtra(KEY_DRAG, isDrag);
        mIntent.putExtra(KEY_SENSITIVITY, sensitivity);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        mIntent.putExtra(KEY_TYPE, type.name());
        return this;
    }

    public void start() {
        mActivity.startActivity(mIntent);
    }

    public enum IndicatorType {
        Number
    }
}
