/*
 * Assigns the eleven views that AuthenticationStep3Activity annotates, searching the activity's
 * inflated layout. No click handlers are bound here, because the activity sets its confirm
 * listener itself. unbind clears the fields and may run only once.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AuthenticationStep3Activity_ViewBinding implements Unbinder {
  private AuthenticationStep3Activity target;

  /**
   * Searches from the window's decor view, so the activity must call setContentView before it
   * binds.
   */
  @UiThread
  public AuthenticationStep3Activity_ViewBinding(AuthenticationStep3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationStep3Activity_ViewBinding(AuthenticationStep3Activity target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or a view of another type throws at bind time, and
    // the quoted string names the field in the error.
    target.tvAuthenticationState = Utils.findRequiredViewAsType(source, R.id.tv_authenticationState, "field 'tvAuthenticationState'", TextView.class);
    target.llAuthenticationState = Utils.findRequiredViewAsType(source, R.id.ll_authenticationState, "field 'llAuthenticationState'", LinearLayout.class);
    target.ivIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    target.ivIdCardBack = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    target.ivUserFace = Utils.findRequiredViewAsType(source, R.id.iv_user_face, "field 'ivUserFace'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserRealName = Utils.findRequiredViewAsType(source, R.id.tv_user_real_name, "field 'tvUserRealName'", TextView.class);
    target.tvUserIdCard = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card, "field 'tvUserIdCard'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationStep3Activity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views alive after unbinding.
    target.tvAuthenticationState = null;
    target.llAuthenticationState = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.ivUserFace = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserRealName = null;
    target.tvUserIdCard = null;
    target.tvUserAddress = null;
    target.tvConfirm = null;
  }
}
