/*
 * Connects TransferBondRefundDetailActivity to its layout. The constructor looks up each view by
 * id in the source view and assigns it to the matching activity field. For the nine clickable ids
 * it also installs a listener that forwards to the activity's onClick, and keeps each such view in
 * its own field. unbind nulls the activity's view fields and removes those listeners; it can run
 * once per binding, and a second call throws IllegalStateException.
 */
package com.pritebex.mobile.site.myself.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class TransferBondRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TransferBondRefundDetailActivity target;

  /**
   * These view fields exist only so unbind can reach each clickable view and clear its listener.
   */
  private View view2131296594;

  private View view2131296537;

  private View view2131296633;

  private View view2131296598;

  private View view2131296595;

  private View view2131296538;

  private View view2131296632;

  private View view2131296599;

  private View view2131297379;

  @UiThread
  public TransferBondRefundDetailActivity_ViewBinding(TransferBondRefundDetailActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run, as
    // it does in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferBondRefundDetailActivity_ViewBinding(final TransferBondRefundDetailActivity target,
      View source) {
    // A missing id or a view of the wrong type fails during lookup with a message built from the
    // description string naming the field.
    this.target = target;

    // Reused for each clickable id: looked up once, cast into the activity field, kept for unbind,
    // then given its listener.
    View view;
    target.tvRefundOrderId = Utils.findRequiredViewAsType(source, R.id.tv_refund_order_id, "field 'tvRefundOrderId'", TextView.class);
    target.tvRefundCarName = Utils.findRequiredViewAsType(source, R.id.tv_refund_car_name, "field 'tvRefundCarName'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvFrozenMoney = Utils.findRequiredViewAsType(source, R.id.tv_frozen_money, "field 'tvFrozenMoney'", TextView.class);
    target.etShuoming = Utils.findRequiredViewAsType(source, R.id.et_shuoming, "field 'etShuoming'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_new_license, "field 'ivNewLicense' and method 'onClick'");
    target.ivNewLicense = Utils.castView(view, R.id.iv_new_license, "field 'ivNewLicense'", ImageView.class);
    view2131296594 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bill, "field 'ivBill' and method 'onClick'");
    target.ivBill = Utils.castView(view, R.id.iv_bill, "field 'ivBill'", ImageView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTemporaryCarPlantMust = Utils.findRequiredViewAsType(source, R.id.tv_temporary_car_plant_must, "field 'tvTemporaryCarPlantMust'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_temporary_car_plant, "field 'ivTemporaryCarPlant' and method 'onClick'");
    target.ivTemporaryCarPlant = Utils.castView(view, R.id.iv_temporary_car_plant, "field 'ivTemporaryCarPlant'", ImageView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderIdMust = Utils.findRequiredViewAsType(source, R.id.tv_order_id_must, "field 'tvOrderIdMust'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_id, "field 'ivOrderId' and method 'onClick'");
    target.ivOrderId = Utils.castView(view, R.id.iv_order_id, "field 'ivOrderId'", ImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_license_del, "field 'ivNewLicenseDel' and method 'onClick'");
    target.ivNewLicenseDel = Utils.castView(view, R.id.iv_new_license_del, "field 'ivNewLicenseDel'", ImageView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bill_del, "field 'ivBillDel' and method 'onClick'");
    target.ivBillDel = Utils.castView(view, R.id.iv_bill_del, "field 'ivBillDel'", ImageView.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temporary_car_del, "field 'ivTemporaryCarDel' and method 'onClick'");
    target.ivTemporaryCarDel = Utils.castView(view, R.id.iv_temporary_car_del, "field 'ivTemporaryCarDel'", ImageView.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_id_del, "field 'ivOrderIdDel' and method 'onClick'");
    target.ivOrderIdDel = Utils.castView(view, R.id.iv_order_id_del, "field 'ivOrderIdDel'", ImageView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_example, "field 'tvExample' and method 'onClick'");
    target.tvExample = Utils.castView(view, R.id.tv_example, "field 'tvExample'", TextView.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as this one get no listener and no field here.
    target.tvShouldReturn = Utils.findRequiredViewAsType(source, R.id.tv_should_return, "field 'tvShouldReturn'", TextView.class);
  }

  /**
   * Clears target first so a second call throws, then nulls every view field on the activity and
   * detaches each listener, so the views stop holding the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    TransferBondRefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundOrderId = null;
    target.tvRefundCarName = null;
    target.tvRefundMoney = null;
    target.tvFrozenMoney = null;
    target.etShuoming = null;
    target.tvConfirm = null;
    target.rvImg = null;
    target.ivNewLicense = null;
    target.ivBill = null;
    target.tvTemporaryCarPlantMust = null;
    target.ivTemporaryCarPlant = null;
    target.tvOrderIdMust = null;
    target.ivOrderId = null;
    target.ivNewLicenseDel = null;
    target.ivBillDel = null;
    target.ivTemporaryCarDel = null;
    target.ivOrderIdDel = null;
    target.tvExample = null;
    target.tvShouldReturn = null;

    // Each clickable view loses its listener before its field is dropped.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
  }
}
