// Stand-in for the FlycoDialog library (com.flyco.dialog.listener): a dialog button's click
// listener. Written from how the app calls it.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
