/*
 * Binds the activity's views by id from its window's decor view and routes taps on the search box
 * and the collection icon to the activity's onClick. The two tapped views are kept in fields so
 * unbind can remove their listeners as well as null the activity's view fields; unbind works once
 * and throws on a second call.
 */
package com.pritebex.mobile.site.home.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class AuctionListActivity_ViewBinding implements Unbinder {
  private AuctionListActivity target;

  private View view2131296445;

  private View view2131296553;

  @UiThread
  public AuctionListActivity_ViewBinding(AuctionListActivity target) {
    // The one-argument form searches the whole window, through its decor view, for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionListActivity_ViewBinding(final AuctionListActivity target, View source) {
    this.target = target;

    View view;
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // The search box is fetched once as a plain View, used both for the listener and, after the
    // EditText cast, for the field.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131296445 = view;
    // DebouncingOnClickListener forwards the tap to onClick and drops extra taps that arrive right
    // after it, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onClick'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view2131296553 = view;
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
    AuctionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarNum = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llRight = null;
    target.etSearch = null;
    target.llTop = null;
    target.ivCollection = null;

    // Listeners are removed through the kept references, which are then dropped so the binding
    // holds no view.
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;

    this.target = null;
  }
}
