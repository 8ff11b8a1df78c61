/*
 * Gson target for the banner list. Each item gives an image, a link and a type string that decides
 * how the link is used.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * Banner list: {list:[{type,link_url,img_url}]}; type "1" product, "2"/"3" article, else URL.
 */
public class BannerBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Kept as a String, so the types are compared as text such as "1"; a missing key is null.
         */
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
