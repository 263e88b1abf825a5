/*
 * Describes one bank card linked to a member as a serializable bean. RefundActivity builds a list
 * of these with Gson from the alMemAccount array and passes that ArrayList to the next screen as
 * an Intent extra, which works because each element is Serializable. Besides the card fields, it
 * keeps a UI-only selection flag.
 */
package com.pritebex.mobile.site.myself.recharge.bean;

import java.io.Serializable;

public class BankCardInfro implements Serializable {
  private String  accountName;
  private String  remark;         // 备注
  private String  accountId;      // 账户id
  private String  accountNum;
  private String  setDate;
  private String  openBank;
  private String  accountType;
  private String  belongId;
  private String  setStaff;
  /**
   * Kept as a String, so a default card is recognised by comparing text, not by a boolean test.
   */
  private String isDefault;
  private String  openName;
  private String  bankAccount;    // 卡号
  /**
   * Starts false. Gson fills fields by name and keeps this initializer when the JSON has no
   * isChecked key, so a freshly parsed card is unselected.
   */
  private Boolean isChecked = false;

  public String getIsDefault() {
    return isDefault;
  }

  public void setIsDefault(String isDefault) {
    this.isDefault = isDefault;
  }

  /**
   * getChecked/setChecked and getIsChecked/setIsChecked read and write the same isChecked field,
   * so a change made through either pair is seen by the other.
   */
  public Boolean getChecked() {
    return isChecked;
  }

  public void setChecked(Boolean checked) {
    isChecked = checked;
  }

  public String getOpenName() {
    return openName;
  }

  public void setOpenName(String openName) {
    this.openName = openName;
  }

  public Boolean getIsChecked() {
    return isChecked;
  }

  public void setIsChecked(Boolean isChecked) {
    this.isChecked = isChecked;
  }

  public String getAccountNum() {
    return accountNum;
  }

  public void setAccountNum(String accountNum) {
    this.accountNum = accountNum;
  }

  public String getSetDate() {
    return setDate;
  }

  public void setSetDate(String setDate) {
    this.setDate = setDate;
  }

  public String getOpenBank() {
    return openBank;
  }

  public void setOpenBank(String openBank) {
    this.openBank = openBank;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public String getAccountId() {
    return accountId;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getBelongId() {
    return belongId;
  }

  public void setBelongId(String belongId) {
    this.belongId = belongId;
  }

  public String getAccountType() {
    return accountType;
  }

  public void setAccountType(String accountType) {
    this.accountType = accountType;
  }

  public String getSetStaff() {
    return setStaff;
  }

  public void setSetStaff(String setStaff) {
    this.setStaff = setStaff;
  }

  public String getBankAccount() {
    return bankAccount;
  }

  public void setBankAccount(String bankAccount) {
    this.bankAccount = bankAccount;
  }
}
