/*
 * Holds one row of trial bid results, as Gson parses it from the "object" array in
 * TryOrderResultListActivity, with every value kept as a string and plain getters and setters.
 * Field names must match the JSON keys, and five of them (bidDate, modelName, bidSum, winPrice,
 * signPrice) are also the field names the table's columns read. Being Serializable lets it travel
 * in an Intent or Bundle.
 */
package com.pritebex.mobile.site.myself.tryresult.bean;

import java.io.Serializable;

public class TryOrderBean implements Serializable {
    //拍卖id
    private String auctId;
    //出价时间
    private String bidDate;
    //出价金额
    private String bidSum;
    //是否中标
    private String ifTrue;
    //会员id
    private String memberId;
    //型号
    private String modelName;
    //图片地址
    private String picture;
    //区间
    private String qujian;
    //保险公司中标价
    private String signPrice;
    //最高价
    private String winPrice;

    /**
     * The list screen reads this value through the getter and passes it as the "auctId" extra to
     * CarDetailActivity when a model cell is tapped.
     */
    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getBidDate() {
        return bidDate;
    }

    public void setBidDate(String bidDate) {
        this.bidDate = bidDate;
    }

    public String getBidSum() {
        return bidSum;
    }

    public void setBidSum(String bidSum) {
        this.bidSum = bidSum;
    }

    public String getIfTrue() {
        return ifTrue;
    }

    public void setIfTrue(String ifTrue) {
        this.ifTrue = ifTrue;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getQujian() {
        return qujian;
    }

    public void setQujian(String qujian) {
        this.qujian = qujian;
    }

    public String getSignPrice() {
        return signPrice;
    }

    public void setSignPrice(String signPrice) {
        this.signPrice = signPrice;
    }

    public String getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(String winPrice) {
        this.winPrice = winPrice;
    }
}
