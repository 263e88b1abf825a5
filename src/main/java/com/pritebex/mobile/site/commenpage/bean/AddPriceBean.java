/*
 * Carries a set of price figures and a staff phone number as plain serializable String fields with
 * getters and setters and no checks. Unlike AcBasicInfo, where fees, rate and the min/max range
 * are Double, every value here is text, so copying between the two classes needs explicit parsing
 * or formatting.
 */
package com.pritebex.mobile.site.commenpage.bean;

import java.io.Serializable;

public class AddPriceBean implements Serializable{

    /**
     * 最低合理价
     */
    private String minValue;

    /**
     * 服务费
     */
    private String serFee;

    /**
     * 年息
     */
    private String rate;

    /**
     * 其他费用
     */
    private String otherFee;

    /**
     * 最高合理价
     */
    private String maxValue;

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    /**
     * 员工电话
     */
    private String staffPhone;

    /**
     * 拍卖价格
     */
    private String suggestPrice;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getSerFee() {
        return serFee;
    }

    public void setSerFee(String serFee) {
        this.serFee = serFee;
    }

    /**
     * Returned exactly as set, possibly null; nothing ensures minValue is at most maxValue or that
     * either is numeric.
     */
    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(String suggestPrice) {
        this.suggestPrice = suggestPrice;
    }
}
