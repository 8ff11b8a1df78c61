// Stand-in for the KLog library (com.socks.library): error logging tagged with the calling class
// and line. Written from how the app calls it; logs through android.util.Log.
package com.socks.library;

import android.util.Log;

/**
 * Log helper: the tag is the caller's class, the message starts with the caller's file, line and
 * method.
 */
public final class KLog {

    private KLog() {
    }

    public static void e(String msg) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        Log.e(tag, "[ (" + caller.getFileName() + ":" + caller.getLineNumber() + ")#"
                + caller.getMethodName() + " ] " + (msg == null ? "Log with null object" : msg));
    }
}
