/*
 * A read-only Serializable snapshot of the member's VIP status, filled by deserialization since it
 * has only getters. Every field is a String, so level codes and flags must be compared as strings,
 * for example with equals("04").
 */
package com.pritebex.mobile.site.vip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员VIP信息（app/mbVipMessage!initVipInfo.do 的 object）。
 * memberLevel: "01" 普通会员, "04" 白银, "02" 黄金, "03" 白金；
 * showBaiYin: "0101" 表示白银会员已到期或即将到期，可以续费；
 * tokenId: 当前会员保证金的令牌号（续费、退会员时使用）。
 */
public class VIPBean implements Serializable {

    private String memberId;
    private String memberName;
    private String memberLevel;
    private String showBaiYin;
    private String endTime;
    private String tokenId;
    private String baiyinText;
    private String remind;
    private String alertMessage;
    /**
     * A count held as a String, so it must be parsed before any arithmetic.
     */
    private String silverVipNum;
    /**
     * Declared as List, so it is Serializable only when the runtime list and its
     * MbMemberLevelsBean elements are; this is why the nested class implements Serializable.
     */
    private List<MbMemberLevelsBean> mbMemberLevels;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getShowBaiYin() {
        return showBaiYin;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getBaiyinText() {
        return baiyinText;
    }

    public String getRemind() {
        return remind;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getSilverVipNum() {
        return silverVipNum;
    }

    public List<MbMemberLevelsBean> getMbMemberLevels() {
        return mbMemberLevels;
    }

    /** 会员等级（levelId 同 memberLevel）及其活动标签（用于旧版 VIPFragment）。 */
    public static class MbMemberLevelsBean implements Serializable {
        private String levelId;
        private String activityTag;

        public String getLevelId() {
            return levelId;
        }

        public String getActivityTag() {
            return activityTag;
        }
    }
}
