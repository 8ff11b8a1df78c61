/*
 * Collects request parameters as a string-keyed map. Each setter puts a fixed key (pagesize, id,
 * ids, handlerName, order, sort, pageindex) and returns this, so calls can be chained.
 */
package com.shop.jjsp.api.vo;

import java.io.Serializable;
import java.util.HashMap;

//请求参数装载
public class ParamsMap extends HashMap<String, Object> implements Serializable {

    public ParamsMap() {
    }

    public ParamsMap(int pageSize) {
        put("pagesize", pageSize);
    }
    public ParamsMap setId(String id) {
        put("id", id);
        return this;
    }
    public ParamsMap setIds(String... ids) {
        // Stored as a String array, not as one joined string.
        put("ids", ids);
        return this;
    }
    public ParamsMap setHandlerName(String handlerName) {
        put("handlerName", handlerName);
        return this;
    }
    public ParamsMap add(String key, Object value) {
        put(key, value);
        return this;
    }
    /**
     * "order" holds the field name and "sort" holds the direction.
     */
    public ParamsMap setOrder(String order, Object sort) {
        put("order", order);
        put("sort", sort);
        return this;
    }

    /**
     * The page number is stored as given, with no check for zero or negative values.
     */
    public ParamsMap setPage(int page){
        put("pageindex", page);
        return this;
    }

}
