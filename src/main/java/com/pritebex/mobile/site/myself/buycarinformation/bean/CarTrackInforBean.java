/*
 * Carries one tracking entry as serializable text: ids linking it to an order, an auction and a
 * staff member, the time it was added, the next time, remarks and a send flag. No field is typed
 * beyond String and nothing is checked, so every value, ids and times included, is returned
 * exactly as set and defaults to null.
 */
package com.pritebex.mobile.site.myself.buycarinformation.bean;

import java.io.Serializable;

/**
 * Like ApplyDelayResultBean it declares no serialVersionUID, so a change to its fields changes the
 * derived one and breaks reading instances serialized before.
 */
public class CarTrackInforBean implements Serializable {

    private String acOrderId;
    private String addTime;
    private String auctId;
    private String carOwnerWish;
    private String id;
    /**
     * Held as text rather than boolean, so callers compare its value themselves.
     */
    private String ifSend;
    private String nextTime;
    private String remark;
    private String remarkMember;
    private String staffId;

    public String getAcOrderId() {
        return acOrderId;
    }

    public void setAcOrderId(String acOrderId) {
        this.acOrderId = acOrderId;
    }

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

    public String getCarOwnerWish() {
        return carOwnerWish;
    }

    public void setCarOwnerWish(String carOwnerWish) {
        this.carOwnerWish = carOwnerWish;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIfSend() {
        return ifSend;
    }

    public void setIfSend(String ifSend) {
        this.ifSend = ifSend;
    }

    public String getNextTime() {
        return nextTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarkMember() {
        return remarkMember;
    }

    public void setRemarkMember(String remarkMember) {
        this.remarkMember = remarkMember;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }
}
