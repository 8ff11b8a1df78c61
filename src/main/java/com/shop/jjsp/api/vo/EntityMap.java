/*
 * A HashMap from string keys to values with typed readers: add stores either the value or an empty
 * string, and each getter converts what is stored through its text form. When ObjectUtils judges
 * the stored value empty, the getters fall back to null, zero or a caller-given default.
 */
package com.shop.jjsp.api.vo;

import com.shop.jjsp.utils.ObjectUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

//实体Map
public class EntityMap extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public EntityMap() {
    }

    public EntityMap(Map<String, Object> map) {
        this.putAll(map);
    }

    /**
     * Returns this so calls can be chained. When ObjectUtils.isNotEmpty rejects the value, the key
     * still gets an entry, holding an empty string.
     */
    public EntityMap add(String key, Object value) {
        if (ObjectUtils.isNotEmpty(value)) {
            super.put(key, value);
        }
        else {
            super.put(key, "");
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) super.get(key);
    }
    public Long getLong(String key) {
        Object o = this.get(key);
        // Parses the value's text form, so a stored Integer 7 or the string "7" both give 7L. Text
        // that is not a whole number throws NumberFormatException.
        return ObjectUtils.isNotEmpty(o) ? new Long(o.toString()) : null;
    }

    //定制多个参数
    public Long[] getLongs(String key) {
        Object o = this.get(key);
        // The value is cast, not parsed, so only a stored Long[] works here.
        return ObjectUtils.isNotEmpty(o) ? (Long[]) o : null;
    }

    public Integer getInt(String key, Integer defaultValue) {
        Object o = this.get(key);
        return ObjectUtils.isNotEmpty(o) ? Integer.parseInt(o.toString()) : defaultValue;
    }

    public Integer getInt(String key) {
        Object o = this.get(key);
        return ObjectUtils.isNotEmpty(o) ? Integer.parseInt(o.toString()) : 0;
    }

    public BigDecimal getBigDecimal(String key) {
        Object o = this.get(key);
        // Unlike getLong, an empty value gives BigDecimal zero rather than null.
        return ObjectUtils.isNotEmpty(o) ? new BigDecimal(o.toString()) : new BigDecimal("0");
    }
    public <T> T get(String key, T defaultValue) {
        Object obj = super.get(key);
        // The cast is unchecked, so a wrong T only fails where the caller uses the result.
        return ObjectUtils.isEmpty(obj) ? defaultValue : (T) obj;
    }

    public static EntityMap castToMap(Object obj) {
        EntityMap map = new EntityMap();
        map.putAll((Map<? extends String, ?>) obj);
        return map;
    }


}
