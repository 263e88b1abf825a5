/*
 * Connects ChatActivity to its layout. It looks up the list, the input box and two TextViews by
 * id, stores them in the activity's fields, and routes clicks on the picture and send views to the
 * activity's onClick. Those clicks go through ButterKnife's debouncing listeners, which drop a
 * click that arrives right after another. unbind reverses all of this once: it clears the fields
 * and both listeners, and throws if called again.
 */
package com.pritebex.mobile.site.myself.helpCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View tvPicViewId2131297536;

  private View tv_send;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches from the window's decor view, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    target.msg_list_view = Utils.findRequiredViewAsType(source, R.id.msg_list_view, "field 'msg_list_view'", ListView.class);
    target.et_input_text = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'et_input_text'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onClick'");
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    tvPicViewId2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tv_send = view;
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
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg_list_view = null;
    target.et_input_text = null;
    target.tvPic = null;
    target.tv_send = null;

    // Removing the listeners drops their references to the old target.
    tvPicViewId2131297536.setOnClickListener(null);
    tvPicViewId2131297536 = null;
    tv_send.setOnClickListener(null);
    tv_send = null;
  }
}
