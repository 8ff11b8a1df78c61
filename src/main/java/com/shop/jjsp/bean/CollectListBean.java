package com.shop.jjsp.bean;

/**
 * Favourites page (getCollectList); used only as a type argument.
 */
public class CollectListBean {
}
