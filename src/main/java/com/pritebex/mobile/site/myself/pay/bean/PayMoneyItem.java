/*
 * Data holder for one payment or money record, made of plain getters and setters. Most fields are
 * typed Object, so their runtime type is whatever the filling code supplied. It implements
 * Serializable, so a whole instance can go through Java serialization. That succeeds only if every
 * non-null Object field holds a serializable value; otherwise writing throws
 * NotSerializableException.
 */
package com.pritebex.mobile.site.myself.pay.bean;

import java.io.Serializable;

/**
 * There are no constructors or logic here, so every field starts null until set.
 */
public class PayMoneyItem implements Serializable {
    /**
     * For Object fields like this one, callers must check or cast the runtime type; a wrong cast
     * throws ClassCastException.
     */
    private Object allMoney;
    private Object auctId;
    private Object auctTime;
    private Object bidPrice;
    private Object creditLine;
    private Object debitid;
    private Object debitlogTable;
    /**
     * A few fields, such as this one, feeitemid, iftransfer, moneyName, moneyTag, payNo, payState
     * and target, are typed String; the rest accept any object.
     */
    private String failid;
    private String feeitemid;
    private Object handling;
    private Object handlingid;
    private Object ifHandling;
    /**
     * A String rather than a boolean, so which values mean yes is left to the reader of this
     * field.
     */
    private String iftransfer;
    private Object lockMoney;
    private Object mainPicUrl;
    /**
     * Declared as Object, so it may hold a nested structure or a scalar; nothing here constrains
     * it.
     */
    private Object map;
    private Object mbAccount;
    private Object mbAccountid;
    private Object memberMoney;
    private Object memberid;
    private Object moduleName;
    private String moneyName;
    private String moneyTag;
    private Object moneys;
    private Object moneystr;
    private Object newAccountBank;
    private Object newAccountNO;
    private Object newAccountName;
    private Object orderid;
    private String payNo;
    private String payState;
    private Object payTomoney;
    /**
     * Because the type is Object, a code from the list above may arrive as an Integer, a Long or a
     * String, depending on the source. Comparing String.valueOf(payType) with the code text avoids
     * depending on which one it is.
     */
    private Object payType;//1会员费 3预售认证费 2中金币 5质押金 4占差别金
    private Object paytoman;
    private Object seriesName;
    private Object showLackMoney;
    private Object sumMoney;
    private Object tableform;
    private String target;
    private Object transfer;
    private Object transferid;
    private Object txAccount;
    private Object txAccountid;

    /**
     * Returns the stored reference unchanged, without conversion, so numeric use needs a cast or
     * parse by the caller.
     */
    public Object getAllMoney() {
        return allMoney;
    }

    /**
     * Setters accept any object, including null, without checks, and they overwrite the previous
     * value.
     */
    public void setAllMoney(Object allMoney) {
        this.allMoney = allMoney;
    }

    public Object getAuctId() {
        return auctId;
    }

    public void setAuctId(Object auctId) {
        this.auctId = auctId;
    }

    public Object getAuctTime() {
        return auctTime;
    }

    public void setAuctTime(Object auctTime) {
        this.auctTime = auctTime;
    }

    public Object getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(Object bidPrice) {
        this.bidPrice = bidPrice;
    }

    public Object getCreditLine() {
        return creditLine;
    }

    public void setCreditLine(Object creditLine) {
        this.creditLine = creditLine;
    }

    public Object getDebitid() {
        return debitid;
    }

    public void setDebitid(Object debitid) {
        this.debitid = debitid;
    }

    public Object getDebitlogTable() {
        return debitlogTable;
    }

    public void setDebitlogTable(Object debitlogTable) {
        this.debitlogTable = debitlogTable;
    }

    public String getFailid() {
        return failid;
    }

    public void setFailid(String failid) {
        this.failid = failid;
    }

    public String getFeeitemid() {
        return feeitemid;
    }

    public void setFeeitemid(String feeitemid) {
        this.feeitemid = feeitemid;
    }

    public Object getHandling() {
        return handling;
    }

    public void setHandling(Object handling) {
        this.handling = handling;
    }

    public Object getHandlingid() {
        return handlingid;
    }

    public void setHandlingid(Object handlingid) {
        this.handlingid = handlingid;
    }

    public Object getIfHandling() {
        return ifHandling;
    }

    public void setIfHandling(Object ifHandling) {
        this.ifHandling = ifHandling;
    }

    public String getIftransfer() {
        return iftransfer;
    }

    public void setIftransfer(String iftransfer) {
        this.iftransfer = iftransfer;
    }

    public Object getLockMoney() {
        return lockMoney;
    }

    public void setLockMoney(Object lockMoney) {
        this.lockMoney = lockMoney;
    }

    public Object getMainPicUrl() {
        return mainPicUrl;
    }

    public void setMainPicUrl(Object mainPicUrl) {
        this.mainPicUrl = mainPicUrl;
    }

    public Object getMap() {
        return map;
    }

    public void setMap(Object map) {
        this.map = map;
    }

    public Object getMbAccount() {
        return mbAccount;
    }

    public void setMbAccount(Object mbAccount) {
        this.mbAccount = mbAccount;
    }

    public Object getMbAccountid() {
        return mbAccountid;
    }

    public void setMbAccountid(Object mbAccountid) {
        this.mbAccountid = mbAccountid;
    }

    public Object getMemberMoney() {
        return memberMoney;
    }

    public void setMemberMoney(Object memberMoney) {
        this.memberMoney = memberMoney;
    }

    public Object getMemberid() {
        return memberid;
    }

    public void setMemberid(Object memberid) {
        this.memberid = memberid;
    }

    public Object getModuleName() {
        return moduleName;
    }

    public void setModuleName(Object moduleName) {
        this.moduleName = moduleName;
    }

    public String getMoneyName() {
        return moneyName;
    }

    public void setMoneyName(String moneyName) {
        this.moneyName = moneyName;
    }

    public String getMoneyTag() {
        return moneyTag;
    }

    public void setMoneyTag(String moneyTag) {
        this.moneyTag = moneyTag;
    }

    public Object getMoneys() {
        return moneys;
    }

    public void setMoneys(Object moneys) {
        this.moneys = moneys;
    }

    public Object getMoneystr() {
        return moneystr;
    }

    public void setMoneystr(Object moneystr) {
        this.moneystr = moneystr;
    }

    public Object getNewAccountBank() {
        return newAccountBank;
    }

    public void setNewAccountBank(Object newAccountBank) {
        this.newAccountBank = newAccountBank;
    }

    public Object getNewAccountNO() {
        return newAccountNO;
    }

    public void setNewAccountNO(Object newAccountNO) {
        this.newAccountNO = newAccountNO;
    }

    public Object getNewAccountName() {
        return newAccountName;
    }

    public void setNewAccountName(Object newAccountName) {
        this.newAccountName = newAccountName;
    }

    public Object getOrderid() {
        return orderid;
    }

    public void setOrderid(Object orderid) {
        this.orderid = orderid;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    /**
     * Returned as the raw String; this class defines no set of allowed states.
     */
    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public Object getPayTomoney() {
        return payTomoney;
    }

    public void setPayTomoney(Object payTomoney) {
        this.payTomoney = payTomoney;
    }

    /**
     * Callers comparing against the codes on the field must handle both numeric and text forms, as
     * noted there.
     */
    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public Object getPaytoman() {
        return paytoman;
    }

    public void setPaytoman(Object paytoman) {
        this.paytoman = paytoman;
    }

    public Object getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(Object seriesName) {
        this.seriesName = seriesName;
    }

    public Object getShowLackMoney() {
        return showLackMoney;
    }

    public void setShowLackMoney(Object showLackMoney) {
        this.showLackMoney = showLackMoney;
    }

    /**
     * Like allMoney and memberMoney, held as Object, so summing values needs a numeric conversion
     * first.
     */
    public Object getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(Object sumMoney) {
        this.sumMoney = sumMoney;
    }

    public Object getTableform() {
        return tableform;
    }

    public void setTableform(Object tableform) {
        this.tableform = tableform;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Object getTransfer() {
        return transfer;
    }

    public void setTransfer(Object transfer) {
        this.transfer = transfer;
    }

    public Object getTransferid() {
        return transferid;
    }

    public void setTransferid(Object transferid) {
        this.transferid = transferid;
    }

    public Object getTxAccount() {
        return txAccount;
    }

    public void setTxAccount(Object txAccount) {
        this.txAccount = txAccount;
    }

    /**
     * Last accessor; like the rest, it adds no logic beyond returning the field.
     */
    public Object getTxAccountid() {
        return txAccountid;
    }

    public void setTxAccountid(Object txAccountid) {
        this.txAccountid = txAccountid;
    }
}
