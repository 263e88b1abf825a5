/*
 * Holds one row of the paged record list that GradeChangeFragment loads. Gson fills the five
 * String fields by matching JSON keys to the field names, and the list adapter shows each field as
 * text.
 */
package com.pritebex.mobile.site.myself.level.bean;

import java.io.Serializable;

public class GradeChangeBean implements Serializable {

    private String auctId;
    private String debit;
    /**
     * Shown as the row state; only rows whose value equals one fixed text open PayActivity when
     * tapped.
     */
    private String ifHandle;
    private String time;
    private String type;

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getIfHandle() {
        return ifHandle;
    }

    public void setIfHandle(String ifHandle) {
        this.ifHandle = ifHandle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
