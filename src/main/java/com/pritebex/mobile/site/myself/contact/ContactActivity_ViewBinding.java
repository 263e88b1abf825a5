/*
 * Connects ContactActivity's view fields to its layout, sends clicks on its six icons to
 * onViewClicked, and undoes both in unbind. The constructor looks up each id in the given view
 * tree, assigns the matching field, and attaches a click listener to each icon. Those icon views
 * are also kept here so unbind can detach them later. unbind clears the target reference first,
 * then nulls every field and removes the listeners.
 */
package com.pritebex.mobile.site.myself.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ContactActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ContactActivity target;

  /**
   * Icons that hold click listeners. They are kept here because unbind nulls the activity's own
   * fields before it removes the listeners.
   */
  private View ivPhoneView;
  private View ivMyCopyView;
  private View ivPhone1View;
  private View ivMyCopy1View;
  private View ivSpPhoneView;
  private View ivSpMyCopyView;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view
   * or the required lookups fail.
   */
  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is final so the listener classes can call it.
   */
  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field, when the id is absent or
    // the view has another type.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone_text, "field 'tvPhoneText'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Each icon is found once as a plain View, so the same view gets both the cast field and the
    // listener; the message names the field and the method, so a missing id explains both.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    // The debouncing listener drops clicks that arrive before its pending re-enable runs on the
    // main thread, so a fast double tap makes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on; onViewClicked picks the action by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvWechatText = Utils.findRequiredViewAsType(source, R.id.tv_wechat_text, "field 'tvWechatText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_copy, "field 'ivMyCopy' and method 'onViewClicked'");
    target.ivMyCopy = Utils.castView(view, R.id.iv_my_copy, "field 'ivMyCopy'", ImageView.class);
    ivMyCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvPhoneText1 = Utils.findRequiredViewAsType(source, R.id.tv_phone_text1, "field 'tvPhoneText1'", TextView.class);
    target.tvPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_phone1, "field 'tvPhone1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone1, "field 'ivPhone1' and method 'onViewClicked'");
    target.ivPhone1 = Utils.castView(view, R.id.iv_phone1, "field 'ivPhone1'", ImageView.class);
    ivPhone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWechatText1 = Utils.findRequiredViewAsType(source, R.id.tv_wechat_text1, "field 'tvWechatText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_copy1, "field 'ivMyCopy1' and method 'onViewClicked'");
    target.ivMyCopy1 = Utils.castView(view, R.id.iv_my_copy1, "field 'ivMyCopy1'", ImageView.class);
    ivMyCopy1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWechat1 = Utils.findRequiredViewAsType(source, R.id.tv_wechat1, "field 'tvWechat1'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvSpName = Utils.findRequiredViewAsType(source, R.id.tv_sp_name, "field 'tvSpName'", TextView.class);
    target.tvSpPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_sp_phone_text, "field 'tvSpPhoneText'", TextView.class);
    target.tvSpPhone = Utils.findRequiredViewAsType(source, R.id.tv_sp_phone, "field 'tvSpPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sp_phone, "field 'ivSpPhone' and method 'onViewClicked'");
    target.ivSpPhone = Utils.castView(view, R.id.iv_sp_phone, "field 'ivSpPhone'", ImageView.class);
    ivSpPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpWechatText = Utils.findRequiredViewAsType(source, R.id.tv_sp_wechat_text, "field 'tvSpWechatText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sp_my_copy, "field 'ivSpMyCopy' and method 'onViewClicked'");
    target.ivSpMyCopy = Utils.castView(view, R.id.iv_sp_my_copy, "field 'ivSpMyCopy'", ImageView.class);
    ivSpMyCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpWechat = Utils.findRequiredViewAsType(source, R.id.tv_sp_wechat, "field 'tvSpWechat'", TextView.class);
    target.tvSpNo = Utils.findRequiredViewAsType(source, R.id.tv_sp_no, "field 'tvSpNo'", TextView.class);
    target.tvSpAddress = Utils.findRequiredViewAsType(source, R.id.tv_sp_address, "field 'tvSpAddress'", TextView.class);
    // Sections whose visibility onCreate and the reply callback switch.
    target.llSp = Utils.findRequiredViewAsType(source, R.id.ll_sp, "field 'llSp'", LinearLayout.class);
    target.llBidCustomer = Utils.findRequiredViewAsType(source, R.id.ll_bid_customer, "field 'llBidCustomer'", LinearLayout.class);
    target.llTransferCustomer = Utils.findRequiredViewAsType(source, R.id.ll_transfer_customer, "field 'llTransferCustomer'", LinearLayout.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvTransferTips = Utils.findRequiredViewAsType(source, R.id.tv_transfer_tips, "field 'tvTransferTips'", TextView.class);
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // A second call throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity no longer holds its views, and any code that touches them gets a
    // NullPointerException.
    target.tvTitle1 = null;
    target.tvName = null;
    target.tvPhoneText = null;
    target.tvPhone = null;
    target.ivPhone = null;
    target.tvWechatText = null;
    target.ivMyCopy = null;
    target.tvWechat = null;
    target.tvTitle2 = null;
    target.tvName1 = null;
    target.tvPhoneText1 = null;
    target.tvPhone1 = null;
    target.ivPhone1 = null;
    target.tvWechatText1 = null;
    target.ivMyCopy1 = null;
    target.tvWechat1 = null;
    target.tvTitle3 = null;
    target.tvTip = null;
    target.tvSpName = null;
    target.tvSpPhoneText = null;
    target.tvSpPhone = null;
    target.ivSpPhone = null;
    target.tvSpWechatText = null;
    target.ivSpMyCopy = null;
    target.tvSpWechat = null;
    target.tvSpNo = null;
    target.tvSpAddress = null;
    target.llSp = null;
    target.llBidCustomer = null;
    target.llTransferCustomer = null;
    target.llTips = null;
    target.tvTransferTips = null;

    // Each listener refers to target, so removing it breaks the link from the views back to the
    // activity.
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    ivMyCopyView.setOnClickListener(null);
    ivMyCopyView = null;
    ivPhone1View.setOnClickListener(null);
    ivPhone1View = null;
    ivMyCopy1View.setOnClickListener(null);
    ivMyCopy1View = null;
    ivSpPhoneView.setOnClickListener(null);
    ivSpPhoneView = null;
    ivSpMyCopyView.setOnClickListener(null);
    ivSpMyCopyView = null;
  }
}
