/*
 * Holds the fields of one bid record as a serializable bean whose only behavior is plain get and
 * set access; nothing in it checks or converts the values it stores.
 */
package com.pritebex.mobile.site.myself.HighEndRecorder.bean;

import java.io.Serializable;

public class BidBean implements Serializable {
    /**
     * Reads isWin, which is declared further down; because that field starts as false, this
     * returns false until setWin is called, and returns null only if null was passed in.
     */
    public Boolean getWin() {
        return isWin;
    }

    public void setWin(Boolean win) {
        isWin = win;
    }

    private String auctId;
    private String bidDate;
    private String bidSum;
    /**
     * The four Object-typed fields (breachTime, cardNumber, entiAuctId, setStaff) accept any
     * value, so a caller must check the runtime type before casting what their getters return.
     */
    private Object breachTime;
    private Object cardNumber;
    private Object entiAuctId;
    private String memberId;
    private String memberType;
    /**
     * recordId and sn are primitive ints, so an unset record reads 0 here instead of null as the
     * String fields do.
     */
    private int recordId;
    private Object setStaff;
    private int sn;
    private String state;

    /**
     * A boxed Boolean initialised to false, the only field here whose starting value is neither
     * null nor zero.
     */
    private Boolean isWin = false;

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getBidDate() {
        return bidDate;
    }

    public void setBidDate(String bidDate) {
        this.bidDate = bidDate;
    }

    public String getBidSum() {
        return bidSum;
    }

    public void setBidSum(String bidSum) {
        this.bidSum = bidSum;
    }

    public Object getBreachTime() {
        return breachTime;
    }

    public void setBreachTime(Object breachTime) {
        this.breachTime = breachTime;
    }

    public Object getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(Object cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Object getEntiAuctId() {
        return entiAuctId;
    }

    public void setEntiAuctId(Object entiAuctId) {
        this.entiAuctId = entiAuctId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public Object getSetStaff() {
        return setStaff;
    }

    public void setSetStaff(Object setStaff) {
        this.setStaff = setStaff;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
