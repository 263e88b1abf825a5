/*
 * Binds AddressAddEditActivity's three input fields and its confirm button to their views, and
 * routes confirm clicks to the activity's onClick. Lookups run over the given source view, or over
 * the window's decor view when only the activity is passed. unbind nulls the fields, removes the
 * confirm listener and clears the stored view.
 */
package com.pritebex.mobile.site.myself.transfer_apply.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AddressAddEditActivity_ViewBinding implements Unbinder {
  private AddressAddEditActivity target;

  private View tvConfirmView;

  @UiThread
  public AddressAddEditActivity_ViewBinding(AddressAddEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddEditActivity_ViewBinding(final AddressAddEditActivity target, View source) {
    this.target = target;

    View view;
    target.etAddressUsername = Utils.findRequiredViewAsType(source, R.id.et_address_username, "field 'etAddressUsername'", EditText.class);
    target.etAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etAddressPhone'", EditText.class);
    target.etAddressAddress = Utils.findRequiredViewAsType(source, R.id.et_address_address, "field 'etAddressAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // Kept so that unbind can detach the listener after the field on the activity has been nulled.
    tvConfirmView = view;
    // Clicks pass through the debouncing listener and then call the no-argument onClick, which
    // runs the form checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddEditActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddressUsername = null;
    target.etAddressPhone = null;
    target.etAddressAddress = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
