/*
 * Holds the first-level category list and lets a screen mark the chosen row through checked, a
 * flag that is not part of the answer format.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * First-level categories: {list:[{id,name}]}.
 */
public class ProductAllTypeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        // client-only: the selected row
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Rows start false after parsing; this setter changes only one row, so unticking the
         * previous choice is left to the caller.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
