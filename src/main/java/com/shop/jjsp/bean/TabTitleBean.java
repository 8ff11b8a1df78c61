package com.shop.jjsp.bean;

/**
 * Tab of a pager screen: the shown title and the type handed to its page.
 */
public class TabTitleBean {
    private String title;
    private String type;

    /**
     * Both values are fixed here, and there are no setters.
     */
    public TabTitleBean(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
