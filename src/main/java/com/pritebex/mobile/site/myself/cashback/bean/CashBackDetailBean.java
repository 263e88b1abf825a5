/*
 * Holds one auction line in a month's cashback detail: the auction id, ballot and end times, main
 * picture, model name, amount and reason, each stored as the raw string the response carries. It
 * has setters as well as getters and is Serializable, so a list of these can be built by a JSON
 * mapper or passed between screens.
 */
package com.pritebex.mobile.site.myself.cashback.bean;

import java.io.Serializable;

/**
 * 一个月返现明细中的一单：app/memBallotCashback!getCashbackDetail.do 的列表一项。
 */
public class CashBackDetailBean implements Serializable {
    private String auctId;
    private String ballotTime;
    private String endTime;
    private String mainPic;
    private String modelName;
    /**
     * money and reason are independent strings; nothing here ties a reason to a zero or non-zero
     * amount.
     */
    private String money;
    private String reason;

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getBallotTime() {
        return ballotTime;
    }

    public void setBallotTime(String ballotTime) {
        this.ballotTime = ballotTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
