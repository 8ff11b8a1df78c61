/*
 * Gson target for one article. The outer object wraps newModel, whose getters expose the kind
 * flag, cover image, video link, title and HTML body as the server sent them.
 */
package com.shop.jjsp.bean;

/**
 * Article detail: {newModel:{mark,img_url,video_url,title,contentHTML}}; mark "1" = video.
 */
public class ArticleDetailBean {
    private NewModelBean newModel;

    public NewModelBean getNewModel() {
        return newModel;
    }

    public static class NewModelBean {
        /**
         * A String, so the flag is compared as text; a missing key leaves it null.
         */
        private String mark;
        private String img_url;
        private String video_url;
        private String title;
        /**
         * Raw HTML markup, not plain text.
         */
        private String contentHTML;

        public String getMark() {
            return mark;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getTitle() {
            return title;
        }

        public String getContentHTML() {
            return contentHTML;
        }
    }
}
