/*
 * Connects ScrappedCarQualificationResultFragment's nine annotated view fields to an inflated
 * layout. The constructor looks up each id in source and stores the cast view on the target.
 * Nothing here is clickable, so unbind only clears the target reference and the fields, and it may
 * run only once.
 */
package com.pritebex.mobile.site.myself.ScrappedCar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ScrappedCarQualificationResultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private ScrappedCarQualificationResultFragment target;

  @UiThread
  public ScrappedCarQualificationResultFragment_ViewBinding(ScrappedCarQualificationResultFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type; the
    // quoted text names the field in the error message.
    target.ivScrappedCarIdCardBack = Utils.findRequiredViewAsType(source, R.id.iv_scrapped_car_id_card_back, "field 'ivScrappedCarIdCardBack'", ImageView.class);
    target.ivScrappedCarIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_scrapped_car_id_card_front, "field 'ivScrappedCarIdCardFront'", ImageView.class);
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    target.ivAbandonedProve = Utils.findRequiredViewAsType(source, R.id.iv_abandoned_prove, "field 'ivAbandonedProve'", ImageView.class);
    target.tvArtificialName = Utils.findRequiredViewAsType(source, R.id.tv_artificial_name, "field 'tvArtificialName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_company_code, "field 'tvCompanyCode'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrappedCarQualificationResultFragment target = this.target;
    // Throws on a second unbind, since the first call has already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the destroyed layout.
    target.ivScrappedCarIdCardBack = null;
    target.ivScrappedCarIdCardFront = null;
    target.ivBusinessLicense = null;
    target.ivAbandonedProve = null;
    target.tvArtificialName = null;
    target.tvCompanyName = null;
    target.tvCompanyCode = null;
    target.tvCompanyAddress = null;
    target.tvCompanyPhone = null;
  }
}
