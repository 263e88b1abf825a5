/*
 * Holds one referred member: name, registration date, pick-up count, level and phone, all as
 * strings. Setters allow building it by hand, and being Serializable lets it be passed as an
 * extra.
 */
package com.pritebex.mobile.site.myself.erweima.bean;

import java.io.Serializable;

/**
 * One referred member of app/myInvite!getRecommendMemberDetail.do "object" (CommendPeopleListActivity row); memberLevel "01"-"04", registerDate joined by "T".
 */
public class CommendPeopleBean implements Serializable {

    private String memberName;
    private String registerDate;
    /**
     * getcarNum is a string, so a numeric comparison needs parsing first; its getter is
     * getGetcarNum, taken from the field name as it stands.
     */
    private String getcarNum;
    private String memberLevel;
    /**
     * phone is stored as given; no formatting or masking happens here.
     */
    private String phone;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getGetcarNum() {
        return getcarNum;
    }

    public void setGetcarNum(String getcarNum) {
        this.getcarNum = getcarNum;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
