/*
 * Serializable data holder for invite data: a person field, two income fields and a list of invite
 * records. Every value is kept as a String exactly as set, with no parsing or checks. The nested
 * record type is Serializable too, so a populated instance can be serialized along with its list.
 */
package com.pritebex.mobile.site.myself.erweima.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteBean implements Serializable {

    private String commendPeople;
    private String incomeOk;
    private String incomeAll;
    /**
     * Starts as an empty ArrayList, so the getter returns a usable list until a setter replaces
     * it. Passing null to the setter makes the getter return null.
     */
    private List<InviteRecordsBean> inviteRecordsList = new ArrayList<>();

    public String getCommendPeople() {
        return commendPeople;
    }

    public void setCommendPeople(String commendPeople) {
        this.commendPeople = commendPeople;
    }

    public String getIncomeOk() {
        return incomeOk;
    }

    public void setIncomeOk(String incomeOk) {
        this.incomeOk = incomeOk;
    }

    public String getIncomeAll() {
        return incomeAll;
    }

    public void setIncomeAll(String incomeAll) {
        this.incomeAll = incomeAll;
    }

    public List<InviteRecordsBean> getInviteRecordsList() {
        return inviteRecordsList;
    }

    public void setInviteRecordsList(List<InviteRecordsBean> inviteRecordsList) {
        this.inviteRecordsList = inviteRecordsList;
    }

    /**
     * Static nested class, so records hold no reference to an outer instance and can be serialized
     * on their own.
     */
    public static class InviteRecordsBean implements Serializable {

        private String createAt;
        private String fromId;
        private String type;
        private String status;
        /**
         * Amount kept as text, and no arithmetic is done on it here.
         */
        private String money;
        private String recordsId;
        private String reasons;

        public String getReasons() {
            return reasons;
        }

        public void setReasons(String reasons) {
            this.reasons = reasons;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getFromId() {
            return fromId;
        }

        public void setFromId(String fromId) {
            this.fromId = fromId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRecordsId() {
            return recordsId;
        }

        public void setRecordsId(String recordsId) {
            this.recordsId = recordsId;
        }

    }
}
