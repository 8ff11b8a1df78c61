/*
 * Gson target for the hot search words: a list of items, each holding only a name.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * Hot search words: {list:[{name}]}.
 */
public class HotDataBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
