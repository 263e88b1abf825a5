/*
 * Callback that EmptyViewAdapter calls with the clicked row's view and its adapter position.
 */
package com.pritebex.mobile.site.base;

import android.view.View;

/**
 * Row click of an EmptyViewAdapter.
 */
public interface OnRecycleItemListener {
    void OnItemClick(View view, int position);
}
