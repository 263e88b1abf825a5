/*
 * Holds one bid-analysis result that Gson fills from the "object" member of a server response. It
 * carries counts, a phone number and explanation text as strings, plus three optional FormsBean
 * sections that each describe one measured value with its reference and verdict. Gson matches
 * fields by name, so renaming a field breaks parsing of the matching response key. The accessors
 * are plain reads and writes with no checks.
 */
package com.pritebex.mobile.site.myself.biddenRecord.analysis;

import java.io.Serializable;

public class AnalysisBean implements Serializable {

    /**
     * Every count is kept as the string the server sent. AnalysisFragment appends a unit character
     * to these strings and never parses them.
     */
    private String bidCarActual;
    private String bidCarCalculation;
    /**
     * AnalysisFragment dials this after prefixing it with "tel:".
     */
    private String phone;
    private String realGetCar;
    /**
     * Null when the response has no such section; AnalysisFragment then hides the matching card.
     */
    private FormsBean shengchuLvForms;
    private String signCarActual;
    private String signCarCalculation;
    /**
     * Holds the monthly target. AnalysisFragment shows the value "0" as an empty input and calls
     * equals on this field, so it must be non-null.
     */
    private String targetCar;
    private String winCarActual;
    private String winCarCalculation;
    /**
     * Shown as plain text in its own view, separate from the zhongqianForms card.
     */
    private String zhongqianExplain;
    /**
     * Null when the response has no such section; AnalysisFragment then hides the matching count
     * card.
     */
    private FormsBean zhongqianForms;
    /**
     * Null when the response has no such section; AnalysisFragment then hides the matching rate
     * card.
     */
    private FormsBean zhongqianLvForms;

    public String getBidCarActual() {
        return bidCarActual;
    }

    public void setBidCarActual(String bidCarActual) {
        this.bidCarActual = bidCarActual;
    }

    public String getBidCarCalculation() {
        return bidCarCalculation;
    }

    public void setBidCarCalculation(String bidCarCalculation) {
        this.bidCarCalculation = bidCarCalculation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealGetCar() {
        return realGetCar;
    }

    public void setRealGetCar(String realGetCar) {
        this.realGetCar = realGetCar;
    }

    public FormsBean getShengchuLvForms() {
        return shengchuLvForms;
    }

    public void setShengchuLvForms(FormsBean shengchuLvForms) {
        this.shengchuLvForms = shengchuLvForms;
    }

    public String getSignCarActual() {
        return signCarActual;
    }

    public void setSignCarActual(String signCarActual) {
        this.signCarActual = signCarActual;
    }

    public String getSignCarCalculation() {
        return signCarCalculation;
    }

    public void setSignCarCalculation(String signCarCalculation) {
        this.signCarCalculation = signCarCalculation;
    }

    public String getTargetCar() {
        return targetCar;
    }

    public void setTargetCar(String targetCar) {
        this.targetCar = targetCar;
    }

    public String getWinCarActual() {
        return winCarActual;
    }

    public void setWinCarActual(String winCarActual) {
        this.winCarActual = winCarActual;
    }

    public String getWinCarCalculation() {
        return winCarCalculation;
    }

    public void setWinCarCalculation(String winCarCalculation) {
        this.winCarCalculation = winCarCalculation;
    }

    public String getZhongqianExplain() {
        return zhongqianExplain;
    }

    public void setZhongqianExplain(String zhongqianExplain) {
        this.zhongqianExplain = zhongqianExplain;
    }

    public FormsBean getZhongqianForms() {
        return zhongqianForms;
    }

    public void setZhongqianForms(FormsBean zhongqianForms) {
        this.zhongqianForms = zhongqianForms;
    }

    public FormsBean getZhongqianLvForms() {
        return zhongqianLvForms;
    }

    public void setZhongqianLvForms(FormsBean zhongqianLvForms) {
        this.zhongqianLvForms = zhongqianLvForms;
    }

    /**
     * One analysis section: a measured value, its reference value, a result label, an explanation,
     * a title, and analysis text.
     */
    public static class FormsBean {

        /**
         * Passed through Html.fromHtml before display, so it may contain markup.
         */
        private String analysis;
        private String explain;
        /**
         * For the zhongqianForms section the fragment appends a unit character to this value. For
         * the two rate sections it is shown unchanged.
         */
        private String realValue;
        private String referenceValue;
        private String result;
        private String title;

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getRealValue() {
            return realValue;
        }

        public void setRealValue(String realValue) {
            this.realValue = realValue;
        }

        public String getReferenceValue() {
            return referenceValue;
        }

        public void setReferenceValue(String referenceValue) {
            this.referenceValue = referenceValue;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
