/*
 * Holds one special auction as a read-only record with getters only; being Serializable, it can be
 * put into an Intent or Bundle. The id and the 0101 flags stay strings exactly as the list returns
 * them.
 */
package com.pritebex.mobile.site.home.auction;

import java.io.Serializable;

/**
 * 专场列表（appNotIntercept/list!getEntityAuctions.do）的一个专场。Gson 按字段名解析。
 */
public class FloodCarMatchBean implements Serializable {
    /**
     * 专场ID，进入专场时作为 matchId / entiAuctId
     */
    private String entiAuctId;
    /**
     * entiName, title and name are three separate strings; nothing here derives one from another.
     */
    private String entiName;
    private String title;
    private String name;
    /**
     * 车辆台数
     */
    private String num;
    /**
     * 专场时间，为空时不显示
     */
    private String time;
    private String backgroundPic;
    /**
     * 0101 暗标专场
     */
    private String ifAnbiao;
    /**
     * 0101 实时竞价（WebSocket）专场
     */
    private String ifWebscoket;
    private String bidType;
    private String pcType;
    private String rolePic;

    public String getEntiAuctId() {
        return entiAuctId;
    }

    public String getEntiName() {
        return entiName;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public String getIfAnbiao() {
        return ifAnbiao;
    }

    public String getIfWebscoket() {
        return ifWebscoket;
    }

    public String getBidType() {
        return bidType;
    }

    public String getPcType() {
        return pcType;
    }

    public String getRolePic() {
        return rolePic;
    }
}
