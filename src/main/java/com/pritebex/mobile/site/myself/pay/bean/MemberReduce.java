/*
 * Plain data holder for a discount entry shown on consumption details, with wrapper-typed numbers
 * so that absent values stay null. Unlike Coupon and PayMoneyItem it does not implement
 * Serializable.
 */
package com.pritebex.mobile.site.myself.pay.bean;

/**
 * 消费详情折扣bean
 */

public class MemberReduce {
    /**
     * Integer rather than int, so null is possible; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer ifShow;
    private Integer reduceId;
    private Integer memberId;
    /**
     * The only fractional number here, whereas paymentAmount is an Integer.
     */
    private Double reductionAmount;
    private String title;
    private String currentLevelId;//当前用户会员等级
    private Integer paymentAmount;
    private String tokenType;//0 优惠券，1 折扣
    /**
     * Kept as text, so its use as a coupon value or a discount (per tokenType) needs a parse by
     * the caller.
     */
    private String tokenFee;//数值
    /**
     * Both this and currentLevelId are Strings, so comparing them needs equals, not ==.
     */
    private String levelId;

    public Integer getIfShow() {
        return ifShow;
    }

    public void setIfShow(Integer ifShow) {
        this.ifShow = ifShow;
    }

    public Integer getReduceId() {
        return reduceId;
    }

    public void setReduceId(Integer reduceId) {
        this.reduceId = reduceId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Double getReductionAmount() {
        return reductionAmount;
    }

    public void setReductionAmount(Double reductionAmount) {
        this.reductionAmount = reductionAmount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentLevelId() {
        return currentLevelId;
    }

    public void setCurrentLevelId(String currentLevelId) {
        this.currentLevelId = currentLevelId;
    }

    public Integer getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(Integer paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getTokenFee() {
        return tokenFee;
    }

    public void setTokenFee(String tokenFee) {
        this.tokenFee = tokenFee;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }
}
