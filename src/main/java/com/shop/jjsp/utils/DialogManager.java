package com.shop.jjsp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.shop.jjsp.interfaces.OnDialogItemSelectListener;

/**
 * Shared dialogs.
 */
public class DialogManager {

    /**
     * A plain list dialog; a tap reports the item's index and closes the dialog. An empty title
     * shows no title bar.
     */
    public static void showSelectDialog(Activity activity, String[] items, String title,
                                        final OnDialogItemSelectListener<?> listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissed before the callback, so the dialog is gone even if the listener
                // throws.
                dialog.dismiss();
                // listener must not be null, or the tap throws; which is the index into items.
                listener.onItemSelect(which);
            }
        });
        builder.show();
    }
}
