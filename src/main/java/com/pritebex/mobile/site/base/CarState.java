package com.pritebex.mobile.site.base;

/**
 * Order states: the tab a buy-car or sell-car list shows (sent as "state") and the mode its adapter
 * draws the rows in.
 */
public class CarState {
    /** 待确认 */
    public static final String DAIQUEREN = "daiqueren";
    /** 待付款 */
    public static final String DAIFUKUAN = "daifukuan";
    /** 待提车 */
    public static final String DAITICHE = "daitiche";
    /** 待过户 */
    public static final String DAIGUOHU = "daiguohu";
    /** 已完成 */
    public static final String YIWANCHENG = "yiwancheng";
    /** 已放弃 */
    public static final String YIFANGQI = "yifangqi";
    /** 待缴费 */
    public static final String DAIJIAOFEI1 = "daijiaofei";
}
