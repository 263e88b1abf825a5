/*
 * A plain Gson target with getters and setters. The three strings are kept exactly as the server
 * sends them, and any key that is absent stays null. Because it is Serializable, a row can be put
 * into an Intent or Bundle.
 */
package com.pritebex.mobile.site.myself.level.bean;

import java.io.Serializable;

/**
 * One row of RecordOfBreachFragment's credit-level changes (app/center!getCreditLevel.do "object"), filled by Gson; shown as sent.
 */
public class CreditLevelChangeBean implements Serializable {

    private String beforeLevel;
    private String afterLevel;
    private String setTime;

    public String getBeforeLevel() {
        return beforeLevel;
    }

    public void setBeforeLevel(String beforeLevel) {
        this.beforeLevel = beforeLevel;
    }

    public String getAfterLevel() {
        return afterLevel;
    }

    public void setAfterLevel(String afterLevel) {
        this.afterLevel = afterLevel;
    }

    public String getSetTime() {
        return setTime;
    }

    public void setSetTime(String setTime) {
        this.setTime = setTime;
    }
}
