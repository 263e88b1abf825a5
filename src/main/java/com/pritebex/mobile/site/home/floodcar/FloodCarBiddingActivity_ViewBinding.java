/*
 * Looks up the bidding screen's views by resource ID inside a root view and stores each one in the
 * activity's fields. Clicks on four filter text views are sent to the activity's onClick through
 * debouncing listeners. Those four views are also kept in this object's own fields so that unbind
 * can detach their listeners later. Every lookup is required, so the constructor must run after
 * the activity's layout is in place. unbind then reverses the work once, and a second call throws.
 */
package com.pritebex.mobile.site.home.floodcar;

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

public class FloodCarBiddingActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private FloodCarBiddingActivity target;

  /**
   * Holds the view bound to tvBiddingHallCarBrand so that unbind can remove its click listener.
   * The next three fields do the same for the location, class and more-selected text views.
   */
  private View view2131297240;

  private View view2131297242;

  private View view2131297241;

  private View view2131297243;

  @UiThread
  public FloodCarBiddingActivity_ViewBinding(FloodCarBiddingActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content of the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloodCarBiddingActivity_ViewBinding(final FloodCarBiddingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the ID is absent from source or the view has another type, and
    // the message names the field. A layout change therefore fails here instead of leaving a null
    // field to crash later.
    target.rbBiddingHallCarBrand = Utils.findRequiredViewAsType(source, R.id.rb_bidding_hall_car_brand, "field 'rbBiddingHallCarBrand'", RadioButton.class);
    // The view is fetched as a plain View first because it serves both the field and the click
    // listener. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_car_brand, "field 'tvBiddingHallCarBrand' and method 'onClick'");
    target.tvBiddingHallCarBrand = Utils.castView(view, R.id.tv_bidding_hall_car_brand, "field 'tvBiddingHallCarBrand'", TextView.class);
    view2131297240 = view;
    // The debouncing listener drops repeat clicks that arrive before it is re-enabled on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four filter views share this one handler, and the activity tells them apart by the
        // view passed in as p0.
        target.onClick(p0);
      }
    });
    target.flBiddingHallCarBrand = Utils.findRequiredViewAsType(source, R.id.fl_bidding_hall_car_brand, "field 'flBiddingHallCarBrand'", FrameLayout.class);
    target.rbBiddingHallCarLocation = Utils.findRequiredViewAsType(source, R.id.rb_bidding_hall_car_location, "field 'rbBiddingHallCarLocation'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_car_location, "field 'tvBiddingHallCarLocation' and method 'onClick'");
    target.tvBiddingHallCarLocation = Utils.castView(view, R.id.tv_bidding_hall_car_location, "field 'tvBiddingHallCarLocation'", TextView.class);
    view2131297242 = view;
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
    view2131297241 = view;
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
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flBiddingHallCarMoreSelected = Utils.findRequiredViewAsType(source, R.id.fl_bidding_hall_car_more_selected, "field 'flBiddingHallCarMoreSelected'", FrameLayout.class);
    target.llAllCondition = Utils.findRequiredViewAsType(source, R.id.ll_all_condition, "field 'llAllCondition'", LinearLayout.class);
    // The list and refresh views are bound without listeners, so unbind only needs to null their
    // fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloodCarBiddingActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails fast
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the bindings are cleared.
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

    // Each anonymous listener holds the activity, so removing the listeners and dropping the
    // stored views breaks that link.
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
