/*
 * A read-only Serializable address record. It has getters but no setters or constructor, so its
 * fields are filled only by reflection-based or Java deserialization. isDefault is kept as a
 * String rather than a boolean.
 */
package com.pritebex.mobile.site.myself.transfer_apply.address.bean;

import java.io.Serializable;

/**
 * A delivery address of the member (Gson from app/mbAddressAction!*.do and the transfer / award
 * screens' "object1"); passed between screens as the "item" / "addressBean" extra.
 */
public class AddressBean implements Serializable {

    private String id;
    private String recipientName;
    private String recipientTel;
    private String recipientAddr;
    private String isDefault;

    public String getId() {
        return id;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientTel() {
        return recipientTel;
    }

    public String getRecipientAddr() {
        return recipientAddr;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
