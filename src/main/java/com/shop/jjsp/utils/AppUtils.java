package com.shop.jjsp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.shop.jjsp.application.BaseApp;

/**
 * App-wide helpers: application context, version name, storage state.
 */
public class AppUtils {

    /**
     * The application instance; null until BaseApp.onCreate has run.
     */
    public static Context getApplicationContext() {
        return BaseApp.instance;
    }

    /**
     * The versionName of this package, or "" if the package manager does not know it.
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the external storage is mounted read-write.
     */
    public static boolean sdCardIsAvailable() {
        // MEDIA_MOUNTED_READ_ONLY counts as unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
