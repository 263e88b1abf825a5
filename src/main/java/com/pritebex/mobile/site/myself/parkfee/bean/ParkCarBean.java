/*
 * Plain serializable holder for one parked-car record: seven String fields with a getter and
 * setter each, and no checks or conversion on any value.
 */
package com.pritebex.mobile.site.myself.parkfee.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole record go through Java serialization, for example as a
 * Serializable extra in an Intent or Bundle.
 */
public class ParkCarBean implements Serializable{
   private String debitId;
    private String auctId;
    private String orderId;
    private String modelName;
    private String pic;
    /**
     * Kept as text, so nothing here parses or range-checks the rate; a caller that needs a number
     * must convert it itself.
     */
    private String parkingRate;
    /**
     * Stored as a raw string with no format enforced.
     */
    private String addTime;

    public String getDebitId() {
        return debitId;
    }

    public void setDebitId(String debitId) {
        this.debitId = debitId;
    }

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getParkingRate() {
        return parkingRate;
    }

    public void setParkingRate(String parkingRate) {
        this.parkingRate = parkingRate;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

}
