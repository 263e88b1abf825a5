/*
 * Binds the views of NewIndexFragment's layout to the fragment's fields and wires its click
 * handling, following ButterKnife's Unbinder contract. The constructor looks up each view by id in
 * source, casts it and stores it on target. For twelve of those views it also installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and it keeps each such view in
 * a private field. unbind reverses both steps: it nulls every target field the constructor set,
 * then detaches those twelve listeners. It may run only once after construction, and a second call
 * throws.
 */
package com.pritebex.mobile.site.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.NoticeView;
import com.pritebex.mobile.site.widget.SlideShowView;
import com.pritebex.mobile.site.widget.TXScrollView;

public class NewIndexFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private NewIndexFragment target;

  /**
   * Each of these fields keeps a view whose listener was set in the constructor, so unbind can
   * remove exactly those listeners.
   */
  private View goodNewsClickView;
  private View adOneClickView;
  private View specialListClickView;
  private View adTwoClickView;
  private View moreCarClickView;
  private View messageHiddenClickView;
  private View customerHiddenClickView;
  private View passengerFutureCarListClickView;
  private View passengerNowCarListClickView;
  private View passengerScrapCarListClickView;
  private View commercialFutureCarListClickView;
  private View commercialScrapCarListClickView;

  /**
   * Must run on the UI thread after source's hierarchy is inflated. Each required lookup throws
   * IllegalStateException naming the field if the id is missing or the view has the wrong type, so
   * a layout change fails here rather than later as a null field.
   */
  @UiThread
  public NewIndexFragment_ViewBinding(final NewIndexFragment target, View source) {
    // Stored so unbind can reach the fields it must clear; it is this object's only link to the
    // fragment.
    this.target = target;

    // Reused for each clickable lookup. Each reference is copied into its own ClickView field
    // before the variable is reassigned.
    View view;
    target.shvAd = Utils.findRequiredViewAsType(source, R.id.shv_ad, "field 'shvAd'", SlideShowView.class);
    target.nvNewIndexFragmentGoodNews = Utils.findRequiredViewAsType(source, R.id.nv_new_index_fragment_good_news, "field 'nvNewIndexFragmentGoodNews'", NoticeView.class);
    // The lookup is split into findRequiredView and castView so the uncast View can take the
    // listener while the typed reference goes to the field. The message names both the field and
    // the method, so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.ll_new_index_fragment_good_news, "field 'llNewIndexFragmentGoodNews' and method 'onViewClicked'");
    target.llNewIndexFragmentGoodNews = Utils.castView(view, R.id.ll_new_index_fragment_good_news, "field 'llNewIndexFragmentGoodNews'", LinearLayout.class);
    goodNewsClickView = view;
      // Debouncing drops a click that arrives before the main thread re-enables clicks, so a fast
      // double tap on any of these views calls onViewClicked once. Because target is captured, the
      // listener keeps the fragment reachable from the view until unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All twelve clickable views share this one handler. It receives the tapped view, so it
          // must tell the views apart by the view it is given.
          target.onViewClicked(p0);

        }
      });
    // Same pattern as above, using a separate local variable; the result is the same.
    View view1 = Utils.findRequiredView(source, R.id.iv_new_index_fragment_ad_1, "field 'ivNewIndexFragmentAd1' and method 'onViewClicked'");
    target.ivNewIndexFragmentAd1 = Utils.castView(view1, R.id.iv_new_index_fragment_ad_1, "field 'ivNewIndexFragmentAd1'", ImageView.class);
    adOneClickView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }
      });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one step and
    // attaches no listener.
    target.tvNewIndexFragmentPassengerVehicleNum = Utils.findRequiredViewAsType(source, R.id.tv_new_index_fragment_passenger_vehicle_num, "field 'tvNewIndexFragmentPassengerVehicleNum'", TextView.class);
    target.tvNewIndexFragmentSpecialListName = Utils.findRequiredViewAsType(source, R.id.tv_new_index_fragment_special_list_name, "field 'tvNewIndexFragmentSpecialListName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_index_fragment_special_list, "field 'rlNewIndexFragmentSpecialList' and method 'onViewClicked'");
    target.rlNewIndexFragmentSpecialList = Utils.castView(view, R.id.rl_new_index_fragment_special_list, "field 'rlNewIndexFragmentSpecialList'", RelativeLayout.class);
    specialListClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }
      });
    target.tvNewIndexFragmentCommercialVehicleNum = Utils.findRequiredViewAsType(source, R.id.tv_new_index_fragment_commercial_vehicle_num, "field 'tvNewIndexFragmentCommercialVehicleNum'", TextView.class);
    // view can be reassigned safely because adOneClickView already holds the previous clickable
    // view.
    view = Utils.findRequiredView(source, R.id.iv_new_index_fragment_ad_2, "field 'ivNewIndexFragmentAd2' and method 'onViewClicked'");
    target.ivNewIndexFragmentAd2 = Utils.castView(view, R.id.iv_new_index_fragment_ad_2, "field 'ivNewIndexFragmentAd2'", ImageView.class);
    adTwoClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }
      });
    view = Utils.findRequiredView(source, R.id.tv_new_index_fragment_more_car, "field 'tvNewIndexFragmentMoreCar' and method 'onViewClicked'");
    target.tvNewIndexFragmentMoreCar = Utils.castView(view, R.id.tv_new_index_fragment_more_car, "field 'tvNewIndexFragmentMoreCar'", TextView.class);
    moreCarClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }
      });
    // The view at scv_scroll_view must be a TXScrollView or a subclass of it, otherwise the cast
    // check throws here.
    target.scvScrollView = Utils.findRequiredViewAsType(source, R.id.scv_scroll_view, "field 'scvScrollView'", TXScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_index_fragment_message_hidden, "field 'tvNewIndexFragmentMessageHidden' and method 'onViewClicked'");
    target.tvNewIndexFragmentMessageHidden = Utils.castView(view, R.id.tv_new_index_fragment_message_hidden, "field 'tvNewIndexFragmentMessageHidden'", TextView.class);
    messageHiddenClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }
      });
    view = Utils.findRequiredView(source, R.id.tv_new_index_fragment_customer_hidden, "field 'tvNewIndexFragmentCustomerHidden' and method 'onViewClicked'");
    target.tvNewIndexFragmentCustomerHidden = Utils.castView(view, R.id.tv_new_index_fragment_customer_hidden, "field 'tvNewIndexFragmentCustomerHidden'", TextView.class);
    customerHiddenClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }
      });
    target.rlNewIndexFragmentHidden = Utils.findRequiredViewAsType(source, R.id.rl_new_index_fragment_hidden, "field 'rlNewIndexFragmentHidden'", RelativeLayout.class);
    target.tvNewIndexFragmentTitleHidden = Utils.findRequiredViewAsType(source, R.id.tv_new_index_fragment_title_hidden, "field 'tvNewIndexFragmentTitleHidden'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_index_fragment_passenger_vehicle_future_car_list, "field 'llNewIndexFragmentPassengerVehicleFutureCarList' and method 'onViewClicked'");
    target.llNewIndexFragmentPassengerVehicleFutureCarList = Utils.castView(view, R.id.ll_new_index_fragment_passenger_vehicle_future_car_list, "field 'llNewIndexFragmentPassengerVehicleFutureCarList'", LinearLayout.class);
    passengerFutureCarListClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }
      });
    view = Utils.findRequiredView(source, R.id.ll_new_index_fragment_passenger_vehicle_now_car_list, "field 'llNewIndexFragmentPassengerVehicleNowCarList' and method 'onViewClicked'");
    target.llNewIndexFragmentPassengerVehicleNowCarList = Utils.castView(view, R.id.ll_new_index_fragment_passenger_vehicle_now_car_list, "field 'llNewIndexFragmentPassengerVehicleNowCarList'", LinearLayout.class);
    passengerNowCarListClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }
      });
    view = Utils.findRequiredView(source, R.id.ll_new_index_fragment_passenger_vehicle_scrap_car_list, "field 'llNewIndexFragmentPassengerVehicleScrapCarList' and method 'onViewClicked'");
    target.llNewIndexFragmentPassengerVehicleScrapCarList = Utils.castView(view, R.id.ll_new_index_fragment_passenger_vehicle_scrap_car_list, "field 'llNewIndexFragmentPassengerVehicleScrapCarList'", LinearLayout.class);
    passengerScrapCarListClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }
      });
    view = Utils.findRequiredView(source, R.id.ll_new_index_fragment_commercial_vehicle_future_car_list, "field 'llNewIndexFragmentCommercialVehicleFutureCarList' and method 'onViewClicked'");
    target.llNewIndexFragmentCommercialVehicleFutureCarList = Utils.castView(view, R.id.ll_new_index_fragment_commercial_vehicle_future_car_list, "field 'llNewIndexFragmentCommercialVehicleFutureCarList'", LinearLayout.class);
    commercialFutureCarListClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }
      });
    view = Utils.findRequiredView(source, R.id.ll_new_index_fragment_commercial_vehicle_scrap_car_list, "field 'llNewIndexFragmentCommercialVehicleScrapCarList' and method 'onViewClicked'");
    target.llNewIndexFragmentCommercialVehicleScrapCarList = Utils.castView(view, R.id.ll_new_index_fragment_commercial_vehicle_scrap_car_list, "field 'llNewIndexFragmentCommercialVehicleScrapCarList'", LinearLayout.class);
    commercialScrapCarListClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);

        }
      });
    // The lists, the refresh layout and the header images are bound without listeners; any
    // adapters or click handling for them are up to the fragment.
    target.rvHotBrand = Utils.findRequiredViewAsType(source, R.id.rv_hot_brand, "field 'rvHotBrand'", RecyclerView.class);
    target.rvIndexCar = Utils.findRequiredViewAsType(source, R.id.rv_index_car, "field 'rvIndexCar'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flNewIndexFragmentAdTop = Utils.findRequiredViewAsType(source, R.id.fl_new_index_fragment_ad_top, "field 'flNewIndexFragmentAdTop'", FrameLayout.class);
    target.ivNewIndexLogo = Utils.findRequiredViewAsType(source, R.id.iv_new_index_logo, "field 'ivNewIndexLogo'", ImageView.class);
    target.ivActiveSuspension = Utils.findRequiredViewAsType(source, R.id.iv_active_suspension, "field 'ivActiveSuspension'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIndexFragment target = this.target;
    // Clearing target before anything else makes a repeat call throw at once, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding the old views after its view hierarchy
    // is gone.
    target.shvAd = null;
    target.nvNewIndexFragmentGoodNews = null;
    target.llNewIndexFragmentGoodNews = null;
    target.ivNewIndexFragmentAd1 = null;
    target.tvNewIndexFragmentPassengerVehicleNum = null;
    target.tvNewIndexFragmentSpecialListName = null;
    target.rlNewIndexFragmentSpecialList = null;
    target.tvNewIndexFragmentCommercialVehicleNum = null;
    target.ivNewIndexFragmentAd2 = null;
    target.tvNewIndexFragmentMoreCar = null;
    target.scvScrollView = null;
    target.tvNewIndexFragmentMessageHidden = null;
    target.tvNewIndexFragmentCustomerHidden = null;
    target.rlNewIndexFragmentHidden = null;
    target.tvNewIndexFragmentTitleHidden = null;
    target.llNewIndexFragmentPassengerVehicleFutureCarList = null;
    target.llNewIndexFragmentPassengerVehicleNowCarList = null;
    target.llNewIndexFragmentPassengerVehicleScrapCarList = null;
    target.llNewIndexFragmentCommercialVehicleFutureCarList = null;
    target.llNewIndexFragmentCommercialVehicleScrapCarList = null;
    target.rvHotBrand = null;
    target.rvIndexCar = null;
    target.refreshLayout = null;
    target.flNewIndexFragmentAdTop = null;
    target.ivNewIndexLogo = null;
    target.ivActiveSuspension = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target. These fields are non-null here because the constructor sets all twelve
    // before it returns, and unbind gets this far only once.
    goodNewsClickView.setOnClickListener(null);
    goodNewsClickView = null;
    adOneClickView.setOnClickListener(null);
    adOneClickView = null;
    specialListClickView.setOnClickListener(null);
    specialListClickView = null;
    adTwoClickView.setOnClickListener(null);
    adTwoClickView = null;
    moreCarClickView.setOnClickListener(null);
    moreCarClickView = null;
    messageHiddenClickView.setOnClickListener(null);
    messageHiddenClickView = null;
    customerHiddenClickView.setOnClickListener(null);
    customerHiddenClickView = null;
    passengerFutureCarListClickView.setOnClickListener(null);
    passengerFutureCarListClickView = null;
    passengerNowCarListClickView.setOnClickListener(null);
    passengerNowCarListClickView = null;
    passengerScrapCarListClickView.setOnClickListener(null);
    passengerScrapCarListClickView = null;
    commercialFutureCarListClickView.setOnClickListener(null);
    commercialFutureCarListClickView = null;
    commercialScrapCarListClickView.setOnClickListener(null);
    commercialScrapCarListClickView = null;
  }
}
