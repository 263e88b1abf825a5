/*
 * Binds the three TextViews of one silver VIP record row into the row holder's fields, looking
 * each up by id under the row view passed in, and unbind clears them again. Each lookup is
 * required, so a row layout that lacks any of these ids fails at construction, and calling unbind
 * twice throws instead of clearing silently.
 */
package com.pritebex.mobile.site.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class SilverVipDetailListActivity$SilverVipDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SilverVipDetailListActivity.SilverVipDetailListAdapter.ViewHolder target;

  @UiThread
  public SilverVipDetailListActivity$SilverVipDetailListAdapter$ViewHolder_ViewBinding(SilverVipDetailListActivity.SilverVipDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SilverVipDetailListActivity.SilverVipDetailListAdapter.ViewHolder target = this.target;
    // The holder reference is dropped before the fields are nulled, so a second call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvStatus = null;
    target.tvCarName = null;
  }
}
