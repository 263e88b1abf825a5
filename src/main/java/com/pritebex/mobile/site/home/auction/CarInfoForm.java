/*
 * Holds one auction car as a public-field record. Fields can be read directly or through the few
 * getters. Only price, state and ifCollection have setters, so those are the values changed
 * through methods after parsing.
 */
package com.pritebex.mobile.site.home.auction;

/**
 * One car of a live special auction, as the specialEvents lists return it (Gson field names).
 * state: 3601 not started, 3602 bidding, 3603 ended, 3604 withdrawn; ifCollection / ifSetRemind
 * "0101" = yes.
 */
public class CarInfoForm {
    public String auctId;
    public String entiAuctId;
    public int carNo;
    public String mainPic;
    public String modelName;
    public String parkingArea;
    public String price;
    public String myPrice;
    /**
     * The status is a string, so comparisons with the codes must use equals, not ==.
     */
    public String state;
    public String ifCollection;
    public String ifSetRemind;

    public String getAuctId() {
        return auctId;
    }

    public String getEntiAuctId() {
        return entiAuctId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIfCollection() {
        return ifCollection;
    }

    public void setIfCollection(String ifCollection) {
        this.ifCollection = ifCollection;
    }

    public String getIfSetRemind() {
        return ifSetRemind;
    }
}
