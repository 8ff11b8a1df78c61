package com.shop.jjsp.bean;

/**
 * Shop image item (getShopImgList); no screen reads its fields.
 */
public class FileShopImgBean {
}
