/*
 * Message object carrying a class-name string, a list position and an optional parent BaseItem,
 * set by the constructors or setters and read back through the getters.
 */
package com.pritebex.mobile.site.home.bean;

import com.pritebex.mobile.site.common.bean.BaseItem;

/**
 * //智能找车 EventBus发送的bean类
 */

public class EventBusCarMatchBean {
   private String currentClass;
   private int currentListPosition;
   private BaseItem brandParent;

    /**
     * The only constructor that sets brandParent.
     */
    public EventBusCarMatchBean(String currentClass, int currentListPosition, BaseItem brandParent) {
        this.currentClass = currentClass;
        this.currentListPosition = currentListPosition;
        this.brandParent = brandParent;
    }

    /**
     * Leaves currentClass and brandParent null and currentListPosition at 0.
     */
    public EventBusCarMatchBean() {

    }

    /**
     * Leaves brandParent null, so receivers must check getBrandParent before using it.
     */
    public EventBusCarMatchBean(String currentClass, int currentListPosition) {
        this.currentClass = currentClass;
        this.currentListPosition = currentListPosition;
    }

    public BaseItem getBrandParent() {
        return brandParent;
    }

    public void setBrandParent(BaseItem brandParent) {
        this.brandParent = brandParent;
    }

    public String getCurrentClass() {
        return currentClass;
    }

    public void setCurrentClass(String currentClass) {
        this.currentClass = currentClass;
    }


    public int getCurrentListPosition() {

        return currentListPosition;
    }

    public void setCurrentListPosition(int currentListPosition) {
        this.currentListPosition = currentListPosition;
    }
}
