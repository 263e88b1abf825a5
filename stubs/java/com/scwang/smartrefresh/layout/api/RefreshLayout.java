// Stand-in for SmartRefreshLayout (not served here): the calls the project makes on a refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Setters and finish calls return void here; SmartRefreshLayout returns the layout for chaining.
 */
public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void setEnableLoadMore(boolean enabled);

    boolean autoRefresh();

    void finishRefresh();

    void finishLoadMore();

    void finishRefreshWithNoMoreData();

    void finishLoadMoreWithNoMoreData();

    void resetNoMoreData();

    RefreshState getState();
}
