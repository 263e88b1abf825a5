/*
 * A Serializable contact record used both as a row of the contact list and as the edit page's
 * payload. On the edit page, alTypes carries the selectable types and type holds the chosen one's
 * detailId. The nested AlTypesBean is the option type, pairing a submitted id with a shown name.
 * It must stay Serializable because the list is serialized along with the outer object.
 */
package com.pritebex.mobile.site.myself.setting.information.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 业务联系人：列表（app/memAccountInfo!initLinkManInfo.do）的一行，也是编辑页
 * （app/memAccountInfo!initWhenEditLinkMan.do）的 object，编辑页另带类型选项 alTypes。
 */
public class MyLinkMan implements Serializable {
    private String linkId;
    private String name;
    /** 类型的 detailId */
    private String type;
    private String idCard;
    private String phone;
    /** 固定电话 */
    private String tel;
    private String email;
    private String qq;
    private String otherContact;
    private String address;
    /**
     * Declared as the concrete ArrayList, which is a Serializable type. The list is only
     * serializable if every element is, which is why AlTypesBean implements Serializable.
     */
    private ArrayList<AlTypesBean> alTypes;

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getOtherContact() {
        return otherContact;
    }

    public void setOtherContact(String otherContact) {
        this.otherContact = otherContact;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<AlTypesBean> getAlTypes() {
        return alTypes;
    }

    public void setAlTypes(ArrayList<AlTypesBean> alTypes) {
        this.alTypes = alTypes;
    }

    /**
     * 联系人类型选项：detailId 是提交的值，detailName 是显示的名称。
     */
    public static class AlTypesBean implements Serializable {
        /**
         * The class is static nested, so its instances hold no reference to an enclosing MyLinkMan
         * and can be created and serialized on their own. detailId is the value matched against
         * the outer type field.
         */
        private String detailId;
        private String detailName;

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getDetailName() {
            return detailName;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }
    }
}
