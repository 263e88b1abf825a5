/*
 * Connects the token screen's three TextViews to the activity's fields and routes their clicks to
 * its onClick. The constructor looks up each id under a root view, casts it to TextView, keeps the
 * view for later, and attaches a debouncing click listener. unbind reverses this by clearing the
 * activity's fields, detaching each listener and dropping the stored views. Binding is one-shot: a
 * second unbind call throws.
 */
package com.pritebex.mobile.site.myself.tokenmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class TokenManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TokenManagerActivity target;

  /**
   * Each clickable view is kept here so unbind can remove the listener it was given.
   */
  private View view2131297717;

  private View view2131297369;

  private View view2131297296;

  @UiThread
  public TokenManagerActivity_ViewBinding(TokenManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokenManagerActivity_ViewBinding(final TokenManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_water_car_token, "field 'tvWaterCarToken' and method 'onClick'");
    target.tvWaterCarToken = Utils.castView(view, R.id.tv_water_car_token, "field 'tvWaterCarToken'", TextView.class);
    view2131297717 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession before forwarding
    // one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dump_car_token, "field 'tvDumpCarToken' and method 'onClick'");
    target.tvDumpCarToken = Utils.castView(view, R.id.tv_dump_car_token, "field 'tvDumpCarToken'", TextView.class);
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changan_car_token, "field 'tvChanganCarToken' and method 'onClick'");
    target.tvChanganCarToken = Utils.castView(view, R.id.tv_changan_car_token, "field 'tvChanganCarToken'", TextView.class);
    view2131297296 = view;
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
    TokenManagerActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field work, so a later call hits the check above even if
    // this one continues.
    this.target = null;

    target.tvWaterCarToken = null;
    target.tvDumpCarToken = null;
    target.tvChanganCarToken = null;

    // Detaching the listener drops the anonymous listener's reference to the activity held by the
    // view.
    view2131297717.setOnClickListener(null);
    view2131297717 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
  }
}
