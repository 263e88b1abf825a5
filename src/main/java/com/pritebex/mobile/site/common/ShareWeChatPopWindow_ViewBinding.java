/*
 * Butter Knife view binding for ShareWeChatPopWindow. The constructor looks up the three required
 * TextViews by id and stores them in the activity's fields. It routes each view's clicks through a
 * debouncing listener to onViewClicked and keeps its own references to the views. unbind uses
 * those references to clear the fields and detach the listeners, and it can be called only once.
 */
package com.pritebex.mobile.site.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ShareWeChatPopWindow_ViewBinding implements Unbinder {
  private ShareWeChatPopWindow target;

  private View viewWechatFriendCircle;
  private View viewWechatFriend;
  private View viewCancle;

  @UiThread
  public ShareWeChatPopWindow_ViewBinding(ShareWeChatPopWindow target) {
    // Binds against the window's decor view, so the layout must already be set;
    // ShareWeChatPopWindow calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWeChatPopWindow_ViewBinding(final ShareWeChatPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_wechat_friend_circle, "field 'tvWechatFriendCircle' and method 'onViewClicked'");
    target.tvWechatFriendCircle = Utils.castView(view, R.id.tv_wechat_friend_circle, "field 'tvWechatFriendCircle'", TextView.class);
    viewWechatFriendCircle = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_friend, "field 'tvWechatFriend' and method 'onViewClicked'");
    target.tvWechatFriend = Utils.castView(view, R.id.tv_wechat_friend, "field 'tvWechatFriend'", TextView.class);
    viewWechatFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewCancle = view;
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
    ShareWeChatPopWindow target = this.target;
    // A second unbind fails fast instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWechatFriendCircle = null;
    target.tvWechatFriend = null;
    target.tvCancle = null;

    // Detaching listeners stops clicks from reaching the activity after it is unbound.
    viewWechatFriendCircle.setOnClickListener(null);
    viewWechatFriendCircle = null;
    viewWechatFriend.setOnClickListener(null);
    viewWechatFriend = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
