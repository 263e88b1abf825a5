/*
 * Mutable message holder with no logic: the sender sets the parent brand item and the series id
 * and name, and the receiver reads them back. Unlike the other beans it is not Serializable, so it
 * cannot be put in an Intent as a Serializable extra.
 */
package com.pritebex.mobile.site.common.bean;

/**
 * 热门品牌“更多”选择后发给竞拍大厅的消息
 */
public class HotBrandMoreEvent {
    private BaseItem brandParent;
    private String seriesId;
    private String seriesName;

    public BaseItem getBrandParent() {
        return brandParent;
    }

    public void setBrandParent(BaseItem brandParent) {
        this.brandParent = brandParent;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
