/*
 * Connects BusinessInforFragment's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each required id in source, casts it to the field's type and
 * stores it on the target. The four clickable views also get a listener that forwards to
 * target.onClick, and they are kept here so unbind can detach those listeners. unbind nulls every
 * field and listener and may run only once.
 */
package com.pritebex.mobile.site.myself.ScrappedCar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class BusinessInforFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as released.
   */
  private BusinessInforFragment target;

  /**
   * Held only so unbind can remove the click listener that was attached to each of these views.
   */
  private View cityClickView;
  private View confirmClickView;
  private View businessLicenseClickView;
  private View abandonedProveClickView;

  @UiThread
  public BusinessInforFragment_ViewBinding(final BusinessInforFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has the wrong type; the
    // quoted text names the field in that error.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'etCompanyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onClick'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    businessLicenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_abandoned_prove, "field 'ivAbandonedProve' and method 'onClick'");
    target.ivAbandonedProve = Utils.castView(view, R.id.iv_abandoned_prove, "field 'ivAbandonedProve'", ImageView.class);
    abandonedProveClickView = view;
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
    BusinessInforFragment target = this.target;
    // A second call throws instead of silently repeating, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.etCompanyCode = null;
    target.tvCity = null;
    target.etAddress = null;
    target.etCompanyPhone = null;
    target.tvConfirm = null;
    target.ivBusinessLicense = null;
    target.ivAbandonedProve = null;

    // Listeners are removed from the stored views because each one holds a reference to the target
    // fragment.
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    businessLicenseClickView.setOnClickListener(null);
    businessLicenseClickView = null;
    abandonedProveClickView.setOnClickListener(null);
    abandonedProveClickView = null;
  }
}
