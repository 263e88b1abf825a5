/*
 * Holds four string values (a balance, an income-or-expense entry, a remark and a date) behind
 * plain getters and setters, with no checks or conversions. Implementing Serializable lets
 * instances go through Java serialization, for example as an Intent extra.
 */
package com.pritebex.mobile.site.myself.foundation.bean;

import java.io.Serializable;

public class FoundationBean implements Serializable {
    private String balance;
    private String incomeOrExpend;
    private String remark;
    private String setDate;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getIncomeOrExpend() {
        return incomeOrExpend;
    }

    public void setIncomeOrExpend(String incomeOrExpend) {
        this.incomeOrExpend = incomeOrExpend;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSetDate() {
        return setDate;
    }

    public void setSetDate(String setDate) {
        this.setDate = setDate;
    }
}
