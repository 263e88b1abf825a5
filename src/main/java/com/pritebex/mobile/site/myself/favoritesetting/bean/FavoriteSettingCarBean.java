/*
 * Serializable record for one saved car preference, holding brand, maker, series, model, region,
 * price, gearbox, year and timing details as private String fields, each with a plain getter and
 * setter. Being Serializable lets it travel in Intent extras or Bundles. Every value, ids and
 * counts included, is a String, so parsing and validation fall to the code that reads it.
 */
package com.pritebex.mobile.site.myself.favoritesetting.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming fields changes it for serialized copies.
 */
public class FavoriteSettingCarBean implements Serializable{

    private String acType;              //变速箱类型
    private String brand1Id;            //品牌ID
    private String brand1Name;          //品牌名称
    private String brand2Id;            //厂商id
    private String brand2Name;          //厂商名称
    private String brandLogoPath;       //品牌LOGO
    private String cityId;              //城市ID
    private String cityName;            //城市名称
    /**
     * Primary key of the record, kept as text.
     */
    private String id;                  //主键ID
    private String modelName;           //车款名称
    private String priceScope;          //价格范围
    /**
     * Holds the province value, with the name kept apart in provincesName.
     */
    private String provincesId;         //省份
    private String provincesName;       //省份名称
    private String seriesId;            //车系id
    private String seriesName;          //车系名称
    /**
     * A count kept as text; callers must parse it before doing arithmetic.
     */
    private String seriesNumber;        //车系数量
    /**
     * A time kept as text in whatever format the data source supplies; no parsing happens here.
     */
    private String setDate;             //设置时间
    private String subscrId;
    /**
     * Waiting time kept as text, with no unit enforced by this class.
     */
    private String waitDay;             //等待时间
    private String year;                //出厂年份

    public String getAcType() {
        return acType;
    }

    public void setAcType(String acType) {
        this.acType = acType;
    }

    public String getBrand1Id() {
        return brand1Id;
    }

    public void setBrand1Id(String brand1Id) {
        this.brand1Id = brand1Id;
    }

    public String getBrand1Name() {
        return brand1Name;
    }

    public void setBrand1Name(String brand1Name) {
        this.brand1Name = brand1Name;
    }

    public String getBrand2Id() {
        return brand2Id;
    }

    public void setBrand2Id(String brand2Id) {
        this.brand2Id = brand2Id;
    }

    public String getBrand2Name() {
        return brand2Name;
    }

    public void setBrand2Name(String brand2Name) {
        this.brand2Name = brand2Name;
    }

    public String getBrandLogoPath() {
        return brandLogoPath;
    }

    public void setBrandLogoPath(String brandLogoPath) {
        this.brandLogoPath = brandLogoPath;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPriceScope() {
        return priceScope;
    }

    public void setPriceScope(String priceScope) {
        this.priceScope = priceScope;
    }

    public String getProvincesId() {
        return provincesId;
    }

    public void setProvincesId(String provincesId) {
        this.provincesId = provincesId;
    }

    public String getProvincesName() {
        return provincesName;
    }

    public void setProvincesName(String provincesName) {
        this.provincesName = provincesName;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSetDate() {
        return setDate;
    }

    public void setSetDate(String setDate) {
        this.setDate = setDate;
    }

    public String getSubscrId() {
        return subscrId;
    }

    public void setSubscrId(String subscrId) {
        this.subscrId = subscrId;
    }

    public String getWaitDay() {
        return waitDay;
    }

    public void setWaitDay(String waitDay) {
        this.waitDay = waitDay;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSeriesNumber() {
        return seriesNumber;
    }

    public void setSeriesNumber(String seriesNumber) {
        this.seriesNumber = seriesNumber;
    }
}
