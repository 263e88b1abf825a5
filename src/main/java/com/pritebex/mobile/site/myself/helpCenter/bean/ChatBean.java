/*
 * Holds one chat message with its content, sender type and time, all as strings; setters and
 * Serializable allow building it by hand or passing it on.
 */
package com.pritebex.mobile.site.myself.helpCenter.bean;

import java.io.Serializable;

/**
 * 人工答疑会话中的一条（app/myComplain!initDetails.do 的 object 列表）：type "0102" 为客服的回复，
 * 其他（"0101"）为会员发出的；content 是文字，以 ".jpg" 结尾时是图片地址。
 */
public class ChatBean implements Serializable {
    /**
     * content carries either text or an image address in the same field, with no separate flag for
     * its kind.
     */
    private String content;
    private String type;
    private String addTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
