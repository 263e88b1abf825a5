/*
 * Binds four views of the fragment's layout by id into its fields, and clears them again. The
 * constructor looks each id up in the source view and fails if a view is missing or has another
 * type. unbind() nulls the same four fields and clears the stored target. A second unbind() call
 * throws, because the target is already null.
 */
package com.pritebex.mobile.site.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class MyFavoriteFragment_ViewBinding implements Unbinder {
  private MyFavoriteFragment target;

  @UiThread
  public MyFavoriteFragment_ViewBinding(MyFavoriteFragment target, View source) {
    this.target = target;

    // The quoted field names appear only in the failure message when a lookup fails.
    target.tvSettingFavorite = Utils.findRequiredViewAsType(source, R.id.tv_setting_favorite, "field 'tvSettingFavorite'", TextView.class);
    target.rv_car = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rv_car'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteFragment target = this.target;
    // The target is cleared before the fields are nulled, so any later unbind() call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingFavorite = null;
    target.rv_car = null;
    target.fab = null;
    target.refreshLayout = null;
  }
}
