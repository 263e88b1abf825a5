/*
 * Read-only holder for one published car's ids, model name, input time, state and remark. It has
 * getters only, so no method here changes a field.
 */
package com.pritebex.mobile.site.myself.Publish.bean;

import java.io.Serializable;

/**
 * 我发布的车（app/myRelease!initData.do 的列表各项）。
 */
public class PublishBean implements Serializable {

    private String acOrderId;
    private String tradeId;
    private String modelName;
    /**
     * Kept as a raw string; this class does no date parsing or formatting.
     */
    private String inputTime;
    /** "AV01" 可继续编辑（重新进入卖车第一步） */
    private String tradeState;
    /** 审核失败原因 */
    private String remark;

    public String getAcOrderId() {
        return acOrderId;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getInputTime() {
        return inputTime;
    }

    /**
     * Returned as the raw code string, so callers compare it by equality, as with the code noted
     * on the field.
     */
    public String getTradeState() {
        return tradeState;
    }

    public String getRemark() {
        return remark;
    }
}
