// Stand-in for the ZXing QR scanner screen (com.google.zxing.activity): the real one needs a
// camera, which this build does not have, so it only says so. Must be declared in the app's
// manifest.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Scanner screen without a camera: shows a notice.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(this);
        notice.setGravity(Gravity.CENTER);
        notice.setText("此设备没有摄像头，无法扫码");
        // Sets no result, so back returns RESULT_CANCELED.
        setContentView(notice);
    }
}
