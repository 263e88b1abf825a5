/*
 * Holds the values TxNotifyManager reads to build a platform notification channel: the id, the
 * name shown to users, the importance level and the badge flag. Only the badge flag can change
 * after construction.
 */
package com.pritebex.mobile.site.widget.notification;

/**
 * 通知渠道信息
 */
public class ChannelEntity {
    private String channelId;      //渠道id
    private String channelName;    //渠道名称（用户在设置里看到）
    private int importance;        //优先级 NotificationManager.IMPORTANCE_*
    /**
     * Defaults to true, because the constructor does not take this value. Only setShowBadge
     * changes it.
     */
    private boolean showBadge = true;  //是否显示角标

    public ChannelEntity(String channelId, String channelName, int importance) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.importance = importance;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getImportance() {
        return importance;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }
}
