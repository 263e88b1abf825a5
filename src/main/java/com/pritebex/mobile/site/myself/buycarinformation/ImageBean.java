/*
 * Serializable holder for one picture record: ids tying it to an order and an auction, three
 * picture fields of different sizes, flags, date and staff fields. Each property has a plain
 * getter and setter with no checks, so any value, null included, can be stored and read back
 * unchanged.
 */
package com.pritebex.mobile.site.myself.buycarinformation;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping members makes ImageBean data serialized earlier unreadable.
 */
public class ImageBean implements Serializable {
    private String acOrderId;
    private String auctId;
    private String bigPicture;
    /**
     * Fields typed Object accept any value and give callers no type, so they must check it with
     * instanceof before casting.
     */
    private Object describes;
    private Object isCorePic;
    /**
     * These flags are Strings, not booleans, so tests on them must compare text.
     */
    private String isMainPic;
    private String isPic;
    private String origPicture;
    private String pictureId;
    private String pictureType;
    private String setDate;
    /**
     * Typed Object while setDate is a String. The two are separate, and neither setter updates the
     * other.
     */
    private Object setDateString;
    private String setStaff;
    private String showSite;
    private String smallPicture;
    private Object sn;

    public String getAcOrderId() {
        return acOrderId;
    }

    public void setAcOrderId(String acOrderId) {
        this.acOrderId = acOrderId;
    }

    public String getAuctId() {
        return auctId;
    }

    public void setAuctId(String auctId) {
        this.auctId = auctId;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public Object getDescribes() {
        return describes;
    }

    public void setDescribes(Object describes) {
        this.describes = describes;
    }

    public Object getIsCorePic() {
        return isCorePic;
    }

    public void setIsCorePic(Object isCorePic) {
        this.isCorePic = isCorePic;
    }

    public String getIsMainPic() {
        return isMainPic;
    }

    public void setIsMainPic(String isMainPic) {
        this.isMainPic = isMainPic;
    }

    public String getIsPic() {
        return isPic;
    }

    public void setIsPic(String isPic) {
        this.isPic = isPic;
    }

    public String getOrigPicture() {
        return origPicture;
    }

    public void setOrigPicture(String origPicture) {
        this.origPicture = origPicture;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public String getSetDate() {
        return setDate;
    }

    public void setSetDate(String setDate) {
        this.setDate = setDate;
    }

    public Object getSetDateString() {
        return setDateString;
    }

    public void setSetDateString(Object setDateString) {
        this.setDateString = setDateString;
    }

    public String getSetStaff() {
        return setStaff;
    }

    public void setSetStaff(String setStaff) {
        this.setStaff = setStaff;
    }

    public String getShowSite() {
        return showSite;
    }

    public void setShowSite(String showSite) {
        this.showSite = showSite;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public Object getSn() {
        return sn;
    }

    public void setSn(Object sn) {
        this.sn = sn;
    }
}
