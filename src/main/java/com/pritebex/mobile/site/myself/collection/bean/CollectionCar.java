/*
 * Mutable Serializable holder that groups three nested records, each reached through a getter and
 * setter pair on the outer class. The nested classes are static, so each one can be built and
 * serialized without an outer instance. Every class here implements Serializable, which lets the
 * whole object graph be written in one pass. Nothing computes or validates: each getter returns
 * the stored value or reference, and lists are kept by reference, not copied.
 */
package com.pritebex.mobile.site.myself.collection.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionCar implements Serializable {
    /**
     * All three records are null until set, so a chained call such as
     * getAuctionDetailBean().getVin() needs a null check when the source left a record out.
     */
    private AuctionDetailBeanBean auctionDetailBean;
    private AuctionIndiBeanBean auctionIndiBean;
    private AuctionInfoBeanBean auctionInfoBean;

    public AuctionIndiBeanBean getAuctionIndiBean() {
        return auctionIndiBean;
    }

    public void setAuctionIndiBean(AuctionIndiBeanBean auctionIndiBean) {
        this.auctionIndiBean = auctionIndiBean;
    }

    public AuctionDetailBeanBean getAuctionDetailBean() {
        return auctionDetailBean;
    }

    public void setAuctionDetailBean(AuctionDetailBeanBean auctionDetailBean) {
        this.auctionDetailBean = auctionDetailBean;
    }

    public AuctionInfoBeanBean getAuctionInfoBean() {
        return auctionInfoBean;
    }

    public void setAuctionInfoBean(AuctionInfoBeanBean auctionInfoBean) {
        this.auctionInfoBean = auctionInfoBean;
    }

    /**
     * Flat record made mostly of Strings. highPrice, infoMargin and transMargin are Strings, while
     * keepPrice, startBid, serFee and otherFee are ints, so arithmetic that mixes them needs
     * parsing first. No field carries a serialization annotation, so a reflective mapper such as
     * Gson matches keys to the field names exactly as spelled.
     */
    public static class AuctionDetailBeanBean implements Serializable{
        private String acOrderState;
        private String bidType;
        private String carCity;
        private String ifPeccancy;
        private String startTime;
        private String freeOrderState;
        private String initialReg;
        /**
         * strongRisk, bidStaffId, limitedEndtime and saleroomType are typed Object: whatever value
         * is stored comes back unchanged, and callers must check its runtime type before use. Java
         * serialization of the enclosing bean succeeds only if the object held is itself
         * serializable.
         */
        private Object strongRisk;
        private String overhaulExplain;
        private String auctId;
        private String accidentDate;
        private String vipFlag;
        private String transDay;
        private String remark;
        private String waitDay;
        private String vin;
        private String localCity;
        private String underwriteSum;
        private String acType;
        private String orderId;
        private Object bidStaffId;
        private String icId;
        private String ifOverhaul;
        /**
         * The int fields read 0 when never set, so a stored 0 cannot be told apart from a missing
         * value.
         */
        private int serFee;
        private String ifMortgage;
        private String carSource;
        private String smallMainPic;
        private int otherFee;
        private String vehicleLicence;
        private String carKey;
        private String accidentsExplain;
        private String infoMargin;
        private String usesNature;
        private Object limitedEndtime;
        /**
         * This saleroomType is an Object, while FeeConfigBean has its own String saleroomType; the
         * two are separate fields and nothing here keeps them equal.
         */
        private Object saleroomType;
        private String mainPic;
        private String licensePlate;
        private String modelName;
        /**
         * Nested fee record, null until set; reading getRate through it needs the same null check
         * as the outer records.
         */
        private FeeConfigBean feeConfig;
        private String regLicense;
        private String highPrice;
        private int keepPrice;
        private int startBid;
        private String transMargin;
        private String secondaryAcc;
        private String drivLicense;
        /**
         * This overKeepPrice and the one in AuctionInfoBeanBean are independent copies; setting
         * one leaves the other unchanged.
         */
        private boolean overKeepPrice;
        /**
         * Both lists are stored by reference and may be null; nothing creates an empty list by
         * default.
         */
        private List<String> picList;
        private List<IconsBean> icons;

        public String getBidType() {
            return bidType;
        }

        public void setBidType(String bidType) {
            this.bidType = bidType;
        }

        public String getWaitDay() {
            return waitDay;
        }

        public void setWaitDay(String waitDay) {
            this.waitDay = waitDay;
        }

        public String getDrivLicense() {
            return drivLicense;
        }

        public void setDrivLicense(String drivLicense) {
            this.drivLicense = drivLicense;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAuctId() {
            return auctId;
        }

        public void setAuctId(String auctId) {
            this.auctId = auctId;
        }

        public String getUnderwriteSum() {
            return underwriteSum;
        }

        public void setUnderwriteSum(String underwriteSum) {
            this.underwriteSum = underwriteSum;
        }

        public String getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(String vipFlag) {
            this.vipFlag = vipFlag;
        }

        /**
         * Exposes the Object-typed bidStaffId as is; AuctionInfoBeanBean holds a separate field
         * with the same name and type.
         */
        public Object getBidStaffId() {
            return bidStaffId;
        }

        public void setBidStaffId(Object bidStaffId) {
            this.bidStaffId = bidStaffId;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        public String getAccidentDate() {
            return accidentDate;
        }

        public void setAccidentDate(String accidentDate) {
            this.accidentDate = accidentDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getInitialReg() {
            return initialReg;
        }

        public void setInitialReg(String initialReg) {
            this.initialReg = initialReg;
        }

        public String getIfPeccancy() {
            return ifPeccancy;
        }

        public void setIfPeccancy(String ifPeccancy) {
            this.ifPeccancy = ifPeccancy;
        }

        public String getFreeOrderState() {
            return freeOrderState;
        }

        public void setFreeOrderState(String freeOrderState) {
            this.freeOrderState = freeOrderState;
        }

        public String getTransDay() {
            return transDay;
        }

        public void setTransDay(String transDay) {
            this.transDay = transDay;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getLocalCity() {
            return localCity;
        }

        public void setLocalCity(String localCity) {
            this.localCity = localCity;
        }

        public String getAcType() {
            return acType;
        }

        public void setAcType(String acType) {
            this.acType = acType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getIcId() {
            return icId;
        }

        public void setIcId(String icId) {
            this.icId = icId;
        }

        public String getOverhaulExplain() {
            return overhaulExplain;
        }

        public void setOverhaulExplain(String overhaulExplain) {
            this.overhaulExplain = overhaulExplain;
        }

        public int getStartBid() {
            return startBid;
        }

        public void setStartBid(int startBid) {
            this.startBid = startBid;
        }

        public int getSerFee() {
            return serFee;
        }

        public void setSerFee(int serFee) {
            this.serFee = serFee;
        }

        public String getCarSource() {
            return carSource;
        }

        public void setCarSource(String carSource) {
            this.carSource = carSource;
        }

        public int getOtherFee() {
            return otherFee;
        }

        public void setOtherFee(int otherFee) {
            this.otherFee = otherFee;
        }

        public String getCarKey() {
            return carKey;
        }

        public void setCarKey(String carKey) {
            this.carKey = carKey;
        }

        public String getInfoMargin() {
            return infoMargin;
        }

        public void setInfoMargin(String infoMargin) {
            this.infoMargin = infoMargin;
        }

        /**
         * Returns the raw Object; any conversion to a time or number is left to the caller.
         */
        public Object getLimitedEndtime() {
            return limitedEndtime;
        }

        public void setLimitedEndtime(Object limitedEndtime) {
            this.limitedEndtime = limitedEndtime;
        }

        public String getUsesNature() {
            return usesNature;
        }

        public void setUsesNature(String usesNature) {
            this.usesNature = usesNature;
        }

        public Object getSaleroomType() {
            return saleroomType;
        }

        public void setSaleroomType(Object saleroomType) {
            this.saleroomType = saleroomType;
        }

        public String getIfMortgage() {
            return ifMortgage;
        }

        public void setIfMortgage(String ifMortgage) {
            this.ifMortgage = ifMortgage;
        }

        public String getSmallMainPic() {
            return smallMainPic;
        }

        public void setSmallMainPic(String smallMainPic) {
            this.smallMainPic = smallMainPic;
        }

        public String getIfOverhaul() {
            return ifOverhaul;
        }

        public void setIfOverhaul(String ifOverhaul) {
            this.ifOverhaul = ifOverhaul;
        }

        public String getAccidentsExplain() {
            return accidentsExplain;
        }

        public void setAccidentsExplain(String accidentsExplain) {
            this.accidentsExplain = accidentsExplain;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getCarCity() {
            return carCity;
        }

        public void setCarCity(String carCity) {
            this.carCity = carCity;
        }

        public String getAcOrderState() {
            return acOrderState;
        }

        public void setAcOrderState(String acOrderState) {
            this.acOrderState = acOrderState;
        }

        public String getVehicleLicence() {
            return vehicleLicence;
        }

        public void setVehicleLicence(String vehicleLicence) {
            this.vehicleLicence = vehicleLicence;
        }

        public Object getStrongRisk() {
            return strongRisk;
        }

        public void setStrongRisk(Object strongRisk) {
            this.strongRisk = strongRisk;
        }

        public FeeConfigBean getFeeConfig() {
            return feeConfig;
        }

        public void setFeeConfig(FeeConfigBean feeConfig) {
            this.feeConfig = feeConfig;
        }

        public String getRegLicense() {
            return regLicense;
        }

        public void setRegLicense(String regLicense) {
            this.regLicense = regLicense;
        }

        public String getHighPrice() {
            return highPrice;
        }

        public void setHighPrice(String highPrice) {
            this.highPrice = highPrice;
        }

        public int getKeepPrice() {
            return keepPrice;
        }

        public void setKeepPrice(int keepPrice) {
            this.keepPrice = keepPrice;
        }

        public String getTransMargin() {
            return transMargin;
        }

        public void setTransMargin(String transMargin) {
            this.transMargin = transMargin;
        }

        public String getSecondaryAcc() {
            return secondaryAcc;
        }

        public void setSecondaryAcc(String secondaryAcc) {
            this.secondaryAcc = secondaryAcc;
        }

        public List<IconsBean> getIcons() {
            return icons;
        }

        public void setIcons(List<IconsBean> icons) {
            this.icons = icons;
        }

        public List<String> getPicList() {
            return picList;
        }

        /**
         * Keeps the caller's list object, so later changes to it show through getPicList, and
         * changes made through the getter reach the caller's list.
         */
        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        /**
         * Boolean accessors in these classes use the is prefix with the field name, for example
         * isOverKeepPrice and isFav.
         */
        public boolean isOverKeepPrice() {
            return overKeepPrice;
        }

        public void setOverKeepPrice(boolean overKeepPrice) {
            this.overKeepPrice = overKeepPrice;
        }

        /**
         * Icon entry with three String fields; its id is a String, whereas FeeConfigBean.id is an
         * int.
         */
        public static class IconsBean implements Serializable{
            private String id;
            private String name;
            private String nameValue;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNameValue() {
                return nameValue;
            }

            public void setNameValue(String nameValue) {
                this.nameValue = nameValue;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Fee record with a double rate and int bounds. No check ties them together, so minValue
         * may exceed maxValue and rate may hold any double.
         */
        public static class FeeConfigBean implements Serializable {
            private int id;
            /**
             * rate is a binary double, so a value such as 0.1 is held only approximately, and
             * multiplying it by an int amount gives a double that may need rounding for display.
             */
            private double rate;
            private String saleroomType;
            private int minValue;
            private int maxValue;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public String getSaleroomType() {
                return saleroomType;
            }

            public void setSaleroomType(String saleroomType) {
                this.saleroomType = saleroomType;
            }

            public int getMinValue() {
                return minValue;
            }

            public void setMinValue(int minValue) {
                this.minValue = minValue;
            }

            public int getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(int maxValue) {
                this.maxValue = maxValue;
            }
        }

    }

    /**
     * Record of flags and counters: every boolean reads false and every int reads 0 until set, so
     * an absent source value looks the same as false or 0.
     */
    public static class AuctionIndiBeanBean implements Serializable{
        private int price;
        private boolean fav;
        private boolean canBid;
        /**
         * mustMarginNum and marginNum are plain ints, and no relation between them is enforced
         * here.
         */
        private int mustMarginNum;
        private int marginNum;
        private String staffId;
        private String levelId;
        private boolean bidMargin;
        private boolean soloMargin;

        public boolean isSoloMargin() {
            return soloMargin;
        }

        public void setSoloMargin(boolean soloMargin) {
            this.soloMargin = soloMargin;
        }

        public boolean isBidMargin() {
            return bidMargin;
        }

        public void setBidMargin(boolean bidMargin) {
            this.bidMargin = bidMargin;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public boolean isFav() {
            return fav;
        }

        public void setFav(boolean fav) {
            this.fav = fav;
        }

        public boolean isCanBid() {
            return canBid;
        }

        public void setCanBid(boolean canBid) {
            this.canBid = canBid;
        }

        public int getMustMarginNum() {
            return mustMarginNum;
        }

        public void setMustMarginNum(int mustMarginNum) {
            this.mustMarginNum = mustMarginNum;
        }

        public int getMarginNum() {
            return marginNum;
        }

        public void setMarginNum(int marginNum) {
            this.marginNum = marginNum;
        }
    }

    /**
     * Record whose auctId, bidStaffId, overKeepPrice and orderId share names with fields of
     * AuctionDetailBeanBean; each class keeps its own copy and none is synchronised with the
     * other.
     */
    public static class AuctionInfoBeanBean implements Serializable{
        private Object bidVerify;
        private String auctId;
        private int maxPrice;
        private Object bidStaffId;
        private boolean overKeepPrice;
        /**
         * Element type is unknown, so readers can treat each item only as Object; serializing
         * needs every element to be serializable.
         */
        private List<?> bids;

        private String auctState;
        private String orderState;
        /**
         * Stored as a String with the field name spelled timesstamp; a name-matching mapper fills
         * it only from a key with exactly that spelling.
         */
        private String timesstamp;
        /**
         * The only long field, so it can hold values above the int limit of 2,147,483,647; it
         * reads 0 when never set.
         */
        private long countDown;

        public String getAuctState() {
            return auctState;
        }

        public void setAuctState(String auctState) {
            this.auctState = auctState;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getTimesstamp() {
            return timesstamp;
        }

        public void setTimesstamp(String timesstamp) {
            this.timesstamp = timesstamp;
        }

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public Object getBidVerify() {
            return bidVerify;
        }

        public void setBidVerify(Object bidVerify) {
            this.bidVerify = bidVerify;
        }

        public String getAuctId() {
            return auctId;
        }

        public void setAuctId(String auctId) {
            this.auctId = auctId;
        }

        public int getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(int maxPrice) {
            this.maxPrice = maxPrice;
        }

        public Object getBidStaffId() {
            return bidStaffId;
        }

        public void setBidStaffId(Object bidStaffId) {
            this.bidStaffId = bidStaffId;
        }

        public boolean isOverKeepPrice() {
            return overKeepPrice;
        }

        public void setOverKeepPrice(boolean overKeepPrice) {
            this.overKeepPrice = overKeepPrice;
        }

        /**
         * Declared after the methods above, but field position has no effect on behaviour; this
         * orderId is separate from the one in AuctionDetailBeanBean.
         */
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns the stored list reference itself, which is null if the list was never set.
         */
        public List<?> getBids() {
            return bids;
        }

        public void setBids(List<?> bids) {
            this.bids = bids;
        }
    }
}
