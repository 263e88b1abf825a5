/*
 * A Gson target for one pending refund: id, amount and request time. All three stay strings as
 * sent, payMoney included, so the amount is shown as text and missing keys stay null.
 */
package com.pritebex.mobile.site.myself.recharge.bean;

import java.io.Serializable;

/**
 * 待到账的提现（退款）申请：app/refund!initData1.do 的 alUnReceivedFund 一项。
 */
public class RechargeItem implements Serializable {
    private String payId;
    private String payMoney;
    private String askTime;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getAskTime() {
        return askTime;
    }

    public void setAskTime(String askTime) {
        this.askTime = askTime;
    }
}
