/*
 * Serializable, and a whole list of these is read from the "historyDataForm" Intent extra, so a
 * checked flag set on an item travels with that list. Count, price and unit price are strings,
 * used for display and for the rechargeSum request value.
 */
package com.pritebex.mobile.site.common.bean;

import java.io.Serializable;

/**
 * One history-report package (number of lookups and its price), as the detail page's
 * buyHistoryCount call and goFloodedHistoryList's "historyDataForm" send it. checked marks the
 * package picked in the purchase dialog.
 */
public class BuyHistoryCountBean implements Serializable {
    private String count;
    private String price;
    private String unitPrice;
    /**
     * A primitive, so every new bean starts unchecked (false).
     */
    private boolean checked;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
