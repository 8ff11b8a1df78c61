/*
 * Declares ten callbacks for playback states, progress updates, touches, start clicks and a
 * control-view timer.
 */
package com.shop.jjsp.view;

public interface VideoStateListener {
    void onStateNormal();

    void onPreparing();

    void onPlaying();

    void onPause();

    void onStart();

    void onComplete();

    void onTouch();

    void onProgressChanged(int progress);

    void onStartClick();

    void onStartDismissControlViewTimer();
}
