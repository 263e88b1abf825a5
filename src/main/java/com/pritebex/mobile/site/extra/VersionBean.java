/*
 * Holds version data as a Serializable bean with plain getters and setters. The same fields also
 * carry brand-data versions and splash ads, where changeLog and downloadUrl change meaning as
 * their notes state.
 */
package com.pritebex.mobile.site.extra;

import java.io.Serializable;

/**
 * 版本信息（也用于品牌数据版本和开机广告）
 */
public class VersionBean implements Serializable {
    /**
     * Nothing here validates values: every string stays null and versionCode stays 0 until a
     * setter runs.
     */
    private String version;        //版本名称
    private int versionCode;       //版本号
    private String changeLog;      //更新说明（广告时为点击跳转地址）
    private String downloadUrl;    //下载地址（广告时为图片地址）
    private String patchId;        //补丁号
    private String adFlag;         //广告标识

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPatchId() {
        return patchId;
    }

    public void setPatchId(String patchId) {
        this.patchId = patchId;
    }

    public String getAdFlag() {
        return adFlag;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }
}
