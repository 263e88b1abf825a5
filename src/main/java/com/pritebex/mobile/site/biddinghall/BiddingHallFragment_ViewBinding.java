/*
 * Connects BiddingHallFragment to its layout: it looks up the five views the fragment names,
 * stores them in its fields, and routes clicks on the car-class label, search label and collection
 * icon to onViewClicked. The three clickable views are also kept here so unbind can detach their
 * listeners. unbind then clears every field, leaving the binding unusable.
 */
package com.pritebex.mobile.site.biddinghall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pritebex.mobile.site.R;

public class BiddingHallFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private BiddingHallFragment target;

  private View view2131297244;

  private View view2131297241;

  private View view2131296536;

  @UiThread
  public BiddingHallFragment_ViewBinding(final BiddingHallFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_car_class, "field 'tvBiddingHallCarClass' and method 'onViewClicked'");
    target.tvBiddingHallCarClass = Utils.castView(view, R.id.tv_bidding_hall_car_class, "field 'tvBiddingHallCarClass'", TextView.class);
    view2131297241 = view;
    // The debouncing listener collapses rapid repeat taps before calling onViewClicked with the
    // tapped view, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bidding_hall_search, "field 'tvBiddingHallSearch' and method 'onViewClicked'");
    target.tvBiddingHallSearch = Utils.castView(view, R.id.tv_bidding_hall_search, "field 'tvBiddingHallSearch'", TextView.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.tlBiddingHallTop = Utils.findRequiredViewAsType(source, R.id.tl_bidding_hall_top, "field 'tlBiddingHallTop'", SlidingTabLayout.class);
    target.vpBiddingHall = Utils.findRequiredViewAsType(source, R.id.vp_bidding_hall, "field 'vpBiddingHall'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_bidding_hall_collection, "field 'ivBiddingHallCollection' and method 'onViewClicked'");
    target.ivBiddingHallCollection = Utils.castView(view, R.id.iv_bidding_hall_collection, "field 'ivBiddingHallCollection'", ImageView.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingHallFragment target = this.target;
    // A second call fails here instead of acting on fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBiddingHallCarClass = null;
    target.tvBiddingHallSearch = null;
    target.tlBiddingHallTop = null;
    target.vpBiddingHall = null;
    target.ivBiddingHallCollection = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
  }
}
