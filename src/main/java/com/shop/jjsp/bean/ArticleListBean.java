/*
 * Gson target for an article page: a list of summaries, each with an id, kind flag, cover image,
 * title and short description, read through getters only.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * Article page: {list:[{newId,mark,img_url,title,description}]}.
 */
public class ArticleListBean {
    /**
     * Null when the answer has no "list" key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        // travels as the "url" extra, so it stays a String
        private String newId;
        private String mark;
        private String img_url;
        private String title;
        private String description;

        public String getNewId() {
            return newId;
        }

        public String getMark() {
            return mark;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
