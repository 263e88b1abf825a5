/*
 * Holds one winning record: the prize, when it was added, whether the address is confirmed, the
 * recipient's details and the express number. It has only getters, so callers can read it but not
 * change it, and being Serializable lets the whole record be passed as an extra.
 */
package com.pritebex.mobile.site.myself.award;

import java.io.Serializable;

/**
 * 中奖记录（app/mbCarAxisAction!getWinningRecord.do 的 object 各项）。
 */
public class AwardRecordBean implements Serializable {

    /** 中奖记录 id（领奖页 awardRecordId） */
    private String id;
    /** 奖品编号，C401/C402/C404 无需填地址 */
    private String awardId;
    private String awardName;
    private String addTime;
    /** "0101" 已确认收货地址 */
    private String ifConfirm;
    /**
     * Name, phone and address are three separate strings; nothing here joins or validates them.
     */
    private String recipientName;
    private String recipientTel;
    private String recipientAddr;
    private String expressNo;

    public String getId() {
        return id;
    }

    public String getAwardId() {
        return awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getIfConfirm() {
        return ifConfirm;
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

    public String getExpressNo() {
        return expressNo;
    }
}
