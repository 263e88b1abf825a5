/*
 * Binds the four TextViews of a list row to the fields of
 * CommendPeopleListActivity.InComeListAdapter.ViewHolder by resource id, and clears them again on
 * unbind.
 */
package com.pritebex.mobile.site.myself.erweima.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class CommendPeopleListActivity$InComeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommendPeopleListActivity.InComeListAdapter.ViewHolder target;

  @UiThread
  public CommendPeopleListActivity$InComeListAdapter$ViewHolder_ViewBinding(CommendPeopleListActivity.InComeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or is not a TextView.
    // The string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGetCarSum = Utils.findRequiredViewAsType(source, R.id.tv_get_car_sum, "field 'tvGetCarSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommendPeopleListActivity.InComeListAdapter.ViewHolder target = this.target;
    // unbind may run only once, and a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvState = null;
    target.tvDate = null;
    target.tvGetCarSum = null;
  }
}
