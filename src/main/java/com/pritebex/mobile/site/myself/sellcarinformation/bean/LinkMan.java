/*
 * The contact fields have getters only, so Gson fills them by reflection. setIsChecked changes
 * only this instance's in-memory selection and is never sent back.
 */
package com.pritebex.mobile.site.myself.sellcarinformation.bean;

/**
 * A pickup contact of the seller (Gson from app/mySellCar!getLinkMans.do).
 * isChecked is the row's selection in SheZhiTiCheActivity.
 */
public class LinkMan {

    private String manId;
    private String manName;
    private String manPhone;
    private String getCarPlace;
    private boolean isChecked;

    public String getManId() {
        return manId;
    }

    public String getManName() {
        return manName;
    }

    public String getManPhone() {
        return manPhone;
    }

    public String getGetCarPlace() {
        return getCarPlace;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
