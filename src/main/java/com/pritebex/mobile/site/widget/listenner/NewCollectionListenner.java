/*
 * The same collect callback as CollectionListenner, but for lists of IndexCarBean, with the item
 * and its position.
 */
package com.pritebex.mobile.site.widget.listenner;

import com.pritebex.mobile.site.home.bean.IndexCarBean;

/**
 * 列表里点收藏时回调给页面（竞拍大厅、首页等 IndexCarBean 列表）
 */
public interface NewCollectionListenner {
    void Collection(IndexCarBean car, int position);
}
