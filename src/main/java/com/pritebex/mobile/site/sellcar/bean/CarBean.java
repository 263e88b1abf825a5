/*
 * A Serializable row shared by the brand, series and model pickers, holding ids, a display name
 * and a grouping letter. Each page decides which id goes into brand1Id, so that field's meaning
 * depends on the page that filled it.
 */
package com.pritebex.mobile.site.sellcar.bean;

import java.io.Serializable;

/**
 * 卖车选车的一行（品牌、厂商/车系、车型）：id、名称、分组字母。
 * 车系页把车系 id 放在 brand1Id，车型页把车型 id 放在 brand1Id。
 */
public class CarBean implements Serializable {

    private String brand1Id;
    private String brand2Id;
    private String brandName;
    private String sortLetters;

    public String getBrand1Id() {
        return brand1Id;
    }

    public void setBrand1Id(String brand1Id) {
        this.brand1Id = brand1Id;
    }

    public String getBrand2Id() {
        return brand2Id;
    }

    public void setBrand2Id(String brand2Id) {
        this.brand2Id = brand2Id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
