/*
 * Connects AuthenticationStep2Activity's annotated fields to the views in its inflated layout, and
 * sends clicks on the confirm and staff-phone views to the activity's onClick. The constructor
 * looks up each view by ID and checks its type. unbind must be called at most once: it clears the
 * fields and removes the two listeners.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AuthenticationStep2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call detectable.
   */
  private AuthenticationStep2Activity target;

  /**
   * These two views are kept here so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View tvConfirmView;
  private View tvStaffBPhoneView;

  @UiThread
  public AuthenticationStep2Activity_ViewBinding(AuthenticationStep2Activity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding,
    // as it does in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationStep2Activity_ViewBinding(final AuthenticationStep2Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.etUserRealName = Utils.findRequiredViewAsType(source, R.id.et_user_real_name, "field 'etUserRealName'", EditText.class);
    target.etUserIdCard = Utils.findRequiredViewAsType(source, R.id.et_user_id_card, "field 'etUserIdCard'", EditText.class);
    target.etUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'etUserAddress'", EditText.class);
    // The view is looked up once and then cast, because the same view needs both the field
    // assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener ignores further clicks until a posted reset runs on the main thread,
    // which limits double submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_staffBPhone, "field 'tvStaffBPhone' and method 'onClick'");
    target.tvStaffBPhone = Utils.castView(view, R.id.tv_staffBPhone, "field 'tvStaffBPhone'", TextView.class);
    tvStaffBPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationStep2Activity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserPhone = null;
    target.etUserRealName = null;
    target.etUserIdCard = null;
    target.etUserAddress = null;
    target.tvConfirm = null;
    target.llCustomer = null;
    target.tvStaffBPhone = null;

    // Removing the listeners drops their references to the activity held through the captured
    // target.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvStaffBPhoneView.setOnClickListener(null);
    tvStaffBPhoneView = null;
  }
}
