/*
 * Callback for single choices in a dialog. Implementers override whichever default onItemSelect
 * they need, either by code with its object or by index. A default that is not overridden does
 * nothing.
 */
package com.shop.jjsp.interfaces;

/**
 * 基础dialog 单项选择
 */
public interface OnDialogItemSelectListener<T> {

    default void onItemSelect(String code, T object) {
    }

    default void onItemSelect(int index) {
    }

    public static void onItemSelect(OnDialogItemSelectListener listener, String code, Object object) {
    }

    public static void onItemSelect(OnDialogItemSelectListener listener, int index) {
    }
}
