/*
 * Holds one month of cashback: its id and label, amount, ballot count, status text and code,
 * estimated time and type, all as strings. It has getters and setters, and being Serializable lets
 * the whole item go into an Intent extra.
 */
package com.pritebex.mobile.site.myself.cashback.bean;

import java.io.Serializable;

/**
 * 返现的一个月：CashBackIndexBean.ballotMonthForms 一项（整项作为 extra "form" 传给明细页）。
 */
public class BallotMonthForm implements Serializable {
    private String monthId;
    private String month;
    /**
     * money and ballotNum are strings, so they are shown exactly as sent and must be parsed before
     * any arithmetic.
     */
    private String money;
    private String ballotNum;
    /**
     * status and statusCode are separate fields; comparing on the code keeps logic independent of
     * the displayed text.
     */
    private String status;
    private String statusCode;
    private String estimateTime;
    private String type;

    public String getMonthId() {
        return monthId;
    }

    public void setMonthId(String monthId) {
        this.monthId = monthId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBallotNum() {
        return ballotNum;
    }

    public void setBallotNum(String ballotNum) {
        this.ballotNum = ballotNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
