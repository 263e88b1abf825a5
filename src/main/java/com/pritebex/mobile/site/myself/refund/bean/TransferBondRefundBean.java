/*
 * Holds one row of the refund list, filled by Gson from the server's "object" array by matching
 * field names. Every field is a String, amounts included, so the list shows values as received.
 * The list picks the row state from examineOn, shows examineResult as the rejection text, and
 * copies auctId, modelName, fromMemSum, otherFee and margLogId into a SellCar for the detail
 * screen.
 */
package com.pritebex.mobile.site.myself.refund.bean;

import java.io.Serializable;

public class TransferBondRefundBean implements Serializable {

    private String orderId;
    private String margLogId;
    private String fromMemSum;
    private String modelName;
    private String otherFee;
    private String auctId;
    private String mainPic;

    /**
     * The list treats an empty value and the codes A601, A602 and A603 as the display states.
     */
    private String examineOn;
    /**
     * Shown as the dialog message when examineOn is A603.
     */
    private String examineResult;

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

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getFromMemSum() {
        return fromMemSum;
    }

    public void setFromMemSum(String fromMemSum) {
        this.fromMemSum = fromMemSum;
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
}
