/*
 * A read-only Serializable record of one transfer application, filled only by deserialization
 * since it has no setters. id identifies the application itself, while acOrderId and auctId are
 * carried alongside it.
 */
package com.pritebex.mobile.site.myself.transfer_apply.bean;

import java.io.Serializable;

/**
 * One transfer application of an order (Gson from the transfer-apply lists); passed in Intents.
 * auditFlag: B401 / B402 / B403.
 */
public class TransferOrderBean implements Serializable {

    private String id;
    private String acOrderId;
    private String auctId;
    private String modelName;
    private String licensePlate;
    private String addTime;
    /**
     * Holds one of the status codes listed above as a plain String, so callers must compare it
     * with equals rather than as an enum.
     */
    private String auditFlag;
    private String auditTime;
    private String remark;

    public String getId() {
        return id;
    }

    public String getAcOrderId() {
        return acOrderId;
    }

    public String getAuctId() {
        return auctId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAuditFlag() {
        return auditFlag;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getRemark() {
        return remark;
    }
}
