/*
 * Binds the nine views of one bank card list row into
 * BankCardListActivity.CouponAdapter.ViewHolder. The constructor looks up each view by id inside
 * the row view and assigns it, cast to the declared type, to the matching holder field, and unbind
 * clears those fields again. ButterKnife.bind in the ViewHolder constructor finds this class by
 * its name, so the class name and the field names must stay in step with the holder.
 */
package com.pritebex.mobile.site.myself.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class BankCardListActivity$CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankCardListActivity.CouponAdapter.ViewHolder target;

  @UiThread
  public BankCardListActivity$CouponAdapter$ViewHolder_ViewBinding(BankCardListActivity.CouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type; the quoted field name only appears in that error message.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", ImageView.class);
    target.ivBankCardListIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_list_icon, "field 'ivBankCardListIcon'", ImageView.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankUser = Utils.findRequiredViewAsType(source, R.id.tv_bank_user, "field 'tvBankUser'", TextView.class);
    target.tvBankCardNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num, "field 'tvBankCardNum'", TextView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.llCb = Utils.findRequiredViewAsType(source, R.id.ll_cb, "field 'llCb'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListActivity.CouponAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.ivBankCardListIcon = null;
    target.cbDefault = null;
    target.tvBankName = null;
    target.tvBankUser = null;
    target.tvBankCardNum = null;
    target.cbChoice = null;
    target.llCb = null;
    target.llItem = null;
  }
}
