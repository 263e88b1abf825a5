/*
 * Has getters only, with no setters and no constructor arguments, so nothing in this class sets
 * the fields and a new instance holds nulls.
 */
package com.pritebex.mobile.site.common.bean;

import java.io.Serializable;

/**
 * 车源分类标签（期车、现车、报废车 ...）：标题和它对应的竞价类型、车辆类型。
 */
public class CarMatchBean implements Serializable {
    private String title;
    /**
     * 竞价类型，可为逗号分隔的多个，如 "B201,B202"
     */
    private String bidType;
    private String pcType;

    public String getTitle() {
        return title;
    }

    public String getBidType() {
        return bidType;
    }

    public String getPcType() {
        return pcType;
    }
}
