/*
 * Plain data holder for app-level settings: site and company contact details, agreement, service
 * and about-us links, and update fields for Android and iOS (androidForcedupdate, version, update
 * content, download link). Every field is a String with a matching getter and setter that does no
 * checks, so a value never set stays null.
 */
package com.shop.jjsp.bean;

public class AppBaseBean{

    private String url;
    /**
     * Held as a String; nothing here turns it into a boolean.
     */
    private String androidForcedupdate;
    /**
     * Version is kept as text, with no parsing or comparison done in this class.
     */
    private String androidversion;
    private String androidupdatecontent;
    /**
     * Held separately from url; each getter returns only its own field.
     */
    private String androidurl;
    /**
     * Phone and contact fields are stored exactly as received, with no format checks.
     */
    private String tel;
    private String webname;
    private String companyname;
    private String wechat;
    private String copyright;
    private String companymail;
    private String companyaddress;
    /**
     * Link fields are plain Strings and are not checked to be well-formed URLs.
     */
    private String xyUrl;
    private String serviceUrl;
    private String aboutUsUrl;
    /**
     * Held as a String, like the Android field above.
     */
    private String iosForcedupdate;
    /**
     * Text, like androidversion; comparing versions is left to the caller.
     */
    private String iosversion;
    private String iosupdatecontent;
    private String iosdownload;

    public String getUrl() {
        return url;
    }

    /**
     * Plain assignment; null is stored as given.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getAndroidForcedupdate() {
        return androidForcedupdate;
    }

    /**
     * Stores the text unchanged, so any value, not only a yes or no, is accepted.
     */
    public void setAndroidForcedupdate(String androidForcedupdate) {
        this.androidForcedupdate = androidForcedupdate;
    }

    public String getAndroidversion() {
        return androidversion;
    }

    /**
     * No check that the new version text is newer than the one it replaces.
     */
    public void setAndroidversion(String androidversion) {
        this.androidversion = androidversion;
    }

    public String getAndroidupdatecontent() {
        return androidupdatecontent;
    }

    public void setAndroidupdatecontent(String androidupdatecontent) {
        this.androidupdatecontent = androidupdatecontent;
    }

    public String getAndroidurl() {
        return androidurl;
    }

    public void setAndroidurl(String androidurl) {
        this.androidurl = androidurl;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWebname() {
        return webname;
    }

    public void setWebname(String webname) {
        this.webname = webname;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCompanymail() {
        return companymail;
    }

    public void setCompanymail(String companymail) {
        this.companymail = companymail;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    public void setCompanyaddress(String companyaddress) {
        this.companyaddress = companyaddress;
    }

    public String getXyUrl() {
        return xyUrl;
    }

    public void setXyUrl(String xyUrl) {
        this.xyUrl = xyUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getIosForcedupdate() {
        return iosForcedupdate;
    }

    /**
     * Accepts any string, with no check, the same as the Android setter.
     */
    public void setIosForcedupdate(String iosForcedupdate) {
        this.iosForcedupdate = iosForcedupdate;
    }

    public String getIosversion() {
        return iosversion;
    }

    public void setIosversion(String iosversion) {
        this.iosversion = iosversion;
    }

    public String getIosupdatecontent() {
        return iosupdatecontent;
    }

    public void setIosupdatecontent(String iosupdatecontent) {
        this.iosupdatecontent = iosupdatecontent;
    }

    public String getIosdownload() {
        return iosdownload;
    }

    /**
     * Last of the iOS fields; like the others it is assigned without checks.
     */
    public void setIosdownload(String iosdownload) {
        this.iosdownload = iosdownload;
    }
}
