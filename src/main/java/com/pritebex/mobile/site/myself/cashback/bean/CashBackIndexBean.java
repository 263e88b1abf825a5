/*
 * Mutable Serializable holder for four BigDecimal amounts, a list of BallotMonthForm entries, a
 * show flag and an explanation text; every accessor only stores or returns its field, with no
 * checks or computation.
 */
package com.pritebex.mobile.site.myself.cashback.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 返现首页
 */

public class CashBackIndexBean implements Serializable {

    /**
     * The four BigDecimal amounts start as null and stay null unless set, so a caller has to check
     * them before arithmetic such as add or compareTo.
     */
    private BigDecimal settledMoney;//已结算金额(元)
    private BigDecimal underReviewMoney;//审核中金额(元)
    private BigDecimal transferIncome;//转让收益
    private BigDecimal cumulativeIncome;//累计收益（元）
    /**
     * The list is kept by reference: the setter stores the caller's ArrayList and the getter
     * returns that same object, so changes made through either side are shared. Serializing the
     * bean also writes the list and every element in it.
     */
    private ArrayList<BallotMonthForm> ballotMonthForms;
    /**
     * A primitive boolean, so it reads false until set; the getter puts the is prefix on the field
     * name as spelled, giving isIfShowBtn.
     */
    private boolean ifShowBtn;
    private String explain;

    public BigDecimal getSettledMoney() {
        return settledMoney;
    }

    public void setSettledMoney(BigDecimal settledMoney) {
        this.settledMoney = settledMoney;
    }

    public BigDecimal getUnderReviewMoney() {
        return underReviewMoney;
    }

    public void setUnderReviewMoney(BigDecimal underReviewMoney) {
        this.underReviewMoney = underReviewMoney;
    }

    public BigDecimal getTransferIncome() {
        return transferIncome;
    }

    public void setTransferIncome(BigDecimal transferIncome) {
        this.transferIncome = transferIncome;
    }

    public BigDecimal getCumulativeIncome() {
        return cumulativeIncome;
    }

    public void setCumulativeIncome(BigDecimal cumulativeIncome) {
        this.cumulativeIncome = cumulativeIncome;
    }

    public ArrayList<BallotMonthForm> getBallotMonthForms() {
        return ballotMonthForms;
    }

    public void setBallotMonthForms(ArrayList<BallotMonthForm> ballotMonthForms) {
        this.ballotMonthForms = ballotMonthForms;
    }

    public boolean isIfShowBtn() {
        return ifShowBtn;
    }

    public void setIfShowBtn(boolean ifShowBtn) {
        this.ifShowBtn = ifShowBtn;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
