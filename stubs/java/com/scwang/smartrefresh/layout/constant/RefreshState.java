// Stand-in for SmartRefreshLayout (not served here): the state that callers compare with getState().
package com.scwang.smartrefresh.layout.constant;

/**
 * SmartRefreshLayout has more states, such as RefreshFinish; only these three exist here.
 */
public enum RefreshState {
    None, Refreshing, Loading
}
