/*
 * Gson target for a notice page: each ListBean holds a detail link, image, title, time and
 * summary, all as strings from the server.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * Notice page: {list:[{detailUrl,img_url,title,add_time,summary}]}.
 */
public class GongGaoListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String detailUrl;
        private String img_url;
        private String title;
        /**
         * The server's time text, stored and returned without parsing.
         */
        private String add_time;
        private String summary;

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getSummary() {
            return summary;
        }
    }
}
