/*
 * Holds one row of the transfer list. The adapter binds its plate, model, state and deadline to
 * the row views and uses the remaining codes to decide the delay action. A bean is also captured
 * by click listeners and sent in Message.obj, and its order and auction ids are copied into
 * SellCar extras.
 */
package com.pritebex.mobile.site.myself.transfermanagement.bean;

import java.io.Serializable;

/**
 * The adapter calls equals on pcType, ifTransferDelay, deadlineDate, acState, delayResult and
 * delayTime, so these must be non-null when a row is bound.
 */
public class TransferManagerListBean implements Serializable {
    private String acOrderId;
    /**
     * A value of 9007 hides the delay action, except that non-BJ02 rows with delayTime 4 still
     * show details.
     */
    private String acState;
    private String auctId;
    /**
     * An empty string hides the delay action, with the same exception for delayTime 4.
     */
    private String deadlineDate;
    /**
     * Empty means no delay has been requested; any other value switches the label and click to the
     * result screen.
     */
    private String delayResult;
    /**
     * Kept as a string but parsed as an integer when non-empty; for non-BJ02 rows, values below 4
     * allow the action and exactly 4 shows details.
     */
    private String delayTime;
    private String headStaffId;
    private String ifDelay;
    /**
     * The value 0101 hides the delay action.
     */
    private String ifTransferDelay;
    private String licensePlate;
    private String memberId;
    private String modelName;
    private String transferState;
    /**
     * BJ02 selects the branch that ignores delayTime; every other value uses the delay-count
     * rules.
     */
    private String pcType;

    public String getPcType() {
        return pcType;
    }

    public void setPcType(String pcType) {
        this.pcType = pcType;
    }

    public String getAcOrderId() {
        return acOrderId;
    }

    public void setAcOrderId(String acOrderId) {
        this.acOrderId = acOrderId;
    }

    public String getAcState() {
        return acState;
    }

    public void setAcState(String acState) {
        this.acState = acState;
    }

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getDeadlineDate() {
        return deadlineDate;
    }

    public void setDeadlineDate(String deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    public String getDelayResult() {
        return delayResult;
    }

    public void setDelayResult(String delayResult) {
        this.delayResult = delayResult;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getHeadStaffId() {
        return headStaffId;
    }

    public void setHeadStaffId(String headStaffId) {
        this.headStaffId = headStaffId;
    }

    public String getIfDelay() {
        return ifDelay;
    }

    public void setIfDelay(String ifDelay) {
        this.ifDelay = ifDelay;
    }

    public String getIfTransferDelay() {
        return ifTransferDelay;
    }

    public void setIfTransferDelay(String ifTransferDelay) {
        this.ifTransferDelay = ifTransferDelay;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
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

    public String getTransferState() {
        return transferState;
    }

    public void setTransferState(String transferState) {
        this.transferState = transferState;
    }
}
