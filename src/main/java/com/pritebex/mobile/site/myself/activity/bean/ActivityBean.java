/*
 * Holds one activity entry from the server's activity list. It has only getters, so callers can
 * read it but never change it, and the private fields can only be filled by something that writes
 * them directly, such as a JSON mapper. Being Serializable lets it travel as an Intent extra.
 */
package com.pritebex.mobile.site.myself.activity.bean;

import java.io.Serializable;

/**
 * 活动（app/center!getAcEventList.do 的 object.list 各项）。
 */
public class ActivityBean implements Serializable {

    private String id;
    private String name;
    private String content;
    private String picUrl;
    private String beginTime;
    private String endTime;
    /** "0101" 有活动数据可看（显示"数据详情"） */
    private String ifStat;
    /**
     * statUrl and detailUrl are raw strings that nothing here checks, so callers must be ready for
     * null or empty values.
     */
    private String statUrl;
    private String detailUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIfStat() {
        return ifStat;
    }

    public String getStatUrl() {
        return statUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
