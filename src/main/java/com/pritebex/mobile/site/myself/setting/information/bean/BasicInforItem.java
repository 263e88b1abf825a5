/*
 * A plain Serializable holder for a member's account and identity data. It has no logic. Each
 * field is written through its setter and read back through its getter, and stays null until set.
 * Because the object travels as an Intent extra, every field must remain Serializable. Renaming a
 * field changes the serialized form and any name-based mapping that fills it.
 */
package com.pritebex.mobile.site.myself.setting.information.bean;

import java.io.Serializable;

/**
 * 会员基本信息（app/memAccountInfo!initBasicInfo.do 的 object）：账户、实名信息、所在省市和三张证件照地址。
 * AuthenticationFailActivity 把它作为 extra 交给认证第一步，所以可序列化。
 */
public class BasicInforItem implements Serializable {
    /** 登录账户名 */
    private String memberName;
    private String phone;
    private String realName;
    /**
     * The ID card number is kept as a String, so leading zeros and a trailing letter survive
     * unchanged.
     */
    private String idcard;
    private String address;
    /**
     * Province and city are kept as id strings, not as display names.
     */
    private String provincesId;
    private String cityId;
    /** 身份证人像面照片地址 */
    private String positiveId;
    /** 身份证国徽面照片地址 */
    private String backId;
    /** 本人照片地址 */
    private String handPic;
    /** 人工审核客服电话 */
    private String staffBPhone;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvincesId() {
        return provincesId;
    }

    public void setProvincesId(String provincesId) {
        this.provincesId = provincesId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPositiveId() {
        return positiveId;
    }

    public void setPositiveId(String positiveId) {
        this.positiveId = positiveId;
    }

    public String getBackId() {
        return backId;
    }

    public void setBackId(String backId) {
        this.backId = backId;
    }

    public String getHandPic() {
        return handPic;
    }

    public void setHandPic(String handPic) {
        this.handPic = handPic;
    }

    public String getStaffBPhone() {
        return staffBPhone;
    }

    public void setStaffBPhone(String staffBPhone) {
        this.staffBPhone = staffBPhone;
    }
}
