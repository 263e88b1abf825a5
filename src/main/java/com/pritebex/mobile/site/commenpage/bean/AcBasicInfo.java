/*
 * Holds one record's fields as a serializable bean. Every value is a private field with a plain
 * getter and setter, and there is no validation, conversion or derived value anywhere. Amounts and
 * flags are Strings, fee and range figures are Double, dates are Calendar and counts are Integer,
 * so a caller needing arithmetic or comparison must parse or unbox them itself. The two
 * constructors differ only in whether acOrderId is preset; every other field starts as null.
 */
package com.pritebex.mobile.site.commenpage.bean;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Every field type used here (String, Double, Integer, Calendar) is serializable, so a new field
 * of a non-serializable type would make writing an instance throw NotSerializableException.
 */
public class AcBasicInfo implements Serializable {
    /**
     * The only field the one-argument constructor fills; it can still be replaced later through
     * setAcOrderId.
     */
    private String acOrderId;
    private String headId;
    private String filialeId;
    private String modelId;
    private String modelName;
    private String icStaff;
    /**
     * Stored as text rather than a number, so any sum or comparison needs parsing first, and a
     * null or non-numeric value fails at that point rather than here.
     */
    private String compensateSum;
    private String disposeWay;
    private String icCarId;
    private String licensePlate;
    private String carProv;
    private String carCity;
    private String localProv;
    private String localCity;

    /**
     * 车型
     */
    private String brandModel;
    /**
     * Kept as a String like startBid and maxPrice, while otherFee, serFee, rate, minValue and
     * maxValue below are Double; nothing in this class converts between the two groups.
     */
    private String suggestPrice;

    private String suggestAmount;

    /**
     * 最低报价
     */
    private String startBid;

    /**
     *二级事故车类型
     */
    private String secondaryAcc;

    /**
     * 事故说明
     */
    private String accidentsExplain;

    /**
     * 大修说明
     */
    private String overhaulExplain;

    /**
     * Returns the boxed Double as stored, so it is null until setOtherFee runs, and unboxing that
     * null into a double would throw NullPointerException.
     */
    public Double getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(Double otherFee) {
        this.otherFee = otherFee;
    }

    /**
     * Same null rule as getOtherFee: the boxed value is returned untouched.
     */
    public Double getSerFee() {
        return serFee;
    }

    public void setSerFee(Double serFee) {
        this.serFee = serFee;
    }

    /**
     * No scaling or unit conversion happens here; whatever number the setter received is what
     * callers read back.
     */
    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    /**
     * minValue and maxValue are set independently, and nothing checks that minValue is not greater
     * than maxValue.
     */
    public Double getMinValue() {
        return minValue;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 尾款费用
     */
    private Double otherFee;

    /**
     *服务费
     */
    private Double serFee;

    /**
     *年息
     */
    private Double rate;

    /**
     * 最小返还钱数
     */
    private Double minValue;

    /**
     * 最大返还钱数
     */
    private Double maxValue;

    /**
     * 最低报价文字
     */
    private String message;


    /**
     * Plain text with no formatting applied; it is not derived from startBid, so the two can
     * disagree if only one is set.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(String suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public String getSuggestAmount() {
        return suggestAmount;
    }

    public void setSuggestAmount(String suggestAmount) {
        this.suggestAmount = suggestAmount;
    }

    public String getStartBid() {
        return startBid;
    }

    public void setStartBid(String startBid) {
        this.startBid = startBid;
    }

    public String getSecondaryAcc() {
        return secondaryAcc;
    }

    public void setSecondaryAcc(String secondaryAcc) {
        this.secondaryAcc = secondaryAcc;
    }

    public String getAccidentsExplain() {
        return accidentsExplain;
    }

    public void setAccidentsExplain(String accidentsExplain) {
        this.accidentsExplain = accidentsExplain;
    }

    public String getOverhaulExplain() {
        return overhaulExplain;
    }

    public void setOverhaulExplain(String overhaulExplain) {
        this.overhaulExplain = overhaulExplain;
    }

    /**
     * Identification fields are stored exactly as given, with no trimming, case change or format
     * check.
     */
    private String engineNumber;
    private String vin;
    private String underwriteSum;
    private String successStories;
    private String acType;
    /**
     * Calendar is mutable, and the getter hands back the same instance the setter received, so
     * changing it through one reference changes it for every holder of this bean.
     */
    private Calendar accidentDate;
    private String insuranceCompany;
    private String accidentProcess;
    /**
     * Yes/no style flags here are Strings, and their allowed values are not checked, so callers
     * must agree on the exact text used.
     */
    private String ifMortgage;
    private String ifPeccancy;
    private String usesNature;
    /**
     * Boxed Integer counts are null when never set, which callers must handle before unboxing.
     */
    private Integer carKey;
    private Calendar registration;
    private Integer vehicleLicence;
    /**
     * A separate Calendar from registration; the two are never compared or synchronised by this
     * class.
     */
    private Calendar initialRegistration;
    private Calendar limitedEndtime;
    private Calendar strongRisk;
    private String seriesId;
    private String ifOverhaul;
    /**
     * Boxed so that "not set" (null) can be told apart from zero days.
     */
    private Integer waitDay;

    /**
     * Declared above its field at the end of this block; field order in a Java class does not
     * affect access.
     */
    public String getIsTotalLoss() {
        return isTotalLoss;
    }

    public void setIsTotalLoss(String isTotalLoss) {
        this.isTotalLoss = isTotalLoss;
    }

    /**
     * Returned as text like the other String prices, so it cannot be compared numerically with
     * maxValue without parsing.
     */
    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    private String maxPrice;
    private String isTotalLoss;

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    private String auctId;//拍卖单ID

    /**
     * Returns the stored Calendar instance itself, with the same shared-mutation rule as
     * accidentDate.
     */
    public Calendar getRegistration() {
        return registration;
    }

    public void setRegistration(Calendar registration) {
        this.registration = registration;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    /**
     * May return null when setWaitDay was never called.
     */
    public Integer getWaitDay() {

        return waitDay;
    }

    public void setWaitDay(Integer waitDay) {
        this.waitDay = waitDay;
    }




    /**
     * 是否大修
     */
    public String getIfOverhaul() {
        return ifOverhaul;
    }

    public void setIfOverhaul(String ifOverhaul) {
        this.ifOverhaul = ifOverhaul;
    }

    /**
     * Two separate ids with their own getters and setters; nothing links either of them to
     * seriesId or modelId.
     */
    private String brand1Id;
    private String brand2Id;


    /**
     * Leaves every field null, including acOrderId, so each value must be filled through its
     * setter.
     */
    public AcBasicInfo() {
        super();
    }

    /**
     * Presets only acOrderId; for example new AcBasicInfo("A1") has getAcOrderId() equal to "A1"
     * and every other getter returning null.
     */
    public AcBasicInfo(String acOrderId) {
        super();
        this.acOrderId = acOrderId;
    }

    public String getAcOrderId() {
        return this.acOrderId;
    }

    public void setAcOrderId(String acOrderId) {
        this.acOrderId = acOrderId;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getFilialeId() {
        return filialeId;
    }

    public void setFilialeId(String filialeId) {
        this.filialeId = filialeId;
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

    public String getIcStaff() {
        return icStaff;
    }

    public void setIcStaff(String icStaff) {
        this.icStaff = icStaff;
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

    public String getIcCarId() {
        return icCarId;
    }

    public void setIcCarId(String icCarId) {
        this.icCarId = icCarId;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getCarProv() {
        return carProv;
    }

    public void setCarProv(String carProv) {
        this.carProv = carProv;
    }

    public String getCarCity() {
        return carCity;
    }

    public void setCarCity(String carCity) {
        this.carCity = carCity;
    }

    public String getLocalProv() {
        return localProv;
    }

    public void setLocalProv(String localProv) {
        this.localProv = localProv;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getUnderwriteSum() {
        return underwriteSum;
    }

    public void setUnderwriteSum(String underwriteSum) {
        this.underwriteSum = underwriteSum;
    }

    public String getSuccessStories() {
        return successStories;
    }

    public void setSuccessStories(String successStories) {
        this.successStories = successStories;
    }

    public String getAcType() {
        return acType;
    }

    public void setAcType(String acType) {
        this.acType = acType;
    }

    public Calendar getAccidentDate() {
        return accidentDate;
    }

    public void setAccidentDate(Calendar accidentDate) {
        this.accidentDate = accidentDate;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getAccidentProcess() {
        return accidentProcess;
    }

    public void setAccidentProcess(String accidentProcess) {
        this.accidentProcess = accidentProcess;
    }

    public String getIfMortgage() {
        return ifMortgage;
    }

    public void setIfMortgage(String ifMortgage) {
        this.ifMortgage = ifMortgage;
    }

    public String getIfPeccancy() {
        return ifPeccancy;
    }

    public void setIfPeccancy(String ifPeccancy) {
        this.ifPeccancy = ifPeccancy;
    }

    public String getUsesNature() {
        return usesNature;
    }

    public void setUsesNature(String usesNature) {
        this.usesNature = usesNature;
    }

    public Integer getCarKey() {
        return carKey;
    }

    public void setCarKey(Integer carKey) {
        this.carKey = carKey;
    }

    public Integer getVehicleLicence() {
        return vehicleLicence;
    }

    public void setVehicleLicence(Integer vehicleLicence) {
        this.vehicleLicence = vehicleLicence;
    }

    public Calendar getInitialRegistration() {
        return initialRegistration;
    }

    public void setInitialRegistration(Calendar initialRegistration) {
        this.initialRegistration = initialRegistration;
    }

    public Calendar getLimitedEndtime() {
        return limitedEndtime;
    }

    public void setLimitedEndtime(Calendar limitedEndtime) {
        this.limitedEndtime = limitedEndtime;
    }

    public Calendar getStrongRisk() {
        return strongRisk;
    }

    public void setStrongRisk(Calendar strongRisk) {
        this.strongRisk = strongRisk;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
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
}
