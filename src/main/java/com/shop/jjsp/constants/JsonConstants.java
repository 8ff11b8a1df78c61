/*
 * Turns parallel name and code arrays into a JSON array of objects keyed name and code, and parses
 * such JSON back into a name array or a code array in list order, using GsonUtil both ways.
 */
package com.shop.jjsp.constants;

import android.text.TextUtils;

import com.shop.jjsp.utils.GsonUtil;
import com.shop.jjsp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonConstants {
    public static String getSex() {
        String[] names = {"女", "男"};
        String[] codes = {"WOMAN", "MAN"};
        return getJsonStr(names, codes);
    }

    public static String getMapDriver() {
        String[] names = {"百度地图", "高德地图", "腾讯地图"};
        String[] codes = {"1", "2", "3"};
        return getJsonStr(names, codes);
    }

    /**
     * Entries are paired by index, so codes must be at least as long as names or indexing throws,
     * and extra codes are dropped. For getSex this gives two objects: 女 with WOMAN and 男 with MAN.
     */
    public static String getJsonStr(String[] names, Object[] codes) {
        List<Map<String, Object>> maps = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> jsonObject = new HashMap<>();
            jsonObject.put("name", names[i].toString());
            jsonObject.put("code", codes[i]);
            maps.add(jsonObject);
        }
        return GsonUtil.toJsonString(maps);
    }

    /**
     * Null or empty json gives an empty array. An entry without a code key makes toString throw.
     * getNames below works the same way on the name key.
     */
    public static String[] getCodes(String json) {
        List<String> objects = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            List<Map<String, Object>> maps = GsonUtil.gsonToListMaps(json);
            for (Map map : maps) {
                objects.add(map.get("code").toString());
            }
        }
        return ObjectUtils.listToArray(objects);
    }

    public static String[] getNames(String json) {
        List<String> objects = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            List<Map<String, Object>> maps = GsonUtil.gsonToListMaps(json);
            for (Map map : maps) {
                objects.add(map.get("name").toString());
            }
        }
        return ObjectUtils.listToArray(objects);
    }
}
