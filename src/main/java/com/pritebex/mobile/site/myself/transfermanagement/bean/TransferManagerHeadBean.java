/*
 * Holds one supervisor record. The adapter fills it with a default Gson from the object member of
 * the supervisor response, then reads headStaffName and serialNumber for the delay dialog. Gson
 * matches JSON keys to these field names, so renaming a field stops it from being filled.
 */
package com.pritebex.mobile.site.myself.transfermanagement.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one is used and every field starts null
 * or 0 until set.
 */
public class TransferManagerHeadBean implements Serializable{
    private String headStaffId;
    private String headStaffName;
    /**
     * The only int field, so it stays 0 rather than null when the key is absent.
     */
    private int integralPercent;
    private String memberId;
    /**
     * The adapter puts this value into a tel: link as the supervisor's phone number.
     */
    private String serialNumber;
    private String takeCarNum;
    private String transferCarNum;
    private String transferLevel;
    /**
     * The spelling is used as it stands, since it must match the JSON key for Gson to fill it.
     */
    private String transferLeverState;
    private String transferPercent;
    private String transferScore;

    public String getHeadStaffId() {
        return headStaffId;
    }

    public void setHeadStaffId(String headStaffId) {
        this.headStaffId = headStaffId;
    }

    public String getHeadStaffName() {
        return headStaffName;
    }

    public void setHeadStaffName(String headStaffName) {
        this.headStaffName = headStaffName;
    }

    public int getIntegralPercent() {
        return integralPercent;
    }

    public void setIntegralPercent(int integralPercent) {
        this.integralPercent = integralPercent;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getTakeCarNum() {
        return takeCarNum;
    }

    public void setTakeCarNum(String takeCarNum) {
        this.takeCarNum = takeCarNum;
    }

    public String getTransferCarNum() {
        return transferCarNum;
    }

    public void setTransferCarNum(String transferCarNum) {
        this.transferCarNum = transferCarNum;
    }

    public String getTransferLevel() {
        return transferLevel;
    }

    public void setTransferLevel(String transferLevel) {
        this.transferLevel = transferLevel;
    }

    public String getTransferLeverState() {
        return transferLeverState;
    }

    public void setTransferLeverState(String transferLeverState) {
        this.transferLeverState = transferLeverState;
    }

    public String getTransferPercent() {
        return transferPercent;
    }

    public void setTransferPercent(String transferPercent) {
        this.transferPercent = transferPercent;
    }

    public String getTransferScore() {
        return transferScore;
    }

    public void setTransferScore(String transferScore) {
        this.transferScore = transferScore;
    }
}
