/*
 * Holds one delay application's result as plain serializable values: audit status, dates, delay
 * counts, descriptions, an image reference and whether it was submitted. Every text field stays a
 * String with no parsing or validation. All fields are null, or false for ifSubmit, until a setter
 * runs.
 */
package com.pritebex.mobile.site.myself.buycarinformation.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized before the change will no longer
 * deserialize.
 */
public class ApplyDelayResultBean implements Serializable {

    private String auditStatus;
    private String createDate;
    /**
     * Kept as text like the other values, and nothing here checks that it is a date.
     */
    private String deadLineTime;
    private String delay1or2;
    private String delayTimes;
    private String descript;
    private String reviewDescript;
    private String starImage;
    private boolean ifSubmit;

    public boolean isIfSubmit() {
        return ifSubmit;
    }

    public void setIfSubmit(boolean ifSubmit) {
        this.ifSubmit = ifSubmit;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDeadLineTime() {
        return deadLineTime;
    }

    public void setDeadLineTime(String deadLineTime) {
        this.deadLineTime = deadLineTime;
    }

    public String getDelay1or2() {
        return delay1or2;
    }

    public void setDelay1or2(String delay1or2) {
        this.delay1or2 = delay1or2;
    }

    public String getDelayTimes() {
        return delayTimes;
    }

    public void setDelayTimes(String delayTimes) {
        this.delayTimes = delayTimes;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getReviewDescript() {
        return reviewDescript;
    }

    public void setReviewDescript(String reviewDescript) {
        this.reviewDescript = reviewDescript;
    }

    public String getStarImage() {
        return starImage;
    }

    public void setStarImage(String starImage) {
        this.starImage = starImage;
    }
}
