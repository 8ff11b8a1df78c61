/*
 * Holds the second-level categories under one parent as named groups, each listing child
 * categories with id, name and image, plus a separate list of banner adverts. The two lists are
 * independent, so one can be null while the other is filled. All fields are read-only and set only
 * reflectively.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * Second-level categories: {list:[{name,nextList:[{id,name,img_url}]}],
 * adList:[{type,link_url,img_url}]}.
 */
public class ProductTypeBean {
    private List<ListBean> list;
    private List<AdListBean> adList;

    public List<ListBean> getList() {
        return list;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public static class ListBean {
        private String name;
        /**
         * Null when the group has no children key; guard before iterating.
         */
        private List<NextListBean> nextList;

        public String getName() {
            return name;
        }

        public List<NextListBean> getNextList() {
            return nextList;
        }

        public static class NextListBean {
            private String id;
            private String name;
            private String img_url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }

    /**
     * Banner item; type is raw text that this bean does not interpret, together with link_url.
     */
    public static class AdListBean {
        private String type;
        private String link_url;
        private String img_url;

        public String getType() {
            return type;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
