/*
 * Holds the five share strings for an invitation in one Serializable object with getters and
 * setters, so they can be read together when the share is built.
 */
package com.pritebex.mobile.site.myself.erweima.bean;

import java.io.Serializable;

/**
 * The invite share data of app/myInvite!getLinkInvite.do "object": QR image, and the link, title, thumbnail and summary ErweimaActivity shares.
 */
public class ShareBean implements Serializable {

    /**
     * qrImage and imageUrl are separate images; mixing them up would put the thumbnail where the
     * QR code belongs.
     */
    private String qrImage;
    private String url;
    private String title;
    private String imageUrl;
    private String summary;

    public String getQrImage() {
        return qrImage;
    }

    public void setQrImage(String qrImage) {
        this.qrImage = qrImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
