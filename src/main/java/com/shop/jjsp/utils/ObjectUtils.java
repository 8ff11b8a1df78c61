/*
 * Offers one emptiness test that dispatches on the value's runtime type, plus its negation and a
 * list-to-array copy.
 */
package com.shop.jjsp.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Emptiness checks for any value.
 */
public class ObjectUtils {

    /**
     * Null, "" (any CharSequence of length 0), an empty collection, map or array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        // Any other object, including the number zero or Boolean false, counts as not empty.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static String[] listToArray(List<String> list) {
        // A null list throws NullPointerException; an empty list gives a zero-length array.
        return list.toArray(new String[list.size()]);
    }
}
