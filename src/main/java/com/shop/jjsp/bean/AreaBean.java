package com.shop.jjsp.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * City or district row of the address picker, built on the client from AreaListBean.
 */
public class AreaBean implements IPickerViewData {
    private String areaId;
    private String areaName;

    /**
     * Set by the client, not by Gson, from the city or district id.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows this text. It stays null until setAreaName is called.
        return areaName;
    }
}
