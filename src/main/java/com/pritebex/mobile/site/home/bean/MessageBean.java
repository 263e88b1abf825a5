/*
 * Holds one notification as a read-only Serializable record with getters only. Nothing here tracks
 * read state; the id alone identifies the notice.
 */
package com.pritebex.mobile.site.home.bean;

import java.io.Serializable;

/**
 * 消息列表（app/msgList!queryMsgList.do）的一条通知。Gson 按字段名解析。
 */
public class MessageBean implements Serializable {
    /**
     * 通知ID，标记已读时作为 noticeId 发送
     */
    private String id;
    /**
     * 标题
     */
    private String modelName;
    private String content;
    /**
     * 发送时间
     */
    private String inTime;

    public String getId() {
        return id;
    }

    public String getModelName() {
        return modelName;
    }

    public String getContent() {
        return content;
    }

    public String getInTime() {
        return inTime;
    }
}
