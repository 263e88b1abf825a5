/*
 * Carries one enterprise's qualification data, both as the server returns it and as the form pages
 * pass it along. It has getters for every field but setters for only some of them.
 */
package com.pritebex.mobile.site.myself.ScrappedCar.event;

import java.io.Serializable;

/**
 * 报废企业资质（appNotIntercept/list!initBaofei.do 的 object1，也是资质表单各页之间用 EventBus 传的数据）。
 * type: 1 未申请, 2 审核中, 3 已通过, 4 审核失败（见 auditReason）。图片字段是服务器路径或本地压缩图路径。
 */
public class EnterpriseInfor implements Serializable {

    /**
     * Being an int, it stays 0 when the payload leaves it out, and 0 lies outside the 1 to 4 codes
     * the class comment lists.
     */
    private int type;
    /**
     * enterpriseName, organizationalCode, companyPhone and companyAddress have getters but no
     * setters, so code outside this class cannot change them once the object is filled.
     */
    private String enterpriseName;
    private String organizationalCode;
    private String legalPerson;
    private String companyPhone;
    private String companyProv;
    private String companyCity;
    private String companyAddress;
    /**
     * The four image fields have setters, so a form page can replace a server path with a local
     * compressed path before passing the object on.
     */
    private String businessLicense;
    private String abandonedProve;
    private String frontCard;
    private String backCard;
    private String adviserPhone;
    /**
     * Has no setter; per the class comment it holds the reason shown when type marks a failed
     * review.
     */
    private String auditReason;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getOrganizationalCode() {
        return organizationalCode;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompanyProv() {
        return companyProv;
    }

    public void setCompanyProv(String companyProv) {
        this.companyProv = companyProv;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getAbandonedProve() {
        return abandonedProve;
    }

    public void setAbandonedProve(String abandonedProve) {
        this.abandonedProve = abandonedProve;
    }

    public String getFrontCard() {
        return frontCard;
    }

    public void setFrontCard(String frontCard) {
        this.frontCard = frontCard;
    }

    public String getBackCard() {
        return backCard;
    }

    public void setBackCard(String backCard) {
        this.backCard = backCard;
    }

    public String getAdviserPhone() {
        return adviserPhone;
    }

    public void setAdviserPhone(String adviserPhone) {
        this.adviserPhone = adviserPhone;
    }

    public String getAuditReason() {
        return auditReason;
    }
}
