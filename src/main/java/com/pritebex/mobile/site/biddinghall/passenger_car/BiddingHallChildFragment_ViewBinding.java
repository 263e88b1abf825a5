/*
 * Looks up the fragment's views under the given root and stores them in the fragment's fields,
 * failing at once if a required id is missing or has the wrong type. The four filter labels share
 * one path. Each is stored both in the target field and in a private view field, so that unbind
 * can later remove its listener. Each click is forwarded through a debouncing listener to the
 * fragment's single onClick, which must tell the labels apart by view. unbind may run only once,
 * and it nulls every field so the fragment holds no views after teardown.
 */
package com.pritebex.mobile.site.biddinghall.passenger_car;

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

/**
 * Binds the car list, the filter bar and its four filter labels, whose clicks go to onClick.
 * unbind clears the fields and detaches the listeners.
 */
public class BiddingHallChildFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private BiddingHallChildFragment target;

  /**
   * Holds the car-brand label so unbind can clear its click listener. The next three view fields
   * do the same for the location, class and more-filters labels.
   */
  private View view2131297240;

  private View view2131297242;

  private View view2131297241;

  private View view2131297243;

  @UiThread
  public BiddingHallChildFragment_ViewBinding(final BiddingHallChildFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from source or the view is another type. A layout change therefore fails here rather than
    // later as a null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and onClick, so an error message says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_car_brand, "field 'tvBiddingHallCarBrand' and method 'onClick'");
    target.tvBiddingHallCarBrand = Utils.castView(view, R.id.tv_bidding_hall_car_brand, "field 'tvBiddingHallCarBrand'", TextView.class);
    view2131297240 = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until a posted task
    // re-enables them, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_car_location, "field 'tvBiddingHallCarLocation' and method 'onClick'");
    target.tvBiddingHallCarLocation = Utils.castView(view, R.id.tv_bidding_hall_car_location, "field 'tvBiddingHallCarLocation'", TextView.class);
    view2131297242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_car_class, "field 'tvBiddingHallCarClass' and method 'onClick'");
    target.tvBiddingHallCarClass = Utils.castView(view, R.id.tv_bidding_hall_car_class, "field 'tvBiddingHallCarClass'", TextView.class);
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_car_more_selected, "field 'tvBiddingHallCarMoreSelected' and method 'onClick'");
    target.tvBiddingHallCarMoreSelected = Utils.castView(view, R.id.tv_bidding_hall_car_more_selected, "field 'tvBiddingHallCarMoreSelected'", TextView.class);
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons, the condition bar and the frames are bound as fields only, with no
    // listeners, so unbind has nothing to detach for them.
    target.rbBiddingHallCarBrand = Utils.findRequiredViewAsType(source, R.id.rb_bidding_hall_car_brand, "field 'rbBiddingHallCarBrand'", RadioButton.class);
    target.rbBiddingHallCarLocation = Utils.findRequiredViewAsType(source, R.id.rb_bidding_hall_car_location, "field 'rbBiddingHallCarLocation'", RadioButton.class);
    target.rbBiddingHallCarClass = Utils.findRequiredViewAsType(source, R.id.rb_bidding_hall_car_class, "field 'rbBiddingHallCarClass'", RadioButton.class);
    target.rbBiddingHallCarMoreSelected = Utils.findRequiredViewAsType(source, R.id.rb_bidding_hall_car_more_selected, "field 'rbBiddingHallCarMoreSelected'", RadioButton.class);
    target.llAllCondition = Utils.findRequiredViewAsType(source, R.id.ll_all_condition, "field 'llAllCondition'", LinearLayout.class);
    target.flBiddingHallCarBrand = Utils.findRequiredViewAsType(source, R.id.fl_bidding_hall_car_brand, "field 'flBiddingHallCarBrand'", FrameLayout.class);
    target.flBiddingHallCarLocation = Utils.findRequiredViewAsType(source, R.id.fl_bidding_hall_car_location, "field 'flBiddingHallCarLocation'", FrameLayout.class);
    target.flBiddingHallCarClass = Utils.findRequiredViewAsType(source, R.id.fl_bidding_hall_car_class, "field 'flBiddingHallCarClass'", FrameLayout.class);
    target.flBiddingHallCarMoreSelected = Utils.findRequiredViewAsType(source, R.id.fl_bidding_hall_car_more_selected, "field 'flBiddingHallCarMoreSelected'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingHallChildFragment target = this.target;
    // A second unbind throws instead of passing silently, so a double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvBiddingHallCarBrand = null;
    target.tvBiddingHallCarLocation = null;
    target.tvBiddingHallCarClass = null;
    target.tvBiddingHallCarMoreSelected = null;
    target.rbBiddingHallCarBrand = null;
    target.rbBiddingHallCarLocation = null;
    target.rbBiddingHallCarClass = null;
    target.rbBiddingHallCarMoreSelected = null;
    target.llAllCondition = null;
    target.flBiddingHallCarBrand = null;
    target.flBiddingHallCarLocation = null;
    target.flBiddingHallCarClass = null;
    target.flBiddingHallCarMoreSelected = null;

    // Listeners are removed through the saved views, because the fragment fields that point to the
    // same views were nulled just above.
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131297242.setOnClickListener(null);
    view2131297242 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
  }
}
