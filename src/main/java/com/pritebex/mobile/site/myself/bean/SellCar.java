/*
 * Holds one sell-car record as a flat set of string properties, each read and written through its
 * own getter and setter, with no validation or conversion on the way in. Every field is kept as a
 * String, including the ones that look like flags, amounts, times and ids, so any parsing into
 * numbers or dates is left to whoever reads the value. Only getApplyId changes what it returns: it
 * turns a null or empty applyId into an empty string, while every other getter hands back the raw
 * field, which is null if it was never set. The class implements Serializable, and because its
 * fields are Strings a whole instance can go through Java serialization.
 */
package com.pritebex.mobile.site.myself.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Declares no constructor, so the implicit no-argument one creates an instance with all fields
 * null, to be filled through the setters.
 */
public class SellCar implements Serializable {

    /**
     * The if-prefixed fields (ifReturnFee here, and ifTransferDelay, ifBallot and ifDelay below)
     * are held as strings like the rest, so checking them means comparing strings, not testing
     * booleans.
     */
    private String ifReturnFee;
    private String showDeal;
    private String showAppend;
    /**
     * Date and time values such as dueDate, memTransferTime, deadLineDate, payTime and bidTime
     * stay in whatever text form was stored; nothing in this class parses or checks them.
     */
    private String dueDate;
    private String margLogId;
    private String applyId;
    private String memTransferTime;
    private String transferCrunch;
    private String headId;
    private String staffName;
    private String staffPhone;
    private String staffWeChat;
    private String giveUpReason;
    private String ifTransferDelay;
    private String delayResult;
    /**
     * Money-like values such as fromMemSum, otherFee, bxPrice, bidPrice, shouldRefund and
     * showTotalSum are also text, so arithmetic on them needs parsing first, and parsing can throw
     * on non-numeric content.
     */
    private String fromMemSum;
    private String deadLineDate;
    private String otherFee;
    private String transferStar;
    private String delayTime;
    private String starImage;
    private String pcType;
    private String bxPrice;
    private String ifBallot;
    private String bidType;
    private String acOrderId;
    private String payTime;
    private String bidTime;
    private String waitTime;
    private String carState;
    private String smallPic;
    private String auctId;
    private String auctTime;
    private String bidPrice;
    private String carSource;
    private String infoId;
    private String modelName;
    private String orderId;
    private String picUrl;
    private String seller;
    private String state;
    private String waitDayTime;
    /**
     * This field's own name begins with get, which is why its accessors further down are named
     * getGetCarType and setGetCarType.
     */
    private String getCarType;
    private String shouldRefund;
    private String licensePlate;
    private String showTotalSum;
    private String ifDelay;

    /**
     * Like every plain getter here, returns the stored reference unchanged, or null when the
     * setter was never called.
     */
    public String getShouldRefund() {
        return shouldRefund;
    }

    public void setShouldRefund(String shouldRefund) {
        this.shouldRefund = shouldRefund;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getShowTotalSum() {
        return showTotalSum;
    }

    public void setShowTotalSum(String showTotalSum) {
        this.showTotalSum = showTotalSum;
    }

    public String getShowDeal() {
        return showDeal;
    }

    public void setShowDeal(String showDeal) {
        this.showDeal = showDeal;
    }

    public String getShowAppend() {
        return showAppend;
    }

    public void setShowAppend(String showAppend) {
        this.showAppend = showAppend;
    }

    public String getIfReturnFee() {
        return ifReturnFee;
    }

    public void setIfReturnFee(String ifReturnFee) {
        this.ifReturnFee = ifReturnFee;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getMargLogId() {
        return margLogId;
    }

    public void setMargLogId(String margLogId) {
        this.margLogId = margLogId;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so callers always get a
     * non-null String. A never-set, null or empty applyId all come back as an empty string, while
     * a value such as A1 is returned unchanged. A string of only spaces is not empty by that test
     * and is returned as stored.
     */
    public String getApplyId() {
        if (TextUtils.isEmpty(applyId)) {
            return "";
        } else {
            return applyId;
        }
    }

    /**
     * Stores the argument unchanged, null included. The null-to-empty mapping happens only when
     * reading through getApplyId, so the field itself can still hold null.
     */
    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getMemTransferTime() {
        return memTransferTime;
    }

    public void setMemTransferTime(String memTransferTime) {
        this.memTransferTime = memTransferTime;
    }

    public String getTransferCrunch() {
        return transferCrunch;
    }

    public void setTransferCrunch(String transferCrunch) {
        this.transferCrunch = transferCrunch;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public String getStaffWeChat() {
        return staffWeChat;
    }

    public void setStaffWeChat(String staffWeChat) {
        this.staffWeChat = staffWeChat;
    }

    public String getGiveUpReason() {
        return giveUpReason;
    }

    public void setGiveUpReason(String giveUpReason) {
        this.giveUpReason = giveUpReason;
    }

    public String getIfTransferDelay() {
        return ifTransferDelay;
    }

    public void setIfTransferDelay(String ifTransferDelay) {
        this.ifTransferDelay = ifTransferDelay;
    }

    public String getDelayResult() {
        return delayResult;
    }

    public void setDelayResult(String delayResult) {
        this.delayResult = delayResult;
    }

    public String getFromMemSum() {
        return fromMemSum;
    }

    public void setFromMemSum(String fromMemSum) {
        this.fromMemSum = fromMemSum;
    }

    public String getDeadLineDate() {
        return deadLineDate;
    }

    public void setDeadLineDate(String deadLineDate) {
        this.deadLineDate = deadLineDate;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getTransferStar() {
        return transferStar;
    }

    public void setTransferStar(String transferStar) {
        this.transferStar = transferStar;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getStarImage() {
        return starImage;
    }

    public void setStarImage(String starImage) {
        this.starImage = starImage;
    }

    public String getPcType() {
        return pcType;
    }

    public void setPcType(String pcType) {
        this.pcType = pcType;
    }

    public String getBxPrice() {
        return bxPrice;
    }

    public void setBxPrice(String bxPrice) {
        this.bxPrice = bxPrice;
    }

    public String getIfBallot() {
        return ifBallot;
    }

    public void setIfBallot(String ifBallot) {
        this.ifBallot = ifBallot;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public String getAcOrderId() {
        return acOrderId;
    }

    public void setAcOrderId(String acOrderId) {
        this.acOrderId = acOrderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getCarState() {
        return carState;
    }

    public void setCarState(String carState) {
        this.carState = carState;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getAuctTime() {
        return auctTime;
    }

    public void setAuctTime(String auctTime) {
        this.auctTime = auctTime;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getCarSource() {
        return carSource;
    }

    public void setCarSource(String carSource) {
        this.carSource = carSource;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    /**
     * state and carState are separate fields with independent setters; setting one never changes
     * the other.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWaitDayTime() {
        return waitDayTime;
    }

    public void setWaitDayTime(String waitDayTime) {
        this.waitDayTime = waitDayTime;
    }

    public String getGetCarType() {
        return getCarType;
    }

    public void setGetCarType(String getCarType) {
        this.getCarType = getCarType;
    }

    public String getIfDelay() {
        return ifDelay;
    }

    public void setIfDelay(String ifDelay) {
        this.ifDelay = ifDelay;
    }
}
