/*
 * Registers notification channels with the system NotificationManager, which is fetched once in
 * the constructor. Each call copies a ChannelEntity's id, name, importance and badge flag into a
 * new NotificationChannel.
 */
package com.pritebex.mobile.site.widget.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * 通知处理类：创建通知渠道（Android 8.0 以下没有渠道，不做处理）
 */
public class TxNotifyManager {
    private NotificationManager notificationManager;

    public TxNotifyManager(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void createNotificationChannel(ChannelEntity entity) {
        // Channels exist only from API 26 (O). Below that this method does nothing, and
        // notifications work without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(entity.getChannelId(), entity.getChannelName(), entity.getImportance());
            channel.setShowBadge(entity.isShowBadge());
            notificationManager.createNotificationChannel(channel);
        }
    }
}
