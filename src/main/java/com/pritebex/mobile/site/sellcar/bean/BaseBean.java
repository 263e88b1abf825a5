/*
 * A Serializable option pair for the sell-car dropdowns. detailId is the value a choice stands for
 * and detailName is the text shown; both are null until set.
 */
package com.pritebex.mobile.site.sellcar.bean;

import java.io.Serializable;

/**
 * 卖车下拉选项（app/sellCar!initProcedureInfo*.do 的 alAcType、alUsesNature ... 各项）：值和显示名。
 */
public class BaseBean implements Serializable {

    private String detailId;
    private String detailName;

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
}
