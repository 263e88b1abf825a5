/*
 * Mutable, serializable value holder for one bargaining record: auction and order ids, a model
 * name, two integer prices, a reason, a state string and three loosely typed fields, each read and
 * written through a plain getter and setter.
 */
package com.pritebex.mobile.site.myself.sellcarinformation.bean;

import java.io.Serializable;

public class Bargain implements Serializable{
    /**
     * Declared as Object, as are nowtime and pic, so readers must check or cast the runtime type
     * before use; none of the three is converted anywhere in this class.
     */
    private Object alAcPictureList;
    /**
     * Both prices are primitive ints, so a price that was never set reads as 0 rather than null,
     * while the String fields read as null until set.
     */
    private int arrangePrice;
    private String auctId;
    private int bidPrice;
    private String modelName;
    private Object nowtime;
    private String orderId;
    private Object pic;
    private String reason;
    private String state;

    public Object getAlAcPictureList() {
        return alAcPictureList;
    }

    public void setAlAcPictureList(Object alAcPictureList) {
        this.alAcPictureList = alAcPictureList;
    }

    public int getArrangePrice() {
        return arrangePrice;
    }

    public void setArrangePrice(int arrangePrice) {
        this.arrangePrice = arrangePrice;
    }

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(int bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public Object getNowtime() {
        return nowtime;
    }

    public void setNowtime(Object nowtime) {
        this.nowtime = nowtime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Object getPic() {
        return pic;
    }

    public void setPic(Object pic) {
        this.pic = pic;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
