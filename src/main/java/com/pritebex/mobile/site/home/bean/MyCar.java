/*
 * Holds one car row as a Serializable record shared by several lists, with a nested
 * AcBasicInfoCvBean for commercial-vehicle data. Most fields have getters only. Setters exist for
 * values a page changes after parsing: the id and model name, order state, favorite flag, the two
 * countdown values and the selection checkbox. Per their field notes, countDown and myCountdown
 * hold times that pages compute, so their contents depend on which page last set them.
 */
package com.pritebex.mobile.site.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车辆列表的一行（首页、高端车、收藏、二手车、车辆详情）。Gson 按字段名解析，字段名与 getter 对应。
 */
public class MyCar implements Serializable {
    /**
     * 竞价品ID
     */
    private String auctId;
    private String orderId;
    /**
     * 车型名称
     */
    private String modelName;
    /**
     * 主图地址
     */
    private String mainPic;
    /**
     * 车辆图片地址（详情页的图片浏览）
     */
    private ArrayList<String> picList;
    /**
     * 起拍价（元）
     */
    private int startBid;
    /**
     * 开拍时间 yyyy-MM-dd HH:mm:ss
     */
    private String startTime;
    /**
     * 竞价类型 B299/B298/B203 ...
     */
    private String bidType;
    private String pcType;
    private String acType;
    /**
     * 竞价状态（0553 暗标结束、0554 明标结束 ...）
     */
    private String orderState;
    /**
     * 结束时刻（毫秒，字符串），由页面根据服务器的 countDown 秒数算出
     */
    private String countDown;
    /**
     * 收藏标记：0101 已收藏，0102 未收藏
     */
    private String ifColletion;
    private String ifActivity;
    private String vipFlag;
    /**
     * 提车工作日
     */
    private String waitDay;
    /**
     * 初登日期
     */
    private String initialReg;
    /**
     * 停放地
     */
    private String localCity;
    /**
     * 户籍地
     */
    private String carCity;
    /**
     * 里程（公里）
     */
    private String mileage;
    /**
     * 使用性质
     */
    private String usesNature;
    /**
     * 是否限拍（"0101" 限拍）
     */
    private String ifXianpai;
    /**
     * 商用车信息（归属）
     */
    private AcBasicInfoCvBean acBasicInfoCvBean;
    /**
     * 开拍时刻（毫秒），页面由 startTime 算出
     */
    private long myCountdown;
    /**
     * 选择列表里的勾选状态
     */
    private boolean checked;

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getMainPic() {
        return mainPic;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes affect this car.
     */
    public ArrayList<String> getPicList() {
        return picList;
    }

    /**
     * The price is a primitive int, so it reads 0 when the parsed data had no value, and the upper
     * limit is 2147483647.
     */
    public int getStartBid() {
        return startBid;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getBidType() {
        return bidType;
    }

    public String getPcType() {
        return pcType;
    }

    public String getAcType() {
        return acType;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    /**
     * The milliseconds are held as text, so they must be parsed to a long before any time
     * arithmetic; the value is null until set.
     */
    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getIfColletion() {
        return ifColletion;
    }

    public void setIfColletion(String ifColletion) {
        this.ifColletion = ifColletion;
    }

    public String getIfActivity() {
        return ifActivity;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public String getWaitDay() {
        return waitDay;
    }

    public String getInitialReg() {
        return initialReg;
    }

    public String getLocalCity() {
        return localCity;
    }

    public String getCarCity() {
        return carCity;
    }

    public String getMileage() {
        return mileage;
    }

    public String getUsesNature() {
        return usesNature;
    }

    public String getIfXianpai() {
        return ifXianpai;
    }

    /**
     * Returns null when the parsed data carried no commercial-vehicle object, so callers check
     * before calling getCvOwnerName.
     */
    public AcBasicInfoCvBean getAcBasicInfoCvBean() {
        return acBasicInfoCvBean;
    }

    /**
     * Unlike countDown, this is a primitive long and reads 0 until a page sets it.
     */
    public long getMyCountdown() {
        return myCountdown;
    }

    public void setMyCountdown(long myCountdown) {
        this.myCountdown = myCountdown;
    }

    /**
     * Holds local selection state, which is false by default; this class changes it only through
     * setChecked.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 商用车信息
     */
    public static class AcBasicInfoCvBean implements Serializable {
        /**
         * This is the nested record's only field, and it is null when the data had no owner name.
         */
        private String cvOwnerName;

        public String getCvOwnerName() {
            return cvOwnerName;
        }
    }
}
