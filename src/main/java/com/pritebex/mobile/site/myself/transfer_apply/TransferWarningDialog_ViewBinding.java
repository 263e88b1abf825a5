/*
 * Wires TransferWarningDialog's annotated fields and click handler to its layout, and undoes that
 * on unbind. The constructor looks up each required view by id and casts it. It gives the close
 * icon and the staff text a debouncing listener that forwards to target.onClick. The two clickable
 * views are kept so that unbind can remove their listeners after nulling the fields.
 */
package com.pritebex.mobile.site.myself.transfer_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.MaxHeightRecyclerView;

public class TransferWarningDialog_ViewBinding implements Unbinder {
  private TransferWarningDialog target;

  private View ivCloseView;

  private View tvTransferStaffView;

  @UiThread
  public TransferWarningDialog_ViewBinding(TransferWarningDialog target) {
    // With no source given, the lookup runs over the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferWarningDialog_ViewBinding(final TransferWarningDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, and it passes the
    // clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUnTransferCarNum = Utils.findRequiredViewAsType(source, R.id.tv_un_transfer_car_num, "field 'tvUnTransferCarNum'", TextView.class);
    target.rvUnTransferCar = Utils.findRequiredViewAsType(source, R.id.rv_un_transfer_car, "field 'rvUnTransferCar'", MaxHeightRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer_staff, "field 'tvTransferStaff' and method 'onClick'");
    target.tvTransferStaff = Utils.castView(view, R.id.tv_transfer_staff, "field 'tvTransferStaff'", TextView.class);
    tvTransferStaffView = view;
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
    TransferWarningDialog target = this.target;
    // Calling unbind twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvUnTransferCarNum = null;
    target.rvUnTransferCar = null;
    target.tvTransferStaff = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvTransferStaffView.setOnClickListener(null);
    tvTransferStaffView = null;
  }
}
