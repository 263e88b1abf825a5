/*
 * Holds one help-center entry with its id, question title and answer content, kept as strings with
 * getters, setters and Serializable support.
 */
package com.pritebex.mobile.site.myself.helpCenter.bean;

import java.io.Serializable;

/**
 * 帮助中心的一条问答（app/helpCenter!getQuestionList.do 的 object 列表）：title 问题，content 解答。
 */
public class QuestionBean implements Serializable {
    private String id;
    private String title;
    /**
     * content holds the answer text as sent; nothing here trims or formats it.
     */
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
