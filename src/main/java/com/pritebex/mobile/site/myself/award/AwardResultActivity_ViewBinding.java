/*
 * Binds AwardResultActivity's eight views onto its fields and routes clicks on the add, edit and
 * confirm views to its onClick method. Each clickable view is looked up once, cast into its field,
 * kept in a field here and given a listener that passes the clicked view on. onClick then branches
 * on view.getId(). unbind nulls the activity's fields and then removes those listeners.
 */
package com.pritebex.mobile.site.myself.award;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AwardResultActivity_ViewBinding implements Unbinder {
  private AwardResultActivity target;

  /**
   * These three fields keep the clickable views so that unbind can still remove their listeners
   * after the activity's fields are cleared.
   */
  private View view2131297170;

  private View view2131297178;

  private View view2131297326;

  @UiThread
  public AwardResultActivity_ViewBinding(AwardResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardResultActivity_ViewBinding(final AwardResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView split the lookup in two, so the same view object can both fill
    // the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onClick'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    view2131297170 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so one quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressUsername = Utils.findRequiredViewAsType(source, R.id.tv_address_username, "field 'tvAddressUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_edit, "field 'tvAddressEdit' and method 'onClick'");
    target.tvAddressEdit = Utils.castView(view, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tvAddressAddress'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardResultActivity target = this.target;
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddAddress = null;
    target.tvAddressUsername = null;
    target.tvAddressEdit = null;
    target.tvAddressAddress = null;
    target.tvAddressPhone = null;
    target.tvConfirm = null;
    target.ivGift = null;
    target.llAddress = null;

    // Listeners are removed through the views kept here, because the activity's own fields were
    // already set to null above.
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
  }
}
