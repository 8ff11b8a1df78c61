/*
 * Gson target for the three-level area tree: AreaListBean holds provinces (ListBeanXX), each
 * province holds cities (ListBeanX), and each city holds districts (ListBean). Only the province
 * type implements IPickerViewData, so only provinces feed the picker directly; city and district
 * rows go through AreaBean. Every level carries an id and a name.
 */
package com.shop.jjsp.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Province, city, district tree: {list:[{id,name,list:[{id,name,list:[{id,name}]}]}]}.
 */
public class AreaListBean {
    private List<ListBeanXX> list;

    public List<ListBeanXX> getList() {
        return list;
    }

    /**
     * Province; the picker's first column shows its name.
     */
    public static class ListBeanXX implements IPickerViewData {
        private String id;
        private String name;
        /**
         * Null when a province comes without a "list" key, so walking the tree needs a null check
         * at each level.
         */
        private List<ListBeanX> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * The picker shows a province by its name.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    /**
     * City.
     */
    public static class ListBeanX {
        private String id;
        private String name;
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * District.
     */
    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
