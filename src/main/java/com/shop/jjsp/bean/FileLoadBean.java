/*
 * Holds two String fields, fileIds and fileList, each with a plain getter and setter. Both are
 * null until set, and neither is split or parsed here.
 */
package com.shop.jjsp.bean;

public class FileLoadBean {
    private String fileIds;
    private String fileList;

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getFileList() {
        return fileList;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }
}
