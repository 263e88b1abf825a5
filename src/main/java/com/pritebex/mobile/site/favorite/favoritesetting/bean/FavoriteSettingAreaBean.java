/*
 * Holds one followed setting as a read-only Serializable record. It has getters but no setters or
 * constructor, so its own code never assigns a field. Which fields hold values depends on the kind
 * of setting.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.bean;

import java.io.Serializable;

/**
 * 已关注的一项设置：区域（memCareArea: provincesId "0" 为全国）、车身类型（memCareAcType: acType "0" 为全部）
 * 或价格区间（memCarePriceScope: priceScope "0" 为全部）。Serializable，可放进 Intent。
 */
public class FavoriteSettingAreaBean implements Serializable {

    private String provincesId;
    private String provincesName;
    private String cityNumber;
    private String acType;
    private String priceScope;

    public String getProvincesId() {
        return provincesId;
    }

    public String getProvincesName() {
        return provincesName;
    }

    public String getCityNumber() {
        return cityNumber;
    }

    public String getAcType() {
        return acType;
    }

    public String getPriceScope() {
        return priceScope;
    }
}
