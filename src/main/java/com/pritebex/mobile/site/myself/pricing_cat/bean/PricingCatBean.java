/*
 * Holds one entry of a pricing list as plain strings, each read and written through its own getter
 * and setter with no checks, defaults or conversion. Every field starts as null until set. The
 * class is Serializable, and all its fields are Strings, so an instance can be passed whole with
 * Java serialization.
 */
package com.pritebex.mobile.site.myself.pricing_cat.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and copies serialized before the change will fail to
 * read back.
 */
public class PricingCatBean implements Serializable{
    private String acType;//车辆性质

    /**
     * The price is kept as text, so any sum or comparison needs the caller to parse it first, and
     * it must be ready for null or non-numeric input.
     */
    private String bidPrice;

    private String ifPricing;

    /**
     * ifPricingName is stored apart from ifPricing; setting one never updates the other, so
     * callers must keep the pair consistent.
     */
    private String ifPricingName;

    private String initialReg;//上牌时间

    private String localCity;//车源地

    private String modelName;//车型

    /**
     * otherFee is a String here but an int in PricingCatDetailBean, so moving a value between the
     * two beans needs an explicit conversion.
     */
    private String otherFee;

    private String recoverTime;//取车日期

    private String releaseStaff;//发车人员

    private String mainPic;

    private String orderId;

    private String commonNumber;

    private String txFee;

    public String getTxFee() {
        return txFee;
    }

    public void setTxFee(String txFee) {
        this.txFee = txFee;
    }

    public String getAcType() {
        return acType;
    }

    public void setAcType(String acType) {
        this.acType = acType;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getIfPricing() {
        return ifPricing;
    }

    public void setIfPricing(String ifPricing) {
        this.ifPricing = ifPricing;
    }

    public String getIfPricingName() {
        return ifPricingName;
    }

    public void setIfPricingName(String ifPricingName) {
        this.ifPricingName = ifPricingName;
    }

    public String getInitialReg() {
        return initialReg;
    }

    public void setInitialReg(String initialReg) {
        this.initialReg = initialReg;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getRecoverTime() {
        return recoverTime;
    }

    public void setRecoverTime(String recoverTime) {
        this.recoverTime = recoverTime;
    }

    public String getReleaseStaff() {
        return releaseStaff;
    }

    public void setReleaseStaff(String releaseStaff) {
        this.releaseStaff = releaseStaff;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCommonNumber() {
        return commonNumber;
    }

    public void setCommonNumber(String commonNumber) {
        this.commonNumber = commonNumber;
    }
}
