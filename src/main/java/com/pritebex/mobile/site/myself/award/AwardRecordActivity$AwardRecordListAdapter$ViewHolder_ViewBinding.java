/*
 * Binds the ten views of one award-record list row onto the row holder's fields, and clears them
 * again. The constructor looks up each view by id under the given row view and assigns it to the
 * matching holder field. unbind nulls the same fields. The holder's constructor in
 * AwardRecordActivity calls ButterKnife.bind(this, view), so every field is set before
 * onBindViewData reads it.
 */
package com.pritebex.mobile.site.myself.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AwardRecordActivity$AwardRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AwardRecordActivity.AwardRecordListAdapter.ViewHolder target;

  @UiThread
  public AwardRecordActivity$AwardRecordListAdapter$ViewHolder_ViewBinding(
      AwardRecordActivity.AwardRecordListAdapter.ViewHolder target, View source) {
    // Kept so that unbind can reach the same holder. unbind sets it to null, which marks this
    // binding as used up.
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the named class.
    // The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddressUsername = Utils.findRequiredViewAsType(source, R.id.tv_address_username, "field 'tvAddressUsername'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tvAddressAddress'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.tvGetAward = Utils.findRequiredViewAsType(source, R.id.tv_get_award, "field 'tvGetAward'", TextView.class);
    target.llAwardRecordAddress = Utils.findRequiredViewAsType(source, R.id.ll_award_record_address, "field 'llAwardRecordAddress'", LinearLayout.class);
    target.rlAwardRecordAddress = Utils.findRequiredViewAsType(source, R.id.rl_award_record_address, "field 'rlAwardRecordAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardRecordActivity.AwardRecordListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvAddressUsername = null;
    target.tvAddressPhone = null;
    target.tvAddressAddress = null;
    target.tvExpress = null;
    target.tvGetAward = null;
    target.llAwardRecordAddress = null;
    target.rlAwardRecordAddress = null;
  }
}
