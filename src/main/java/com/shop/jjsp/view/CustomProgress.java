package com.shop.jjsp.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Loading dialog; the caller sets its content view and theme.
 */
public class CustomProgress extends Dialog {

    /**
     * theme is a style resource id handed on to Dialog.
     */
    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }
}
