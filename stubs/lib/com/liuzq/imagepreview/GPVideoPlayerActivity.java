// Stand-in for the image preview library (com.liuzq.imagepreview): the screen that plays a video
// given by the "url" extra. Written from how the app uses it. Must be declared in the app's
// manifest.
package com.liuzq.imagepreview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at the "url" extra (a url or a file path) in a VideoView with media controls.
 */
public class GPVideoPlayerActivity extends Activity {
    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(this);
        root.addView(mVideoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        setContentView(root);
        mVideoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mVideoView.setVideoPath(url);
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }
}
