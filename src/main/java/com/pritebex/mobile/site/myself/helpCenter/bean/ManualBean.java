/*
 * Holds one question the member submitted: its id, title, time and reply state as strings, with
 * getters, setters and Serializable support.
 */
package com.pritebex.mobile.site.myself.helpCenter.bean;

import java.io.Serializable;

/**
 * 会员提过的一个人工答疑问题（app/myComplain!initData.do 的 object 列表）：mainId 交给 ChatActivity
 * 打开会话；replyState "0101" 已回复，其他为待回复。
 */
public class ManualBean implements Serializable {
    private String mainId;
    private String title;
    private String addTime;
    /**
     * An absent key leaves null here; the list adapter compares with "0101".equals, so a null
     * state is handled without a NullPointerException.
     */
    private String replyState;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getReplyState() {
        return replyState;
    }

    public void setReplyState(String replyState) {
        this.replyState = replyState;
    }
}
