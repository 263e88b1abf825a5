/*
 * A callback that hands a tapped MyCar and its list position back to the screen.
 */
package com.pritebex.mobile.site.widget.listenner;

import com.pritebex.mobile.site.home.bean.MyCar;

/**
 * 列表里点收藏时回调给页面（MyCar 列表）
 */
public interface CollectionListenner {
    void Collection(MyCar car, int position);
}
