/*
 * Holds one scored transfer record: the order and auction ids, plate, model, dates, a deal flag, a
 * transfer type and an integer score. It implements Serializable so an instance can be passed in
 * an Intent or a Bundle.
 */
package com.pritebex.mobile.site.myself.transfermanagement.bean;

import java.io.Serializable;

public class TransferScoreBean implements Serializable {
    private String addTime;
    private String auctId;
    private String ifDeal;
    private String licensePlate;
    /**
     * An int here, while TransferManagerListBean keeps memberId as a String, so code moving ids
     * between the two must convert.
     */
    private int memberId;
    private String modelName;
    private String orderId;
    private String realTransferDate;
    /**
     * Unset scores read as 0, not null, so an absent score cannot be told apart from a zero score.
     */
    private int score;
    private String transferType;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getIfDeal() {
        return ifDeal;
    }

    public void setIfDeal(String ifDeal) {
        this.ifDeal = ifDeal;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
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

    public String getRealTransferDate() {
        return realTransferDate;
    }

    public void setRealTransferDate(String realTransferDate) {
        this.realTransferDate = realTransferDate;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }
}
