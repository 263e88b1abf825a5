/*
 * Binds the views of New_HomeFragment's layout to the fragment's fields and wires nine clickable
 * text views to the fragment's single onClick method. The constructor looks up every view by id in
 * the given root view, casts it to the field's type and assigns it straight onto the target. For
 * each clickable view it also keeps its own reference, so that unbind can later detach the
 * listener it installed. Create the binding on the UI thread once the layout is inflated, before
 * the fragment reads any bound field, and call unbind exactly once when the views are torn down.
 */
package com.pritebex.mobile.site.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.MyRadioGroupContainer;
import com.pritebex.mobile.site.widget.NoticeView;
import com.pritebex.mobile.site.widget.SlideShowView;
import com.pritebex.mobile.site.widget.TXScrollView;

public class New_HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; it stays set until unbind, and null here is the marker
   * that bindings were already cleared, so a second unbind throws.
   */
  private New_HomeFragment target;

  /**
   * These nine references exist only so unbind can remove the click listeners; the fragment gets
   * its own typed fields separately.
   */
  private View tvAddBrandClickView;
  private View tvAddCarStopClickView;
  private View tvAddCarTypeClickView;
  private View tvAddCarBornPlaceClickView;
  private View tvResetClickView;
  private View tvConfirmClickView;
  private View tvAddCarAttributeClickView;
  private View tvFilterClickView;
  private View tvSearchClickView;

  @UiThread
  public New_HomeFragment_ViewBinding(final New_HomeFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view, which needs both a typed field assignment and
    // a stored listener reference.
    View view;
    // The description string is used only in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_add_brand, "field 'tvAddBrand' and method 'onClick'");
    target.tvAddBrand = Utils.castView(view, R.id.tv_add_brand, "field 'tvAddBrand'", TextView.class);
    tvAddBrandClickView = view;
    // A debouncing listener ignores further clicks until the main thread has processed its posted
    // re-enable, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, which has to tell them apart by p0's
        // id.
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does lookup and cast in one
    // call and keeps no extra reference.
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car_stop, "field 'tvAddCarStop' and method 'onClick'");
    target.tvAddCarStop = Utils.castView(view, R.id.tv_add_car_stop, "field 'tvAddCarStop'", TextView.class);
    tvAddCarStopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCarStop = Utils.findRequiredViewAsType(source, R.id.ll_car_stop, "field 'llCarStop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car_type, "field 'tvAddCarType' and method 'onClick'");
    target.tvAddCarType = Utils.castView(view, R.id.tv_add_car_type, "field 'tvAddCarType'", TextView.class);
    tvAddCarTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCarType = Utils.findRequiredViewAsType(source, R.id.ll_car_type, "field 'llCarType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car_born_place, "field 'tvAddCarBornPlace' and method 'onClick'");
    target.tvAddCarBornPlace = Utils.castView(view, R.id.tv_add_car_born_place, "field 'tvAddCarBornPlace'", TextView.class);
    tvAddCarBornPlaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCarBornPlace = Utils.findRequiredViewAsType(source, R.id.ll_car_born_place, "field 'llCarBornPlace'", LinearLayout.class);
    target.rbCarYearsAll = Utils.findRequiredViewAsType(source, R.id.rb_car_years_all, "field 'rbCarYearsAll'", RadioButton.class);
    target.rbCarYears1 = Utils.findRequiredViewAsType(source, R.id.rb_car_years_1, "field 'rbCarYears1'", RadioButton.class);
    target.rbCarYears3 = Utils.findRequiredViewAsType(source, R.id.rb_car_years_3, "field 'rbCarYears3'", RadioButton.class);
    target.rbCarYears5 = Utils.findRequiredViewAsType(source, R.id.rb_car_years_5, "field 'rbCarYears5'", RadioButton.class);
    target.rbCarYears8 = Utils.findRequiredViewAsType(source, R.id.rb_car_years_8, "field 'rbCarYears8'", RadioButton.class);
    target.rbCarYears9 = Utils.findRequiredViewAsType(source, R.id.rb_car_years_9, "field 'rbCarYears9'", RadioButton.class);
    // The years group is bound as MyRadioGroupContainer, not RadioGroup, while the individual
    // buttons above are plain RadioButtons.
    target.rbCarYears = Utils.findRequiredViewAsType(source, R.id.rb_car_years, "field 'rbCarYears'", MyRadioGroupContainer.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dlLayout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'dlLayout'", DrawerLayout.class);
    target.rgCarEtc = Utils.findRequiredViewAsType(source, R.id.rg_car_etc, "field 'rgCarEtc'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car_attribute, "field 'tvAddCarAttribute' and method 'onClick'");
    target.tvAddCarAttribute = Utils.castView(view, R.id.tv_add_car_attribute, "field 'tvAddCarAttribute'", TextView.class);
    tvAddCarAttributeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCarAttribute = Utils.findRequiredViewAsType(source, R.id.ll_car_attribute, "field 'llCarAttribute'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_car = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rv_car'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llBrandTitle = Utils.findRequiredViewAsType(source, R.id.ll_brand_title, "field 'llBrandTitle'", LinearLayout.class);
    target.llCarStopTitle = Utils.findRequiredViewAsType(source, R.id.ll_car_stop_title, "field 'llCarStopTitle'", LinearLayout.class);
    target.llCarTypeTitle = Utils.findRequiredViewAsType(source, R.id.ll_car_type_title, "field 'llCarTypeTitle'", LinearLayout.class);
    target.llCarAttributeTitle = Utils.findRequiredViewAsType(source, R.id.ll_car_attribute_title, "field 'llCarAttributeTitle'", LinearLayout.class);
    target.llCarBornPlaceTitle = Utils.findRequiredViewAsType(source, R.id.ll_car_born_place_title, "field 'llCarBornPlaceTitle'", LinearLayout.class);
    target.llCarYearsTitle = Utils.findRequiredViewAsType(source, R.id.ll_car_years_title, "field 'llCarYearsTitle'", LinearLayout.class);
    target.shvAd = Utils.findRequiredViewAsType(source, R.id.shv_ad, "field 'shvAd'", SlideShowView.class);
    // The field noticeView is filled from the id iv_main_ad, so renaming either the id or the
    // field means editing this line.
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.iv_main_ad, "field 'noticeView'", NoticeView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.slTop = Utils.findRequiredViewAsType(source, R.id.sl_top, "field 'slTop'", TXScrollView.class);
    target.slCarMatch = Utils.findRequiredViewAsType(source, R.id.sl_car_match, "field 'slCarMatch'", HorizontalScrollView.class);
    target.collaspingLayout = Utils.findRequiredViewAsType(source, R.id.collasping_layout, "field 'collaspingLayout'", CollapsingToolbarLayout.class);
    target.ivHomeCollection = Utils.findRequiredViewAsType(source, R.id.iv_home_collection, "field 'ivHomeCollection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be nulled first while the fields are still being
    // cleared through the local.
    New_HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field keeps the fragment from holding the old view hierarchy; any access
    // after unbind sees null instead of a detached view.
    target.tvAddBrand = null;
    target.llBrand = null;
    target.tvAddCarStop = null;
    target.llCarStop = null;
    target.tvAddCarType = null;
    target.llCarType = null;
    target.tvAddCarBornPlace = null;
    target.llCarBornPlace = null;
    target.rbCarYearsAll = null;
    target.rbCarYears1 = null;
    target.rbCarYears3 = null;
    target.rbCarYears5 = null;
    target.rbCarYears8 = null;
    target.rbCarYears9 = null;
    target.rbCarYears = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.dlLayout = null;
    target.rgCarEtc = null;
    target.tvAddCarAttribute = null;
    target.llCarAttribute = null;
    target.tvFilter = null;
    target.tvSearch = null;
    target.rv_car = null;
    target.refreshLayout = null;
    target.llBrandTitle = null;
    target.llCarStopTitle = null;
    target.llCarTypeTitle = null;
    target.llCarAttributeTitle = null;
    target.llCarBornPlaceTitle = null;
    target.llCarYearsTitle = null;
    target.shvAd = null;
    target.noticeView = null;
    target.ivActivity = null;
    target.appbar = null;
    target.slTop = null;
    target.slCarMatch = null;
    target.collaspingLayout = null;
    target.ivHomeCollection = null;

    // The listeners capture target, so removing them breaks the link from the views back to the
    // fragment; the reference is then dropped as well.
    tvAddBrandClickView.setOnClickListener(null);
    tvAddBrandClickView = null;
    tvAddCarStopClickView.setOnClickListener(null);
    tvAddCarStopClickView = null;
    tvAddCarTypeClickView.setOnClickListener(null);
    tvAddCarTypeClickView = null;
    tvAddCarBornPlaceClickView.setOnClickListener(null);
    tvAddCarBornPlaceClickView = null;
    tvResetClickView.setOnClickListener(null);
    tvResetClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
    tvAddCarAttributeClickView.setOnClickListener(null);
    tvAddCarAttributeClickView = null;
    tvFilterClickView.setOnClickListener(null);
    tvFilterClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
  }
}
