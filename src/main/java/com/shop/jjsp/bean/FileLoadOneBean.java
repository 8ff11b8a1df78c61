package com.shop.jjsp.bean;

/**
 * Uploaded head picture: {img_url}.
 */
public class FileLoadOneBean {
    /**
     * The URL of the stored picture, kept exactly as the server returns it.
     */
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
