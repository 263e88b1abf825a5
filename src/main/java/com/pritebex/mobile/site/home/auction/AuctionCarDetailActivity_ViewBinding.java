/*
 * Binds the pager and the return button of the car detail screen to their fields by view id and
 * routes taps on the button to onViewClicked. The button view is kept so unbind can drop its
 * listener; unbind clears the fields and the listener, and a second call throws.
 */
package com.pritebex.mobile.site.home.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AuctionCarDetailActivity_ViewBinding implements Unbinder {
	private AuctionCarDetailActivity target;

	private View ivReturnCurrentView;

	@UiThread
	public AuctionCarDetailActivity_ViewBinding(AuctionCarDetailActivity target) {
		// Views are looked up from the window's decor view, so the content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AuctionCarDetailActivity_ViewBinding(final AuctionCarDetailActivity target, View source) {
		this.target = target;

		View view;
		target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.iv_return_current, "field 'ivReturnCurrent' and method 'onViewClicked'");
		target.ivReturnCurrent = Utils.castView(view, R.id.iv_return_current, "field 'ivReturnCurrent'", ImageView.class);
		ivReturnCurrentView = view;
		// The debouncing listener filters rapid repeated taps before calling onViewClicked.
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
		AuctionCarDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vp = null;
		target.ivReturnCurrent = null;

		ivReturnCurrentView.setOnClickListener(null);
		ivReturnCurrentView = null;
	}
}
