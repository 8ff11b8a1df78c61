// Stand-in for the JPush SDK (cn.jpush.android.api): plain stand-in for the push service, which is
// not reachable here; it does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing here, unlike JPush, which starts its push service.
     */
    public static void init(Context context) {
    }
}
