/*
 * Carries the full detail of one pricing item as a serializable holder whose fields are filled
 * only through setters and read back through getters, with no logic in between. Most values are
 * kept as Strings exactly as given, while keepPrice, otherFee, serFee and startBid are ints. The
 * two list fields and the nested IconsBean type carry repeated sub-items. Getters return the
 * stored objects themselves, so lists handed in or out stay shared with the bean.
 */
package com.pritebex.mobile.site.myself.pricing_cat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, any field change alters the computed one, and earlier
 * serialized copies then fail to deserialize.
 */
public class PricingCatDetailBean implements Serializable{
    /**
     * txFee is a String here, as in PricingCatBean, so the value can be copied across unchanged.
     */
    private String txFee;

    /**
     * State codes, flags and dates such as acOrderState, ifMortgage, accidentDate and
     * limitedEndtime are kept as raw Strings; no format is checked, so readers get exactly what
     * the setter was given, or null if it was never called.
     */
    private String acOrderState;
    private String acType;
    private String accidentDate;
    private String accidentsExplain;
    private String auctId;
    private String bidStaffId;
    private String carCity;
    private String carKey;
    private String carSource;
    private String drivLicense;
    private String freeOrderState;
    /**
     * highPrice is a String while startBid and keepPrice are ints, so comparing them needs parsing
     * first; for example a highPrice of "5000" must become 5000 before it can be checked against a
     * startBid of 4000.
     */
    private String highPrice;
    private String icId;
    private String ifMortgage;
    private String ifOverhaul;
    private String ifPeccancy;
    private String infoMargin;
    private String initialReg;
    /**
     * As an int, keepPrice defaults to 0 when never set, so a missing value looks the same as a
     * real zero; the same holds for otherFee, serFee and startBid.
     */
    private int keepPrice;
    private String licensePlate;
    private String limitedEndtime;
    private String localCity;
    private String mainPic;
    private String modelName;
    private String orderId;
    /**
     * otherFee is an int here but a String in PricingCatBean, so copying between them needs
     * parsing in one direction and formatting in the other.
     */
    private int otherFee;
    private String overhaulExplain;
    private String regLicense;
    private String remark;
    private String saleroomType;
    private String secondaryAcc;
    private int serFee;
    private String smallMainPic;
    private int startBid;
    private String startTime;
    private String strongRisk;
    private String transDay;
    private String transMargin;
    private String underwriteSum;
    private String usesNature;
    private String vehicleLicence;
    private String vin;
    private String vipFlag;
    private String waitDay;
    /**
     * icons is null until setIcons is called, so readers must handle null as well as an empty
     * list.
     */
    private List<IconsBean> icons;
    /**
     * The wildcard lets any list be stored, and elements can only be read back as Object; for the
     * bean to serialize, the list and each of its elements must themselves be Serializable, or a
     * NotSerializableException is thrown.
     */
    private List<?> picList;



    public String getTxFee() {
        return txFee;
    }

    public void setTxFee(String txFee) {
        this.txFee = txFee;
    }

    public String getAcOrderState() {
        return acOrderState;
    }

    public void setAcOrderState(String acOrderState) {
        this.acOrderState = acOrderState;
    }

    public String getAcType() {
        return acType;
    }

    public void setAcType(String acType) {
        this.acType = acType;
    }

    public String getAccidentDate() {
        return accidentDate;
    }

    public void setAccidentDate(String accidentDate) {
        this.accidentDate = accidentDate;
    }

    public String getAccidentsExplain() {
        return accidentsExplain;
    }

    public void setAccidentsExplain(String accidentsExplain) {
        this.accidentsExplain = accidentsExplain;
    }


    public String getBidStaffId() {
        return bidStaffId;
    }

    public void setBidStaffId(String bidStaffId) {
        this.bidStaffId = bidStaffId;
    }

    public String getCarCity() {
        return carCity;
    }

    public void setCarCity(String carCity) {
        this.carCity = carCity;
    }

    public String getCarKey() {
        return carKey;
    }

    public void setCarKey(String carKey) {
        this.carKey = carKey;
    }

    public String getCarSource() {
        return carSource;
    }

    public void setCarSource(String carSource) {
        this.carSource = carSource;
    }

    public String getDrivLicense() {
        return drivLicense;
    }

    public void setDrivLicense(String drivLicense) {
        this.drivLicense = drivLicense;
    }

    public String getFreeOrderState() {
        return freeOrderState;
    }

    public void setFreeOrderState(String freeOrderState) {
        this.freeOrderState = freeOrderState;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public String getIcId() {
        return icId;
    }

    public void setIcId(String icId) {
        this.icId = icId;
    }

    public String getIfMortgage() {
        return ifMortgage;
    }

    public void setIfMortgage(String ifMortgage) {
        this.ifMortgage = ifMortgage;
    }

    public String getIfOverhaul() {
        return ifOverhaul;
    }

    public void setIfOverhaul(String ifOverhaul) {
        this.ifOverhaul = ifOverhaul;
    }

    public String getIfPeccancy() {
        return ifPeccancy;
    }

    public void setIfPeccancy(String ifPeccancy) {
        this.ifPeccancy = ifPeccancy;
    }

    public String getInfoMargin() {
        return infoMargin;
    }

    public void setInfoMargin(String infoMargin) {
        this.infoMargin = infoMargin;
    }

    public String getInitialReg() {
        return initialReg;
    }

    public void setInitialReg(String initialReg) {
        this.initialReg = initialReg;
    }

    /**
     * Returns 0 both for an explicit zero and for a keepPrice that was never set.
     */
    public int getKeepPrice() {
        return keepPrice;
    }

    public void setKeepPrice(int keepPrice) {
        this.keepPrice = keepPrice;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getLimitedEndtime() {
        return limitedEndtime;
    }

    public void setLimitedEndtime(String limitedEndtime) {
        this.limitedEndtime = limitedEndtime;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The int field makes a missing fee read as 0, which adds nothing to a total rather than
     * failing.
     */
    public int getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(int otherFee) {
        this.otherFee = otherFee;
    }

    public String getOverhaulExplain() {
        return overhaulExplain;
    }

    public void setOverhaulExplain(String overhaulExplain) {
        this.overhaulExplain = overhaulExplain;
    }

    public String getRegLicense() {
        return regLicense;
    }

    public void setRegLicense(String regLicense) {
        this.regLicense = regLicense;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSaleroomType() {
        return saleroomType;
    }

    public void setSaleroomType(String saleroomType) {
        this.saleroomType = saleroomType;
    }

    public String getSecondaryAcc() {
        return secondaryAcc;
    }

    public void setSecondaryAcc(String secondaryAcc) {
        this.secondaryAcc = secondaryAcc;
    }

    public int getSerFee() {
        return serFee;
    }

    public void setSerFee(int serFee) {
        this.serFee = serFee;
    }

    public String getSmallMainPic() {
        return smallMainPic;
    }

    public void setSmallMainPic(String smallMainPic) {
        this.smallMainPic = smallMainPic;
    }

    public int getStartBid() {
        return startBid;
    }

    public void setStartBid(int startBid) {
        this.startBid = startBid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStrongRisk() {
        return strongRisk;
    }

    public void setStrongRisk(String strongRisk) {
        this.strongRisk = strongRisk;
    }

    public String getTransDay() {
        return transDay;
    }

    public void setTransDay(String transDay) {
        this.transDay = transDay;
    }

    public String getTransMargin() {
        return transMargin;
    }

    public void setTransMargin(String transMargin) {
        this.transMargin = transMargin;
    }

    public String getUnderwriteSum() {
        return underwriteSum;
    }

    public void setUnderwriteSum(String underwriteSum) {
        this.underwriteSum = underwriteSum;
    }

    public String getUsesNature() {
        return usesNature;
    }

    public void setUsesNature(String usesNature) {
        this.usesNature = usesNature;
    }

    public String getVehicleLicence() {
        return vehicleLicence;
    }

    public void setVehicleLicence(String vehicleLicence) {
        this.vehicleLicence = vehicleLicence;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getWaitDay() {
        return waitDay;
    }

    public void setWaitDay(String waitDay) {
        this.waitDay = waitDay;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean's contents.
     */
    public List<IconsBean> getIcons() {
        return icons;
    }

    /**
     * Keeps the caller's reference as given, so later edits the caller makes to that list show up
     * in the bean.
     */
    public void setIcons(List<IconsBean> icons) {
        this.icons = icons;
    }

    public List<?> getPicList() {
        return picList;
    }

    /**
     * Any element type is accepted here; nothing checks what the list holds.
     */
    public void setPicList(List<?> picList) {
        this.picList = picList;
    }

    /**
     * auctId's accessors sit after the list accessors but work the same as the rest: they store
     * and return the raw String.
     */
    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    /**
     * Static, so an IconsBean holds no link to an outer instance and can be built alone; it must
     * be Serializable because serializing a bean with a non-empty icons list writes each IconsBean
     * too.
     */
    public static class IconsBean implements Serializable {
        private String id;
        private String name;
        /**
         * nameValue is stored apart from name; the two are never derived from each other.
         */
        private String nameValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameValue() {
            return nameValue;
        }

        public void setNameValue(String nameValue) {
            this.nameValue = nameValue;
        }
    }



}
