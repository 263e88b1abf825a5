/*
 * Plain holder for one home-page reminder, with a getter and setter for each field and no logic.
 * Every value, including money amounts, time limits and dates, is a string kept exactly as
 * received, so any formatting, comparison or arithmetic happens where the value is shown. Unlike
 * most other beans here it is not Serializable, so it cannot be put in an Intent as a Serializable
 * extra.
 */
package com.pritebex.mobile.site.extra;

/**
 * 首页提醒（提车、缴费、过户）
 */
public class MainActivityRemindBean {
    private String remindId;        //提醒id
    private String auctId;          //拍卖id
    private String modelName;       //车型
    private String mainPic;         //车辆主图
    private String localCity;       //停放地
    private String licensePlate;    //车牌
    /**
     * One string field carries both meanings named in its comment; nothing in this class tells
     * which one a given reminder holds.
     */
    private String getCarTime;      //提车时效/提车日期
    private String payTime;         //缴费时效
    private String paySum;          //缴费全款
    /**
     * Compare with "0101".equals(getIfTotalSum()), which also gives false when the field is null.
     */
    private String ifTotalSum;      //是否全款 0101是
    private String breachSum;       //违约金
    /**
     * Stored as text; no date parsing happens here.
     */
    private String transferDate;    //过户时限

    public String getRemindId() {
        return remindId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getGetCarTime() {
        return getCarTime;
    }

    public void setGetCarTime(String getCarTime) {
        this.getCarTime = getCarTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPaySum() {
        return paySum;
    }

    public void setPaySum(String paySum) {
        this.paySum = paySum;
    }

    public String getIfTotalSum() {
        return ifTotalSum;
    }

    public void setIfTotalSum(String ifTotalSum) {
        this.ifTotalSum = ifTotalSum;
    }

    public String getBreachSum() {
        return breachSum;
    }

    public void setBreachSum(String breachSum) {
        this.breachSum = breachSum;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }
}
