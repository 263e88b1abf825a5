/*
 * Holds four string values for a credit score, rate, count and procedures, and implements
 * Serializable so an instance can travel in an Intent extra or a Bundle.
 */
package com.pritebex.mobile.site.myself.transfermanagement.bean;

import java.io.Serializable;

public class TransferCreditRuleBean implements Serializable {
    private String credit_score;
    private String credit_rate;
    private String credit_num;
    private String procedures;

    public TransferCreditRuleBean() {
    }

    /**
     * Arguments are assigned in the same order as the fields are declared; the empty constructor
     * leaves all four null.
     */
    public TransferCreditRuleBean(String credit_score, String credit_rate, String credit_num, String procedures) {
        this.credit_score = credit_score;
        this.credit_rate = credit_rate;
        this.credit_num = credit_num;
        this.procedures = procedures;
    }

    public String getCredit_score() {
        return credit_score;
    }

    public void setCredit_score(String credit_score) {
        this.credit_score = credit_score;
    }

    public String getCredit_rate() {
        return credit_rate;
    }

    public void setCredit_rate(String credit_rate) {
        this.credit_rate = credit_rate;
    }

    public String getCredit_num() {
        return credit_num;
    }

    public void setCredit_num(String credit_num) {
        this.credit_num = credit_num;
    }

    public String getProcedures() {
        return procedures;
    }

    public void setProcedures(String procedures) {
        this.procedures = procedures;
    }
}
