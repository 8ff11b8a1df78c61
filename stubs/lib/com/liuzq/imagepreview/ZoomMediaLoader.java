// Stand-in for the image preview library (com.liuzq.imagepreview): holder of the image loader the
// preview screen uses. Written from how the app calls it.
package com.liuzq.imagepreview;

import com.liuzq.imagepreview.loader.IZoomMediaLoader;

/**
 * App-wide image loader of the previewer, set once at startup.
 */
public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader mLoader;

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        mLoader = loader;
    }

    public IZoomMediaLoader getLoader() {
        return mLoader;
    }
}
