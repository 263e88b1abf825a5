/*
 * Serializable holder for one bid result: explanation text, bid sum, result flag, sign sum and win
 * sum, each kept as a string with plain accessors. No value is checked or converted here, so any
 * number handling is left to whoever reads it.
 */
package com.pritebex.mobile.site.myself.tryresult.bean;

import java.io.Serializable;

public class TryOrderResultBean implements Serializable{
    private String explain;
    private String bidSum;
    private String result;
    private String signSum;
    private String winSum;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getBidSum() {
        return bidSum;
    }

    public void setBidSum(String bidSum) {
        this.bidSum = bidSum;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSignSum() {
        return signSum;
    }

    public void setSignSum(String signSum) {
        this.signSum = signSum;
    }

    public String getWinSum() {
        return winSum;
    }

    public void setWinSum(String winSum) {
        this.winSum = winSum;
    }
}
