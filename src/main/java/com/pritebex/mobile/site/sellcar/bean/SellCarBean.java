/*
 * Holds one sell-car record as plain mutable state: a top-level object with ten string fields plus
 * one nested AcAlterbasicInfoBean that carries the detailed per-vehicle values. Both classes only
 * get and set fields, with no validation, conversion or cross-field logic, so every date, price,
 * id and flag is stored and returned exactly as the caller set it. Six names (accidentDate,
 * bidStartTime, initialRegistration, limitedEndtime, registration, strongRisk) exist at both
 * levels as separate fields that nothing keeps in step. Both classes implement Serializable, so
 * the nested object is written and read along with the outer one.
 */
package com.pritebex.mobile.site.sellcar.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class SellCarBean implements Serializable{

    /**
     * Null until setAcAlterbasicInfo is called, because this class never creates the nested object
     * itself. Callers that read nested values through getAcAlterbasicInfo must check for null
     * first.
     */
    private AcAlterbasicInfoBean acAlterbasicInfo;
    /**
     * Kept as a single raw string, unlike acAlterbasicInfo which is a structured bean. Any parsing
     * of its content is left to the caller.
     */
    private String acBasicInfo;
    private String acEntrustInfo;
    private String acFlowDisposeInfo;
    /**
     * Separate from AcAlterbasicInfoBean.accidentDate, and the same holds for the other five names
     * shared with the nested bean. Setting one copy leaves the other unchanged, so code that
     * updates such a value must decide which copy it writes and which it reads.
     */
    private String accidentDate;
    /**
     * Stored as text with no format check. Plain string comparison orders two times correctly only
     * if every value uses the same fixed-width layout; otherwise the caller must parse them before
     * comparing.
     */
    private String bidStartTime;
    private String freeBasicInfo;
    private String initialRegistration;
    private String limitedEndtime;
    private String registration;
    private String strongRisk;

    /**
     * Returns the stored reference itself, so changes made through the returned object are seen
     * through this bean as well.
     */
    public AcAlterbasicInfoBean getAcAlterbasicInfo() {
        return acAlterbasicInfo;
    }

    /**
     * Stores the reference as given; passing null removes the nested detail, and later reads of
     * getAcAlterbasicInfo return null.
     */
    public void setAcAlterbasicInfo(AcAlterbasicInfoBean acAlterbasicInfo) {
        this.acAlterbasicInfo = acAlterbasicInfo;
    }

    public String getAcBasicInfo() {
        return acBasicInfo;
    }

    public void setAcBasicInfo(String acBasicInfo) {
        this.acBasicInfo = acBasicInfo;
    }

    public String getAcEntrustInfo() {
        return acEntrustInfo;
    }

    public void setAcEntrustInfo(String acEntrustInfo) {
        this.acEntrustInfo = acEntrustInfo;
    }

    public String getAcFlowDisposeInfo() {
        return acFlowDisposeInfo;
    }

    public void setAcFlowDisposeInfo(String acFlowDisposeInfo) {
        this.acFlowDisposeInfo = acFlowDisposeInfo;
    }

    public String getAccidentDate() {
        return accidentDate;
    }

    public void setAccidentDate(String accidentDate) {
        this.accidentDate = accidentDate;
    }

    public String getBidStartTime() {
        return bidStartTime;
    }

    public void setBidStartTime(String bidStartTime) {
        this.bidStartTime = bidStartTime;
    }

    public String getFreeBasicInfo() {
        return freeBasicInfo;
    }

    public void setFreeBasicInfo(String freeBasicInfo) {
        this.freeBasicInfo = freeBasicInfo;
    }

    public String getInitialRegistration() {
        return initialRegistration;
    }

    public void setInitialRegistration(String initialRegistration) {
        this.initialRegistration = initialRegistration;
    }

    public String getLimitedEndtime() {
        return limitedEndtime;
    }

    public void setLimitedEndtime(String limitedEndtime) {
        this.limitedEndtime = limitedEndtime;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getStrongRisk() {
        return strongRisk;
    }

    public void setStrongRisk(String strongRisk) {
        this.strongRisk = strongRisk;
    }

    /**
     * Static nested class, so it can be created, filled and serialized without an enclosing
     * SellCarBean. It also has no declared serialVersionUID, so its implicit one shifts whenever
     * its field set changes, just as for the outer class.
     */
    public static class AcAlterbasicInfoBean implements Serializable{

        /**
         * Every field here is a String that defaults to null, so a freshly constructed instance
         * has all 50 values unset until the caller fills them.
         */
        private String acOrderId;
        private String acType;
        private String accidentDate;
        private String accidentProcess;
        private String accidentsExplain;
        private String bidStartTime;
        /**
         * Durations and counts such as bidTimeLen, transDay and waitDay are text. For example,
         * Integer.parseInt(getWaitDay()) throws NumberFormatException while the field is still
         * null or holds non-digit text.
         */
        private String bidTimeLen;
        /**
         * Id fields (brand1Id, brand2Id, seriesId, modelId) are independent of the text fields
         * brandModel and modelName. Setting an id does not update the matching name, and setting a
         * name does not update the id.
         */
        private String brand1Id;
        private String brand2Id;
        private String brandModel;
        /**
         * carCity/carProv and localCity/localProv are two separate pairs of fields. Nothing here
         * relates one pair to the other or fills one from the other.
         */
        private String carCity;
        private String carKey;
        private String carProv;
        /**
         * Amounts such as compensateSum, highAuctionPrice, keepPrice, otherFee, startBid,
         * transMargin and underwriteSum are strings, so arithmetic needs parsing first. For
         * example, new BigDecimal(getStartBid()) throws NullPointerException while the field is
         * unset and NumberFormatException on text like "abc".
         */
        private String compensateSum;
        private String disposeWay;
        private String engineNumber;
        private String filialeId;
        private String headId;
        private String highAuctionPrice;
        private String icCarId;
        private String icStaff;
        /**
         * ifMortgage, ifOverhaul, ifPeccancy and isTotalLoss are strings, not booleans. The class
         * fixes no encoding for yes or no, so writers and readers must agree on the text they use.
         */
        private String ifMortgage;
        private String ifOverhaul;
        private String ifPeccancy;
        private String initialRegistration;
        private String insuranceCompany;
        private String isTotalLoss;
        private String keepPrice;
        /**
         * Identifiers such as licensePlate, engineNumber, vehicleLicence and vin are kept exactly
         * as given, with no length, case or character checks.
         */
        private String licensePlate;
        private String limitedEndtime;
        private String localCity;
        private String localProv;
        private String modelId;
        private String modelName;
        private String otherFee;
        private String overhaulExplain;
        private String registration;
        private String secondaryAcc;
        private String seriesId;
        private String startBid;
        private String strongRisk;
        private String successStories;
        private String tradeId;
        private String transDay;
        private String transMargin;
        private String underwriteSum;
        private String usesNature;
        private String vehicleLicence;
        private String vin;
        private String waitDay;

        /**
         * Each accessor below is a direct field read or write. A setter called with null stores
         * null, and the getter then returns null.
         */
        public String getAcOrderId() {
            return acOrderId;
        }

        public void setAcOrderId(String acOrderId) {
            this.acOrderId = acOrderId;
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

        public String getAccidentProcess() {
            return accidentProcess;
        }

        public void setAccidentProcess(String accidentProcess) {
            this.accidentProcess = accidentProcess;
        }

        public String getAccidentsExplain() {
            return accidentsExplain;
        }

        public void setAccidentsExplain(String accidentsExplain) {
            this.accidentsExplain = accidentsExplain;
        }

        public String getBidStartTime() {
            return bidStartTime;
        }

        public void setBidStartTime(String bidStartTime) {
            this.bidStartTime = bidStartTime;
        }

        public String getBidTimeLen() {
            return bidTimeLen;
        }

        public void setBidTimeLen(String bidTimeLen) {
            this.bidTimeLen = bidTimeLen;
        }

        public String getBrand1Id() {
            return brand1Id;
        }

        public void setBrand1Id(String brand1Id) {
            this.brand1Id = brand1Id;
        }

        public String getBrand2Id() {
            return brand2Id;
        }

        public void setBrand2Id(String brand2Id) {
            this.brand2Id = brand2Id;
        }

        public String getBrandModel() {
            return brandModel;
        }

        public void setBrandModel(String brandModel) {
            this.brandModel = brandModel;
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

        public String getCarProv() {
            return carProv;
        }

        public void setCarProv(String carProv) {
            this.carProv = carProv;
        }

        public String getCompensateSum() {
            return compensateSum;
        }

        public void setCompensateSum(String compensateSum) {
            this.compensateSum = compensateSum;
        }

        public String getDisposeWay() {
            return disposeWay;
        }

        public void setDisposeWay(String disposeWay) {
            this.disposeWay = disposeWay;
        }

        public String getEngineNumber() {
            return engineNumber;
        }

        public void setEngineNumber(String engineNumber) {
            this.engineNumber = engineNumber;
        }

        public String getFilialeId() {
            return filialeId;
        }

        public void setFilialeId(String filialeId) {
            this.filialeId = filialeId;
        }

        public String getHeadId() {
            return headId;
        }

        public void setHeadId(String headId) {
            this.headId = headId;
        }

        public String getHighAuctionPrice() {
            return highAuctionPrice;
        }

        public void setHighAuctionPrice(String highAuctionPrice) {
            this.highAuctionPrice = highAuctionPrice;
        }

        public String getIcCarId() {
            return icCarId;
        }

        public void setIcCarId(String icCarId) {
            this.icCarId = icCarId;
        }

        public String getIcStaff() {
            return icStaff;
        }

        public void setIcStaff(String icStaff) {
            this.icStaff = icStaff;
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

        public String getInitialRegistration() {
            return initialRegistration;
        }

        public void setInitialRegistration(String initialRegistration) {
            this.initialRegistration = initialRegistration;
        }

        public String getInsuranceCompany() {
            return insuranceCompany;
        }

        public void setInsuranceCompany(String insuranceCompany) {
            this.insuranceCompany = insuranceCompany;
        }

        public String getIsTotalLoss() {
            return isTotalLoss;
        }

        public void setIsTotalLoss(String isTotalLoss) {
            this.isTotalLoss = isTotalLoss;
        }

        public String getKeepPrice() {
            return keepPrice;
        }

        public void setKeepPrice(String keepPrice) {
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

        public String getLocalProv() {
            return localProv;
        }

        public void setLocalProv(String localProv) {
            this.localProv = localProv;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getOtherFee() {
            return otherFee;
        }

        public void setOtherFee(String otherFee) {
            this.otherFee = otherFee;
        }

        public String getOverhaulExplain() {
            return overhaulExplain;
        }

        public void setOverhaulExplain(String overhaulExplain) {
            this.overhaulExplain = overhaulExplain;
        }

        public String getRegistration() {
            return registration;
        }

        public void setRegistration(String registration) {
            this.registration = registration;
        }

        public String getSecondaryAcc() {
            return secondaryAcc;
        }

        public void setSecondaryAcc(String secondaryAcc) {
            this.secondaryAcc = secondaryAcc;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getStartBid() {
            return startBid;
        }

        public void setStartBid(String startBid) {
            this.startBid = startBid;
        }

        public String getStrongRisk() {
            return strongRisk;
        }

        public void setStrongRisk(String strongRisk) {
            this.strongRisk = strongRisk;
        }

        public String getSuccessStories() {
            return successStories;
        }

        public void setSuccessStories(String successStories) {
            this.successStories = successStories;
        }

        public String getTradeId() {
            return tradeId;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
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

        /**
         * Like every other field in this class, waitDay stays null until its setter runs; no field
         * has a default value.
         */
        public String getWaitDay() {
            return waitDay;
        }

        public void setWaitDay(String waitDay) {
            this.waitDay = waitDay;
        }
    }
}
