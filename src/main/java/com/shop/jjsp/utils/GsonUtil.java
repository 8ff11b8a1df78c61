package com.shop.jjsp.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * JSON conversion through one shared Gson.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String gsonString(Object object) {
        // Same output as toJsonString; both use the one Gson.
        return gson.toJson(object);
    }

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * A JSON array of objects as maps; numbers come back as Double.
     */
    public static List<Map<String, Object>> gsonToListMaps(String json) {
        // A null or empty string gives null, not an empty list.
        return gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
    }
}
