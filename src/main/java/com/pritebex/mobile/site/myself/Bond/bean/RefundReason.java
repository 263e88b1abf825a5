/*
 * Holds one selectable refund reason as an id, a display name and a local tick flag, each with a
 * plain getter and setter.
 */
package com.pritebex.mobile.site.myself.Bond.bean;

import java.io.Serializable;

/**
 * 退保证金原因：app/margin!getRefundReason.do 的 object 一项；checked 只在本地标记勾选。
 */
public class RefundReason implements Serializable {
    private String detailId;
    private String detailName;
    /**
     * Starts as false and changes only through setChecked.
     */
    private boolean checked;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
