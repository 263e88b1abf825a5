/*
 * Wires an OpenBiddingActivity's view fields to views in its layout, routes clicks on four filter
 * text views to the activity's onClick, and undoes all of it in unbind. The one-argument
 * constructor uses the window's decor view as the search root and passes it to the two-argument
 * one. That constructor looks up each view by resource id, casts it to the field's type and stores
 * it on the target. The four clickable views are also kept in this object's own fields, so unbind
 * can detach their listeners after clearing the target's fields. unbind works once per binding; a
 * second call throws.
 */
package com.pritebex.mobile.site.home.openbidding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class OpenBiddingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private OpenBiddingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three View fields play
   * the same role for their filters.
   */
  private View carBrandView;

  private View carLocationView;

  private View carClassView;

  private View moreSelectedView;

  @UiThread
  public OpenBiddingActivity_ViewBinding(OpenBiddingActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenBiddingActivity_ViewBinding(final OpenBiddingActivity target, View source) {
    this.target = target;

    // Reused for each of the four clickable views: found once, cast into the target field, then
    // given a listener, so one view object backs both.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string only names the field in that error message.
    target.rbBiddingHallCarBrand = Utils.findRequiredViewAsType(source, R.id.rb_bidding_hall_car_brand, "field 'rbBiddingHallCarBrand'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_car_brand, "field 'tvBiddingHallCarBrand' and method 'onClick'");
    target.tvBiddingHallCarBrand = Utils.castView(view, R.id.tv_bidding_hall_car_brand, "field 'tvBiddingHallCarBrand'", TextView.class);
    carBrandView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks shared across its instances before
    // forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four filters share the activity's single onClick, which receives the clicked view so
        // it can tell them apart.
        target.onClick(p0);
      }
    });
    target.flBiddingHallCarBrand = Utils.findRequiredViewAsType(source, R.id.fl_bidding_hall_car_brand, "field 'flBiddingHallCarBrand'", FrameLayout.class);
    target.rbBiddingHallCarLocation = Utils.findRequiredViewAsType(source, R.id.rb_bidding_hall_car_location, "field 'rbBiddingHallCarLocation'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_car_location, "field 'tvBiddingHallCarLocation' and method 'onClick'");
    target.tvBiddingHallCarLocation = Utils.castView(view, R.id.tv_bidding_hall_car_location, "field 'tvBiddingHallCarLocation'", TextView.class);
    carLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flBiddingHallCarLocation = Utils.findRequiredViewAsType(source, R.id.fl_bidding_hall_car_location, "field 'flBiddingHallCarLocation'", FrameLayout.class);
    target.rbBiddingHallCarClass = Utils.findRequiredViewAsType(source, R.id.rb_bidding_hall_car_class, "field 'rbBiddingHallCarClass'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_car_class, "field 'tvBiddingHallCarClass' and method 'onClick'");
    target.tvBiddingHallCarClass = Utils.castView(view, R.id.tv_bidding_hall_car_class, "field 'tvBiddingHallCarClass'", TextView.class);
    carClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flBiddingHallCarClass = Utils.findRequiredViewAsType(source, R.id.fl_bidding_hall_car_class, "field 'flBiddingHallCarClass'", FrameLayout.class);
    target.rbBiddingHallCarMoreSelected = Utils.findRequiredViewAsType(source, R.id.rb_bidding_hall_car_more_selected, "field 'rbBiddingHallCarMoreSelected'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_car_more_selected, "field 'tvBiddingHallCarMoreSelected' and method 'onClick'");
    target.tvBiddingHallCarMoreSelected = Utils.castView(view, R.id.tv_bidding_hall_car_more_selected, "field 'tvBiddingHallCarMoreSelected'", TextView.class);
    moreSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flBiddingHallCarMoreSelected = Utils.findRequiredViewAsType(source, R.id.fl_bidding_hall_car_more_selected, "field 'flBiddingHallCarMoreSelected'", FrameLayout.class);
    target.llAllCondition = Utils.findRequiredViewAsType(source, R.id.ll_all_condition, "field 'llAllCondition'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenBiddingActivity target = this.target;
    // Reading target into a local and nulling the field first means the clearing below runs at
    // most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views after unbind.
    target.rbBiddingHallCarBrand = null;
    target.tvBiddingHallCarBrand = null;
    target.flBiddingHallCarBrand = null;
    target.rbBiddingHallCarLocation = null;
    target.tvBiddingHallCarLocation = null;
    target.flBiddingHallCarLocation = null;
    target.rbBiddingHallCarClass = null;
    target.tvBiddingHallCarClass = null;
    target.flBiddingHallCarClass = null;
    target.rbBiddingHallCarMoreSelected = null;
    target.tvBiddingHallCarMoreSelected = null;
    target.flBiddingHallCarMoreSelected = null;
    target.llAllCondition = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are detached before the references are dropped, so these views no longer call back
    // into the activity.
    carBrandView.setOnClickListener(null);
    carBrandView = null;
    carLocationView.setOnClickListener(null);
    carLocationView = null;
    carClassView.setOnClickListener(null);
    carClassView = null;
    moreSelectedView.setOnClickListener(null);
    moreSelectedView = null;
  }
}
