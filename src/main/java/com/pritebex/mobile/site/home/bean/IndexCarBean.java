/*
 * Serializable record of one listed car, holding String and int values, each exposed through a
 * getter and setter with no checks or conversion.
 */
package com.pritebex.mobile.site.home.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail with
 * InvalidClassException.
 */
public class IndexCarBean implements Serializable {
    /**
     * String fields stay null until their setter runs, so calling equals on an unset field's value
     * throws NullPointerException.
     */
    private String ifActivity;
    private String auctId;
    private String acOrderId;
    private String initialRegistration;
    private String waitDay;
    private String endTime;
    private String modelName;
    private String mainPic;
    private String acType;
    private String pcType;
    private String ifXianpai;
    /**
     * startBid and myPrice are ints: they default to 0 when never set and cannot hold fractional
     * amounts.
     */
    private int startBid;
    private int myPrice;
    private String ifCollection;
    private String lookTime;
    private String orderState;

    private String localCity;
    private String carCity;
    private String bidType;
    private String title;

    /**
     * countDown and mingbiaoTime default to 0, and their setters accept any int, negative
     * included.
     */
    private int countDown;
    private int mingbiaoTime;
    private String currState;

    private String usesNature;
    private String cvOwnerName;
    private String showBidBtn;

    public String getShowBidBtn() {
        return showBidBtn;
    }

    public void setShowBidBtn(String showBidBtn) {
        this.showBidBtn = showBidBtn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public int getMingbiaoTime() {
        return mingbiaoTime;
    }

    public void setMingbiaoTime(int mingbiaoTime) {
        this.mingbiaoTime = mingbiaoTime;
    }

    public String getCurrState() {
        return currState;
    }

    public void setCurrState(String currState) {
        this.currState = currState;
    }

    public String getUsesNature() {
        return usesNature;
    }

    public void setUsesNature(String usesNature) {
        this.usesNature = usesNature;
    }

    public String getCvOwnerName() {
        return cvOwnerName;
    }

    public void setCvOwnerName(String cvOwnerName) {
        this.cvOwnerName = cvOwnerName;
    }

    public String getPcType() {
        return pcType;
    }

    public void setPcType(String pcType) {
        this.pcType = pcType;
    }

    public String getIfActivity() {
        return ifActivity;
    }

    public void setIfActivity(String ifActivity) {
        this.ifActivity = ifActivity;
    }

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getAcOrderId() {
        return acOrderId;
    }

    public void setAcOrderId(String acOrderId) {
        this.acOrderId = acOrderId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getAcType() {
        return acType;
    }

    public void setAcType(String acType) {
        this.acType = acType;
    }

    public String getIfXianpai() {
        return ifXianpai;
    }

    public void setIfXianpai(String ifXianpai) {
        this.ifXianpai = ifXianpai;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    /**
     * Returns 0 when never set, which a reader cannot tell apart from a real zero.
     */
    public int getStartBid() {
        return startBid;
    }

    public void setStartBid(int startBid) {
        this.startBid = startBid;
    }

    public int getMyPrice() {
        return myPrice;
    }

    public void setMyPrice(int myPrice) {
        this.myPrice = myPrice;
    }

    public String getLookTime() {
        return lookTime;
    }

    public void setLookTime(String lookTime) {
        this.lookTime = lookTime;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public String getCarCity() {
        return carCity;
    }

    public void setCarCity(String carCity) {
        this.carCity = carCity;
    }

    public String getInitialRegistration() {
        return initialRegistration;
    }

    /**
     * initialRegistration and waitDay are kept as Strings, so any date or day count stays unparsed
     * until a reader parses it.
     */
    public void setInitialRegistration(String initialRegistration) {
        this.initialRegistration = initialRegistration;
    }

    public String getWaitDay() {
        return waitDay;
    }

    public void setWaitDay(String waitDay) {
        this.waitDay = waitDay;
    }

    public String getIfCollection() {
        return ifCollection;
    }

    /**
     * The setter stores the value unchecked, so null is accepted and a later equals call on the
     * getter's result would throw.
     */
    public void setIfCollection(String ifCollection) {
        this.ifCollection = ifCollection;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }
}
