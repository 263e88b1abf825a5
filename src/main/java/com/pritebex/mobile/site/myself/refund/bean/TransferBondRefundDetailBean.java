/*
 * Holds the same string fields as the list row plus ifXianpai and shouldRefund, with plain getters
 * and setters and nothing that converts or checks values. As a Serializable it can be put in an
 * Intent extra or a Bundle. Its names match JSON keys, so Gson can fill it the same way the list
 * row is filled. Amounts such as fromMemSum, otherFee and shouldRefund stay strings, so any
 * arithmetic must parse them first.
 */
package com.pritebex.mobile.site.myself.refund.bean;

import java.io.Serializable;

public class TransferBondRefundDetailBean implements Serializable {

    private String orderId;
    private String margLogId;
    private String auctId;
    private String modelName;
    private String fromMemSum;
    private String otherFee;
    private String mainPic;
    private String examineResult;
    private String examineOn;
    /**
     * Kept as a plain String like every other field; nothing here interprets it.
     */
    private String ifXianpai;
    private String shouldRefund;

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getExamineOn() {
        return examineOn;
    }

    public void setExamineOn(String examineOn) {
        this.examineOn = examineOn;
    }

    public String getExamineResult() {
        return examineResult;
    }

    public void setExamineResult(String examineResult) {
        this.examineResult = examineResult;
    }

    public String getFromMemSum() {
        return fromMemSum;
    }

    public void setFromMemSum(String fromMemSum) {
        this.fromMemSum = fromMemSum;
    }

    public String getIfXianpai() {
        return ifXianpai;
    }

    public void setIfXianpai(String ifXianpai) {
        this.ifXianpai = ifXianpai;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getMargLogId() {
        return margLogId;
    }

    public void setMargLogId(String margLogId) {
        this.margLogId = margLogId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getShouldRefund() {
        return shouldRefund;
    }

    public void setShouldRefund(String shouldRefund) {
        this.shouldRefund = shouldRefund;
    }
}
