/*
 * Represents one fee line as a name and an amount, both kept as the strings given, with no parsing
 * or formatting.
 */
package com.pritebex.mobile.site.extra.bean;

/**
 * 缴费明细的一项
 */
public class FeeBean {
    private String feeName;    //费用名称
    private String fee;        //金额

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
