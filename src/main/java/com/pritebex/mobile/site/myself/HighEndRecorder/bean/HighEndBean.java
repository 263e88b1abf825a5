/*
 * Carries six string values describing one auction entry, stored and returned through plain
 * getters and setters with no checks or conversion.
 */
package com.pritebex.mobile.site.myself.HighEndRecorder.bean;

import java.io.Serializable;

public class HighEndBean implements Serializable {

    private String auctId;
    /**
     * isWin is a String here, unlike the Boolean in BidBean, so any test on it must compare its
     * text.
     */
    private String isWin;
    private String maxPrice;
    private String message;
    private String modelName;
    private String picUrl;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getIsWin() {
        return isWin;
    }

    public void setIsWin(String isWin) {
        this.isWin = isWin;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
