package com.shop.jjsp.bean;

/**
 * Sort tab of the product list screens.
 */
public class TitleTabBean {
    private String id;
    /**
     * type_name is the tab text. id has a setter only.
     */
    private String type_name;

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
