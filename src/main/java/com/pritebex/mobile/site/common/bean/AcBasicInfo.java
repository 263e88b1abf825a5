/*
 * Stores one order's record as a mutable, serializable bean in which every value is set and read
 * through plain getter/setter pairs, with no checks, conversion or derived values. Most values are
 * kept as text, including money amounts and yes/no style flags. A group of fees, a rate and two
 * bounds are boxed Double, a few counts are boxed Integer, and dates are Calendar objects, so any
 * value that was never set reads back as null. A nested info object carries a separate small set
 * of strings. Callers parse, validate and convert values themselves.
 */
package com.pritebex.mobile.site.common.bean;

import java.io.Serializable;
import java.util.Calendar;

public class AcBasicInfo implements Serializable {

	/**
	 * The field is named after its own type, which Java allows because field and type names are
	 * looked up separately. Because info is an inner, non-static class, each instance is created
	 * from an existing AcBasicInfo (outer.new info()) and holds a hidden reference to it.
	 * Serializing an info object therefore also writes that outer bean.
	 */
	private info info;
	private String acType;

	/**
	 * Calendar is mutable and the getter returns this same object rather than a copy, so a caller
	 * that edits the returned date also changes this bean. The same holds for the other Calendar
	 * fields below.
	 */
	private Calendar accidentDate;

	private String accidentProcess;

	private String acOrderId;

	private String auctId;

	private String brand1Id;

	private String brand2Id;

	private String brandModel;

	private String carCity;

	private String carProv;

	/**
	 * Amounts such as this one are stored as text, so parsing and number format are left to the
	 * code that reads them. An unset amount is null, not zero.
	 */
	private String compensateSum;

	private String disposeWay;

	private String engineNumber;

	private String filialeId;

	private String headId;

	private String icCarId;

	private String icStaff;

	/**
	 * Flag-like values are strings as well, and the bean places no limit on which texts may be
	 * stored in them.
	 */
	private String ifMortgage;

	private String ifOverhaul;

	private String ifPeccancy;

	private Calendar initialRegistration;

	private String insuranceCompany;

	private String isTotalLoss;

	private String levelId;

	private String licensePlate;

	private Calendar limitedEndtime;

	private String localCity;

	private String localProv;

	private String seriesId;

	private String underwriteSum;

	private String successStories;

	private String usesNature;

	/**
	 * Boxed Integer, so null means unset, and unboxing an unset value into an int throws
	 * NullPointerException. The same applies to waitDay and carKey.
	 */
	private Integer vehicleLicence;

	private String vin;

	private Integer waitDay;

	private String modelId;

	private String modelName;

	private Calendar strongRisk;

	private Calendar registration;

	private Integer carKey;

	private String status;
	private String sellAmount;
	private String repairCost;
	private String otherCost;
	private String txCost;
	/**
	 * The fees, rate and bounds in this group are boxed Double, unlike the string amounts around
	 * them. Arithmetic on them must handle null first.
	 */
	private Double handingFee;
	private Double otherFee;
	private Double serFee;
	/**
	 * AddPriceBean holds rate, minValue and maxValue as String, so values moved between the two
	 * beans need parsing or formatting in each direction.
	 */
	private Double rate;
	private Double minValue;
	private Double maxValue;
	/**
	 * This field is independent of the message field inside the nested info object; setting one
	 * leaves the other unchanged.
	 */
	private String message;
	private String suggestPrice;
	private String suggestAmount;
	private String startBid;
	private String secondaryAcc;
	private String accidentsExplain;
	private String overhaulExplain;
	private String maxPrice;
	private String redEnvelope;
	private String silverVipNum;
	/**
	 * Two accessor pairs read and write this one field:
	 * getIsFixedPlatformFee/setIsFixedPlatformFee and getFixedPlatformFee/setFixedPlatformFee. A
	 * change made through either pair is seen by both.
	 */
	private String isFixedPlatformFee;
	private String keepPrice;
	private String getcarFee;
	private String isShowTotalFee;

	/**
	 * Kept as a String rather than a boolean, so whatever flag text is supplied passes through
	 * unchanged. Callers must compare the text themselves.
	 */
	public String getIsShowTotalFee() {
		return isShowTotalFee;
	}

	public void setIsShowTotalFee(String isShowTotalFee) {
		this.isShowTotalFee = isShowTotalFee;
	}

	public String getKeepPrice() {
		return keepPrice;
	}

	public void setKeepPrice(String keepPrice) {
		this.keepPrice = keepPrice;
	}

	public String getGetcarFee() {
		return getcarFee;
	}

	public void setGetcarFee(String getcarFee) {
		this.getcarFee = getcarFee;
	}

	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public String getRedEnvelope() {
		return redEnvelope;
	}

	public void setRedEnvelope(String redEnvelope) {
		this.redEnvelope = redEnvelope;
	}

	public String getIsFixedPlatformFee() {
		return isFixedPlatformFee;
	}

	public void setIsFixedPlatformFee(String isFixedPlatformFee) {
		this.isFixedPlatformFee = isFixedPlatformFee;
	}

	public String getSilverVipNum() {
		return silverVipNum;
	}

	public void setSilverVipNum(String silverVipNum) {
		this.silverVipNum = silverVipNum;
	}

	/**
	 * Returns the same field as getIsFixedPlatformFee. JavaBeans-style introspection therefore
	 * sees two properties, isFixedPlatformFee and fixedPlatformFee, backed by one value.
	 */
	public String getFixedPlatformFee() {
		return isFixedPlatformFee;
	}

	/**
	 * Writes the same field as setIsFixedPlatformFee. If both setters are called while the bean is
	 * being filled, the later call decides the stored value.
	 */
	public void setFixedPlatformFee(String isFixedPlatformFee) {
		this.isFixedPlatformFee = isFixedPlatformFee;
	}

	public info getInfo() {
		return info;
	}

	/**
	 * Stores the given reference as is; passing null clears the nested object.
	 */
	public void setInfo(info info) {
		this.info = info;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSellAmount() {
		return sellAmount;
	}

	public void setSellAmount(String sellAmount) {
		this.sellAmount = sellAmount;
	}

	public String getRepairCost() {
		return repairCost;
	}

	public void setRepairCost(String repairCost) {
		this.repairCost = repairCost;
	}

	public String getOtherCost() {
		return otherCost;
	}

	public void setOtherCost(String otherCost) {
		this.otherCost = otherCost;
	}

	public String getTxCost() {
		return txCost;
	}

	public void setTxCost(String txCost) {
		this.txCost = txCost;
	}

	public Double getHandingFee() {
		return handingFee;
	}

	public void setHandingFee(Double handingFee) {
		this.handingFee = handingFee;
	}

	public Double getOtherFee() {
		return otherFee;
	}

	public void setOtherFee(Double otherFee) {
		this.otherFee = otherFee;
	}

	public Double getSerFee() {
		return serFee;
	}

	public void setSerFee(Double serFee) {
		this.serFee = serFee;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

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
	 * Leaves every field null, so all values are filled in afterwards through the setters.
	 */
	public AcBasicInfo() {

	}

	/**
	 * Sets only the order id and leaves all other fields null. Example: new AcBasicInfo("123")
	 * gives getAcOrderId() equal to "123" while getStatus() and getInfo() return null.
	 */
	public AcBasicInfo(String acOrderId) {
		// Explicit call to Object's constructor; it sets no field here.
		super();
		this.acOrderId = acOrderId;
	}

	public String getAcOrderId() {
		return acOrderId;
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

	/**
	 * Stores the argument into licensePlate unchanged, without any format or length check.
	 */
	public void setLicensePlate(String licencePlate) {
		this.licensePlate = licencePlate;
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

	/**
	 * Keeps the caller's Calendar reference, so later changes the caller makes to that object show
	 * through this bean.
	 */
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

	public String getIfOverhaul() {
		return ifOverhaul;
	}

	public void setIfOverhaul(String ifOverhaul) {
		this.ifOverhaul = ifOverhaul;
	}

	public Integer getWaitDay() {
		return waitDay;
	}

	public void setWaitDay(Integer waitDay) {
		this.waitDay = waitDay;
	}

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

	public String getIsTotalLoss() {
		return isTotalLoss;
	}

	public void setIsTotalLoss(String isTotalLoss) {
		this.isTotalLoss = isTotalLoss;
	}

	/**
	 * Text like the other price figures, so comparing it with a bid means parsing both values
	 * first.
	 */
	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getAuctId() {
		return auctId;
	}

	public void setAuctId(String auctId) {
		this.auctId = auctId;
	}

	// Field names match the keys of the deserialized data
	public class info implements Serializable {
		/**
		 * Plain string properties with no checks; as in the outer bean, unset values read as null.
		 */
		private String a;
		/**
		 * Separate from AcBasicInfo's own message field.
		 */
		private String message;
		private String o;
		private String r;

		public String getA() {
			return a;
		}

		public void setA(String a) {
			this.a = a;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getO() {
			return o;
		}

		public void setO(String o) {
			this.o = o;
		}

		public String getR() {
			return r;
		}

		public void setR(String r) {
			this.r = r;
		}
	}
}
