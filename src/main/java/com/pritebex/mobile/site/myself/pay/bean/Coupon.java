/*
 * Holds one coupon record as plain fields with getters and setters and no logic. It implements
 * Serializable, so a whole instance can go through Java serialization, for example as an Intent or
 * Bundle extra. Most values, including times and the amount, are kept as strings, so callers parse
 * them where needed.
 */
package com.pritebex.mobile.site.myself.pay.bean;

import java.io.Serializable;

/**
 * 钱框优惠券
 */

public class Coupon implements Serializable{
    private String recommendedMember;//推荐人
    private String recommendedPhone;//推荐人手机号
    /**
     * This ID, like auctId and feeItemId, is a String rather than a number, so an empty value and
     * a missing one (null) are different states.
     */
    private String acOrderId;
    /**
     * The times addTime, endTime, startTime and useTime are stored as raw strings; this class
     * fixes no format, so ordering or comparing them requires parsing first.
     */
    private String addTime;
    /**
     * Stored as text, so arithmetic on the amount needs a parse, which throws
     * NumberFormatException on non-numeric content.
     */
    private String amount;//金额
    private String applicantJobType;
    private String applyStaff;
    private String auctId;
    private String endTime;//使用截止时间
    private String feeItemId;
    /**
     * A String rather than a boolean, so any value is accepted and callers decide which values
     * count as true.
     */
    private String isLimitArea;
    private String limitArea;
    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int memberId;
    /**
     * Like memberId, a primitive with default 0 when never set; 0 therefore cannot be told apart
     * from a missing ID.
     */
    private int redId;//优惠券id
    private String redStatus;//状态
    private String setStaff;
    private String source;
    private String startTime;
    private String useTime;
    private String useType;

    /**
     * All accessors below are plain pass-through: no validation, trimming or copying, and null
     * passes through unchanged.
     */
    public String getRecommendedMember() {
        return recommendedMember;
    }

    public void setRecommendedMember(String recommendedMember) {
        this.recommendedMember = recommendedMember;
    }

    public String getRecommendedPhone() {
        return recommendedPhone;
    }

    public void setRecommendedPhone(String recommendedPhone) {
        this.recommendedPhone = recommendedPhone;
    }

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApplicantJobType() {
        return applicantJobType;
    }

    public void setApplicantJobType(String applicantJobType) {
        this.applicantJobType = applicantJobType;
    }

    public String getApplyStaff() {
        return applyStaff;
    }

    public void setApplyStaff(String applyStaff) {
        this.applyStaff = applyStaff;
    }

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFeeItemId() {
        return feeItemId;
    }

    public void setFeeItemId(String feeItemId) {
        this.feeItemId = feeItemId;
    }

    public String getIsLimitArea() {
        return isLimitArea;
    }

    public void setIsLimitArea(String isLimitArea) {
        this.isLimitArea = isLimitArea;
    }

    public String getLimitArea() {
        return limitArea;
    }

    public void setLimitArea(String limitArea) {
        this.limitArea = limitArea;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getRedId() {
        return redId;
    }

    public void setRedId(int redId) {
        this.redId = redId;
    }

    public String getRedStatus() {
        return redStatus;
    }

    public void setRedStatus(String redStatus) {
        this.redStatus = redStatus;
    }

    public String getSetStaff() {
        return setStaff;
    }

    public void setSetStaff(String setStaff) {
        this.setStaff = setStaff;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Paired with endTime; nothing here checks that the start comes before the end.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    /**
     * Last field of the record; it is kept as a String and returned as stored.
     */
    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
