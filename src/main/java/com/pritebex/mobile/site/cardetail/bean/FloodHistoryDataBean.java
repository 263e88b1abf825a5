/*
 * Plain holder for one similar flood-car deal, with a getter and setter for each field. Every
 * value, including the registration time and the price range, is kept as an unparsed string, so
 * any formatting or date and number handling is left to the code that shows it. Being
 * Serializable, a list of these can be put in an Intent extra.
 */
package com.pritebex.mobile.site.cardetail.bean;

import java.io.Serializable;

/**
 * One deal of a similar flood car (goFloodedHistoryList.do, object.acHistoryForms).
 */
public class FloodHistoryDataBean implements Serializable {
    private String modelName;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String regTime;
    private String floodingGrade;
    private String localProvname;
    private String acType;
    private String priceRange;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getFloodingGrade() {
        return floodingGrade;
    }

    public void setFloodingGrade(String floodingGrade) {
        this.floodingGrade = floodingGrade;
    }

    public String getLocalProvname() {
        return localProvname;
    }

    public void setLocalProvname(String localProvname) {
        this.localProvname = localProvname;
    }

    public String getAcType() {
        return acType;
    }

    public void setAcType(String acType) {
        this.acType = acType;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }
}
