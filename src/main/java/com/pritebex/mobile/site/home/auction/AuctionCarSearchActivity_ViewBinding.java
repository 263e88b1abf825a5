/*
 * Attaches the search screen's views to their fields by id and sends taps on the back button, the
 * filter button and the delete-history text to one onViewClicked method, which tells them apart by
 * view id. Each clickable view is kept in its own field so unbind can remove its listener. unbind
 * clears every field and listener and throws if called a second time, so it runs once per binding.
 */
package com.pritebex.mobile.site.home.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class AuctionCarSearchActivity_ViewBinding implements Unbinder {
	private AuctionCarSearchActivity target;

	private View ivReturnView;
	private View tvFilterView;
	private View tvDelSearchHistoryView;

	@UiThread
	public AuctionCarSearchActivity_ViewBinding(AuctionCarSearchActivity target) {
		// Views are looked up from the window's decor view, so setContentView must already have
		// run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AuctionCarSearchActivity_ViewBinding(final AuctionCarSearchActivity target, View source) {
		// The required-view lookups fail with an error naming the field when an id is missing from
		// the layout or has the wrong type.
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
		target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
		ivReturnView = view;
		// Debouncing listeners filter repeated taps before forwarding the view to onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
		target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
		tvFilterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_del_search_history, "field 'tvDelSearchHistory' and method 'onViewClicked'");
		target.tvDelSearchHistory = Utils.castView(view, R.id.tv_del_search_history, "field 'tvDelSearchHistory'", TextView.class);
		tvDelSearchHistoryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The history containers are bound without listeners; their contents are built at run
		// time.
		target.llHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'llHistorySearch'", LinearLayout.class);
		target.rlHistorySearch = Utils.findRequiredViewAsType(source, R.id.rl_history_search, "field 'rlHistorySearch'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AuctionCarSearchActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later call hit the already-cleared check.
		this.target = null;

		target.ivReturn = null;
		target.etSearch = null;
		target.tvFilter = null;
		target.llHotSearch = null;
		target.tvDelSearchHistory = null;
		target.llHistorySearch = null;
		target.rlHistorySearch = null;

		// Listeners are removed so the views no longer reach the screen after unbind.
		ivReturnView.setOnClickListener(null);
		ivReturnView = null;
		tvFilterView.setOnClickListener(null);
		tvFilterView = null;
		tvDelSearchHistoryView.setOnClickListener(null);
		tvDelSearchHistoryView = null;
	}
}
