/*
 * Carries one member's bank-account details, identity fields and balance figures as a serializable
 * value object. It is read and written only through plain getters and setters, which store and
 * return the given reference with no checks or conversion. The monetary and state fields are typed
 * Object, so they hold whatever value is assigned, and code reading them must convert or cast
 * before doing arithmetic or comparisons.
 */
package com.pritebex.mobile.site.myself.recharge.bean;

import java.io.Serializable;

public class AccountBalanceVo implements Serializable {
  private          String openName;
  private          String openBank;
  private          String accountName;
  /**
   * Spelled memebrId, so any mapping by field or property name must use this exact spelling for
   * the value to land here.
   */
  private          String memebrId;
  private          String payPassWord;
  private          String memberName;
  private          String realName;
  /**
   * Held as a String rather than a boolean, so callers test it by string comparison, and null
   * means it was never set.
   */
  private          String isReal;
  /**
   * The balance, available balance, frozen sum, credit and state fields are Object, so a number, a
   * string or null can be stored. Callers must check the runtime type before converting.
   */
  private          Object balance;
  private          Object canBalance;
  private          Object freezeSum;
  private          Object usedCredit;
  private          Object canUseCredit;
  private          Object accountState;
  /**
   * Also typed Object, unlike the other name fields, so a caller of the getter cannot assume it
   * holds a String.
   */
  private Object departName;
  private          String subAccount;  // 账号
  private          String supervisePhone;  // 客服电话

  public String getOpenBank() {
    return openBank;
  }

  public void setOpenBank(String openBank) {
    this.openBank = openBank;
  }

  public String getOpenName() {
    return openName;
  }

  public void setOpenName(String openName) {
    this.openName = openName;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public String getMemebrId() {
    return memebrId;
  }

  public void setMemebrId(String memebrId) {
    this.memebrId = memebrId;
  }

  public String getPayPassWord() {
    return payPassWord;
  }

  public void setPayPassWord(String payPassWord) {
    this.payPassWord = payPassWord;
  }

  public String getMemberName() {
    return memberName;
  }

  public void setMemberName(String memberName) {
    this.memberName = memberName;
  }

  public String getRealName() {
    return realName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public String getIsReal() {
    return isReal;
  }

  public void setIsReal(String isReal) {
    this.isReal = isReal;
  }

  public Object getBalance() {
    return balance;
  }

  public void setBalance(Object balance) {
    this.balance = balance;
  }

  public Object getCanBalance() {
    return canBalance;
  }

  public void setCanBalance(Object canBalance) {
    this.canBalance = canBalance;
  }

  public Object getFreezeSum() {
    return freezeSum;
  }

  public void setFreezeSum(Object freezeSum) {
    this.freezeSum = freezeSum;
  }

  public Object getUsedCredit() {
    return usedCredit;
  }

  public void setUsedCredit(Object usedCredit) {
    this.usedCredit = usedCredit;
  }

  public Object getCanUseCredit() {
    return canUseCredit;
  }

  public void setCanUseCredit(Object canUseCredit) {
    this.canUseCredit = canUseCredit;
  }

  public Object getAccountState() {
    return accountState;
  }

  public void setAccountState(Object accountState) {
    this.accountState = accountState;
  }

  public Object getDepartName() {
    return departName;
  }

  public void setDepartName(Object departName) {
    this.departName = departName;
  }

  public String getSubAccount() {
    return subAccount;
  }

  public void setSubAccount(String subAccount) {
    this.subAccount = subAccount;
  }

  public String getSupervisePhone() {
    return supervisePhone;
  }

  public void setSupervisePhone(String supervisePhone) {
    this.supervisePhone = supervisePhone;
  }
}
