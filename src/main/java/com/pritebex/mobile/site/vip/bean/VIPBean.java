package com.pritebex.mobile.site.vip.bean;

import java.io.Serializable;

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
}
