/*
 * Connects the transfer detail screen's fourteen views to the activity's fields and routes clicks
 * from the confirm text and the video play area to its onClick. The constructor looks up every id
 * under a root view and fails fast if any is missing or of the wrong type. Views with no click
 * handler are just assigned. The two clickable views are also stored and given debouncing
 * listeners. unbind clears every field and detaches both listeners, and it may run only once.
 */
package com.pritebex.mobile.site.myself.transfer_apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class TransferApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second call is detected.
   */
  private TransferApplyDetailActivity target;

  /**
   * Only the two clickable views are kept, since only they have listeners to remove in unbind.
   */
  private View view2131297326;

  private View view2131297005;

  @UiThread
  public TransferApplyDetailActivity_ViewBinding(TransferApplyDetailActivity target) {
    // The decor view is the search root, so the activity's content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferApplyDetailActivity_ViewBinding(final TransferApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step and throws if the id is absent or the
    // view has a different class. The string names the field for that error.
    target.tvTransferApplyDetailTop = Utils.findRequiredViewAsType(source, R.id.tv_transfer_apply_detail_top, "field 'tvTransferApplyDetailTop'", TextView.class);
    target.tvAuditingRemark = Utils.findRequiredViewAsType(source, R.id.tv_auditing_remark, "field 'tvAuditingRemark'", TextView.class);
    target.tvAuditingTime = Utils.findRequiredViewAsType(source, R.id.tv_auditing_time, "field 'tvAuditingTime'", TextView.class);
    target.tvAddressUsername = Utils.findRequiredViewAsType(source, R.id.tv_address_username, "field 'tvAddressUsername'", TextView.class);
    target.tvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tvAddressAddress'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvCarOrderId = Utils.findRequiredViewAsType(source, R.id.tv_car_orderId, "field 'tvCarOrderId'", TextView.class);
    target.tvCarPlant = Utils.findRequiredViewAsType(source, R.id.tv_car_plant, "field 'tvCarPlant'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarTime = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tvCarTime'", TextView.class);
    // Clickable views use a separate find and cast so the same view can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297326 = view;
    // The debouncing listener drops quickly repeated taps, so one tap on confirm triggers the
    // server query once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no click handler, so it is only assigned.
    target.ivVideoFirstFlash = Utils.findRequiredViewAsType(source, R.id.iv_video_first_flash, "field 'ivVideoFirstFlash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_video_play, "field 'rlVideoPlay' and method 'onClick'");
    target.rlVideoPlay = Utils.castView(view, R.id.rl_video_play, "field 'rlVideoPlay'", RelativeLayout.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video container is bound last; the activity toggles its visibility after the address
    // request returns.
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferApplyDetailActivity target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding, and any later
    // access to them in the activity would see null.
    target.tvTransferApplyDetailTop = null;
    target.tvAuditingRemark = null;
    target.tvAuditingTime = null;
    target.tvAddressUsername = null;
    target.tvAddressAddress = null;
    target.tvAddressPhone = null;
    target.tvCarOrderId = null;
    target.tvCarPlant = null;
    target.tvCarName = null;
    target.tvCarTime = null;
    target.tvConfirm = null;
    target.ivVideoFirstFlash = null;
    target.rlVideoPlay = null;
    target.llVideo = null;

    // Removing the listeners drops the references from the views back to the activity through the
    // anonymous listeners.
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
