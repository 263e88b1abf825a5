/*
 * A one-method callback that lets other code ask the implementing screen to reload.
 */
package com.pritebex.mobile.site.widget.listenner;

/**
 * 通知页面重新加载数据
 */
public interface RefreshListenner {
    void refreshData();
}
