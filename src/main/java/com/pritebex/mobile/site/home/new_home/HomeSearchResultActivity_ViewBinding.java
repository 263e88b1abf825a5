/*
 * Connects HomeSearchResultActivity to its layout views. The constructor finds each view by id
 * under the source view and stores it in the activity's field. It also routes clicks on the
 * return, search and filter views to onViewClicked. unbind reverses this and can run only once.
 */
package com.pritebex.mobile.site.home.new_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pritebex.mobile.site.R;

public class HomeSearchResultActivity_ViewBinding implements Unbinder {
  private HomeSearchResultActivity target;

  /**
   * Kept so unbind can detach the listener. This field holds the return view, the next holds the
   * filter view and the one after holds the search box.
   */
  private View view2131296614;

  private View view2131297386;

  private View view2131296445;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set, as onCreate does before binding.
   */
  @UiThread
  public HomeSearchResultActivity_ViewBinding(HomeSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchResultActivity_ViewBinding(final HomeSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks this id. The text names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131296614 = view;
    // The debouncing listener drops a click that arrives right after another handled one, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlBiddingHallTop = Utils.findRequiredViewAsType(source, R.id.tl_bidding_hall_top, "field 'tlBiddingHallTop'", SlidingTabLayout.class);
    target.vpBiddingHall = Utils.findRequiredViewAsType(source, R.id.vp_bidding_hall, "field 'vpBiddingHall'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchResultActivity target = this.target;
    // Because target is cleared next, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.etSearch = null;
    target.tvFilter = null;
    target.tlBiddingHallTop = null;
    target.vpBiddingHall = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
  }
}
