/*
 * A Gson target with getters and setters for the three strings. commentTimeStr is already
 * formatted text, so nothing here parses a date. Keys missing from the response leave their field
 * null, and Serializable lets a comment travel in an Intent.
 */
package com.pritebex.mobile.site.myself.pricing_cat.bean;

import java.io.Serializable;

/**
 * One comment of app/priceCat!getCommentList.do (PricingCatCommentActivity row): who, when (formatted by the server) and what.
 */
public class CommentBean implements Serializable {

    private String commentStaff;
    private String commentTimeStr;
    private String commentContent;

    public String getCommentStaff() {
        return commentStaff;
    }

    public void setCommentStaff(String commentStaff) {
        this.commentStaff = commentStaff;
    }

    public String getCommentTimeStr() {
        return commentTimeStr;
    }

    public void setCommentTimeStr(String commentTimeStr) {
        this.commentTimeStr = commentTimeStr;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
