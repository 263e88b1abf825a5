/*
 * Serializable holder for one deposit record in the list of deposits the user already holds.
 * BondOutFragment reads it to fill a row and to decide which buttons that row shows. It also
 * passes tokenId on to the refund screen or to the renewal request. The accessors only store and
 * return values, with no checks or defaults.
 */
package com.pritebex.mobile.site.myself.Bond.bean;

import java.io.Serializable;

public class HasMarginListItem implements Serializable{
    /**
     * When non-empty, BondOutFragment shows this text in a confirmation dialog before opening the
     * refund screen; when empty or null it opens the screen directly.
     */
    private String alertMessage;//	提示语
    /**
     * Used as the message of the confirmation dialog shown before a renewal.
     */
    private  String remind;//	续费提示语
    /**
     * True makes the renewal button visible on the row.
     */
    private boolean showButton;//	按钮是否显示
    private String tokenFee;//	保证金费用
    /**
     * Compared with the exact strings "9601" and "9606" to decide whether the refund button shows;
     * tokenStateName is only displayed.
     */
    private String tokenState;//	状态
    private  String tokenId;//	保证金id
    private String saleroomType;//	保证金类型
    private String tokenStateName;//	保证金状态

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }


    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public String getTokenFee() {
        return tokenFee;
    }

    public void setTokenFee(String tokenFee) {
        this.tokenFee = tokenFee;
    }

    public String getTokenState() {
        return tokenState;
    }

    public void setTokenState(String tokenState) {
        this.tokenState = tokenState;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getSaleroomType() {
        return saleroomType;
    }

    public void setSaleroomType(String saleroomType) {
        this.saleroomType = saleroomType;
    }

    public String getTokenStateName() {
        return tokenStateName;
    }

    public void setTokenStateName(String tokenStateName) {
        this.tokenStateName = tokenStateName;
    }
}
