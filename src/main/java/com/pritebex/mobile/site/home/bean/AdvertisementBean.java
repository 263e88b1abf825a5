/*
 * Serializable holder for one advertisement's web URL, main picture and title, set and read
 * through plain accessors. With only String fields, it can be passed whole as a Serializable
 * extra.
 */
package com.pritebex.mobile.site.home.bean;

import java.io.Serializable;

public class AdvertisementBean implements Serializable {

    private String webUrl;
    private String mainPicture;
    private String title;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getMainPicture() {
        return mainPicture;
    }

    public void setMainPicture(String mainPicture) {
        this.mainPicture = mainPicture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
