package com.shop.jjsp.interfaces;

/**
 * 基础dialog 单项选择
 */
public abstract class OnDialogItemSelectListener$$CC {
    /**
     * Static companions with empty bodies, matching the interface's do-nothing defaults.
     */
    public static void onItemSelect(OnDialogItemSelectListener _this, String code, Object object) {
    }

    public static void onItemSelect(OnDialogItemSelectListener _this, int index) {
    }
}
