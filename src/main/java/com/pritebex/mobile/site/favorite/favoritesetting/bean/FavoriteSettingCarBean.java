/*
 * Carries one favorite-setting car record as plain String properties, each with a getter and
 * setter and no other logic. Values stay null until set. Being Serializable lets an instance go
 * into an Intent or Bundle extra or through any Java serialization stream.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it, and copies serialized before the change then fail to
 * deserialize.
 */
public class FavoriteSettingCarBean implements Serializable {
   private String acType;
   /**
    * Ids and names come in pairs for brand1 and brand2. Setting one does not update its partner,
    * so callers must keep each id and name consistent themselves.
    */
   private String brand1Id;
   private String brand1Name;
   private String brand2Id;
   private String brand2Name;
   private String brandLogoPath;
   /**
    * City and province each keep an id and a display name side by side, and each of the two is
    * filled on its own.
    */
   private String cityId;
   private String cityName;
   /**
    * Every field, ids and year included, is a String, so numeric comparison or sorting needs
    * parsing by the caller. A null field stays null through serialization.
    */
   private String id;
   private String modelName;
   private String priceScope;
   private String provincesId;
   private String provincesName;
   private String seriesId;
   private String seriesName;
   private  String seriesNumber;
   private String setDate;
   private String subscrId;
   /**
    * waitDay and setDate are stored as raw text; nothing here checks or converts their format.
    */
   private String waitDay;
   private String year;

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
