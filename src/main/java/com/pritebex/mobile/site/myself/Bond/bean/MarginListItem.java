/*
 * Holds one payable margin tier with plain getters and setters. Every value, money included, is
 * kept as a String, so any arithmetic on money has to parse it first.
 */
package com.pritebex.mobile.site.myself.Bond.bean;

import java.io.Serializable;

/**
 * 一种可缴的保证金档位：app/margin!init*.do 的 alMarginTypeForms 一项；isChecked 只在本地标记选中。
 */
public class MarginListItem implements Serializable {
    private String name;
    private String money;
    private String type;
    private String levelId;
    private String message;
    /**
     * Defaults to false and changes only through the setter. The setter is named setIsChecked
     * while the getter is isChecked, so callers must use those exact names.
     */
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
