/*
 * ProgressDialog whose max, progress, message and dismiss calls may come from any thread. Each
 * call is wrapped in a Runnable and sent through runOnMain, which runs it at once on the main
 * thread and otherwise queues it on a main-looper Handler.
 */
package com.shop.jjsp.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Download progress dialog. The download thread updates it, so max, progress and message are
 * applied on the main thread.
 */
public class CommonProgressDialog extends ProgressDialog {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CommonProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void setMax(final int max) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches ProgressDialog's own method; calling setMax
                // here would re-enter this override without end.
                CommonProgressDialog.super.setMax(max);
            }
        });
    }

    @Override
    public void setProgress(final int value) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                CommonProgressDialog.super.setProgress(value);
            }
        });
    }

    @Override
    public void setMessage(final CharSequence message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                CommonProgressDialog.super.setMessage(message);
            }
        });
    }

    @Override
    public void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The Handler queue is first-in first-out, so a dismiss posted after progress
                // updates from the same thread runs after them.
                CommonProgressDialog.super.dismiss();
            }
        });
    }

    // runs now on the main thread, else posts there in call order
    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
