/*
 * Wires the edit-apply screen's views into the fields of a TransferApplyEditActivity and routes
 * clicks from seven of them to its single onClick method. The constructor looks up each view by id
 * in a source view, casts it to the field's type and stores it. For clickable views it also keeps
 * a private reference and installs a debouncing listener. unbind reverses this by nulling every
 * field on the activity and detaching each listener, and it may run only once per instance.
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

public class TransferApplyEditActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. unbind clears it first, so a second call sees null
   * and throws.
   */
  private TransferApplyEditActivity target;

  /**
   * Each ...ClickView field keeps the view whose listener this object set. That lets unbind detach
   * the listener even after it has already cleared the activity's own fields.
   */
  private View addAddressClickView;

  private View addressEditClickView;

  private View applyClickView;

  private View ivVideoClickView;

  private View rlVideoPlayClickView;

  private View tvVideoReUpClickView;

  private View llChoiceTransferTimeClickView;

  @UiThread
  public TransferApplyEditActivity_ViewBinding(TransferApplyEditActivity target) {
    // With no explicit source, the whole window's decor view is searched, so ids anywhere in the
    // activity's content resolve. The content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferApplyEditActivity_ViewBinding(final TransferApplyEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted string
    // names the field and method in that message. The view is looked up once and then reused for
    // the cast, the stored click reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onClick'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    addAddressClickView = view;
    // DebouncingOnClickListener blocks further clicks until the main thread runs its posted
    // re-enable step, so a double tap reaches onClick once. Every bound click view calls the same
    // activity onClick, which receives the tapped view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which combines lookup and cast. It throws if
    // the id is missing or the view has a different class.
    target.tvAddressUsername = Utils.findRequiredViewAsType(source, R.id.tv_address_username, "field 'tvAddressUsername'", TextView.class);
    target.tvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tvAddressAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_edit, "field 'tvAddressEdit' and method 'onClick'");
    target.tvAddressEdit = Utils.castView(view, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
    addressEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVideoFirstFlash = Utils.findRequiredViewAsType(source, R.id.iv_video_first_flash, "field 'ivVideoFirstFlash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_video_play, "field 'rlVideoPlay' and method 'onClick'");
    target.rlVideoPlay = Utils.castView(view, R.id.rl_video_play, "field 'rlVideoPlay'", RelativeLayout.class);
    rlVideoPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_re_up, "field 'tvVideoReUp' and method 'onClick'");
    target.tvVideoReUp = Utils.castView(view, R.id.tv_video_re_up, "field 'tvVideoReUp'", TextView.class);
    tvVideoReUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvChoiceTransferTime = Utils.findRequiredViewAsType(source, R.id.tv_choice_transfer_time, "field 'tvChoiceTransferTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choice_transfer_time, "field 'llChoiceTransferTime' and method 'onClick'");
    target.llChoiceTransferTime = Utils.castView(view, R.id.ll_choice_transfer_time, "field 'llChoiceTransferTime'", LinearLayout.class);
    llChoiceTransferTimeClickView = view;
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
    // The field is read into a local before it is cleared. The rest of the method can still reach
    // the activity, while any later call sees null.
    TransferApplyEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views. Activity code that
    // touches them after unbind finds null.
    target.tvAddAddress = null;
    target.tvAddressUsername = null;
    target.tvAddressAddress = null;
    target.tvAddressEdit = null;
    target.tvAddressPhone = null;
    target.tvVideo = null;
    target.tvApply = null;
    target.llAddress = null;
    target.ivVideo = null;
    target.ivVideoFirstFlash = null;
    target.rlVideoPlay = null;
    target.tvVideoReUp = null;
    target.tvOrderId = null;
    target.tvCarName = null;
    target.tvChoiceTransferTime = null;
    target.llChoiceTransferTime = null;

    // Listeners are removed before the references are dropped, so a view that outlives this
    // binding no longer calls back into the activity.
    addAddressClickView.setOnClickListener(null);
    addAddressClickView = null;
    addressEditClickView.setOnClickListener(null);
    addressEditClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    ivVideoClickView.setOnClickListener(null);
    ivVideoClickView = null;
    rlVideoPlayClickView.setOnClickListener(null);
    rlVideoPlayClickView = null;
    tvVideoReUpClickView.setOnClickListener(null);
    tvVideoReUpClickView = null;
    llChoiceTransferTimeClickView.setOnClickListener(null);
    llChoiceTransferTimeClickView = null;
  }
}
