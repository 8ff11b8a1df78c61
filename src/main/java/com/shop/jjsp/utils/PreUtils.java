/*
 * Wraps the private preferences file in static getters and setters. BaseApp.instance is read on
 * every call, so these methods fail until that instance is set. Lists are stored as JSON strings
 * and share the same keys as plain strings.
 */
package com.shop.jjsp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.jjsp.application.BaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Key/value storage in the app's SharedPreferences.
 */
public class PreUtils {
    private static final String FILE_NAME = "jjsp_config";

    private static SharedPreferences getSp() {
        return BaseApp.instance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background but updates memory at once, so an immediate
        // getString sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    /**
     * Stored as one JSON array string under the key.
     */
    public static void putList(String key, List<String> list) {
        putString(key, new Gson().toJson(list));
    }

    /**
     * The list saved with putList; an empty list when nothing is stored.
     */
    public static List<String> getList(String key) {
        String json = getString(key, "");
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            // Text that is not a JSON array of strings may make Gson throw. A stored "null" yields
            // null, which the next line turns into an empty list.
            list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        return list == null ? new ArrayList<String>() : list;
    }
}
