/*
 * A Serializable Gson target with getters and setters for one order. Gson matches fields to JSON
 * keys by their exact names.
 */
package com.pritebex.mobile.site.myself.servicerecord.bean;

import java.io.Serializable;

/**
 * A repair-record (查维保) order of app/cjdManage!initPay.do / initList.do / initSingleInfo.do: car, VIN, query time (joined by "T"), price, order state (ZQ01 unpaid ... ZQ05) and refund time. Kept in SharedPreferences as "carBean" for ServicePaySuccessActivity.
 */
public class CarBean implements Serializable {

    private String orderId;
    private String modelName;
    /**
     * The upper-case name must match the JSON key, so renaming this field would leave it unset
     * after parsing.
     */
    private String VIN;
    private String setTime;
    /**
     * The only numeric field, so the JSON value must be a number or a numeric string; the other
     * values are kept as text.
     */
    private double money;
    /**
     * Holds the raw state code; this class does no mapping from codes to labels.
     */
    private String orderState;
    private String updateTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getSetTime() {
        return setTime;
    }

    public void setSetTime(String setTime) {
        this.setTime = setTime;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
