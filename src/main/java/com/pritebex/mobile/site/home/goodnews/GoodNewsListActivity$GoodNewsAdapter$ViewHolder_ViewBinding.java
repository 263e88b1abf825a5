/*
 * Finds the item's image, title and time views inside a row's view, stores them in the view
 * holder's fields, and clears them again on unbind. Each lookup is required, so an item layout
 * that lacks one of these IDs, or holds another view type there, makes the constructor throw.
 */
package com.pritebex.mobile.site.home.goodnews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class GoodNewsListActivity$GoodNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodNewsListActivity.GoodNewsAdapter.ViewHolder target;

  @UiThread
  public GoodNewsListActivity$GoodNewsAdapter$ViewHolder_ViewBinding(GoodNewsListActivity.GoodNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodNewsListActivity.GoodNewsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCar = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
