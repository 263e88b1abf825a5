/*
 * Connects the fields and click handler of AgreementSignNameActivity to its layout. The
 * constructor finds each id under the source view and casts it to the field type. For the three
 * clickable views it also installs a DebouncingOnClickListener that forwards to target.onClick,
 * and it keeps those views so unbind can detach the listeners. unbind nulls the target's view
 * fields and may be called only once per binding.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.LinePathView;

public class AgreementSignNameActivity_ViewBinding implements Unbinder {
    private AgreementSignNameActivity target;

    private View ivReturnClickView;
    private View tvClearClickView;
    private View tvSaveClickView;

    @UiThread
    public AgreementSignNameActivity_ViewBinding(AgreementSignNameActivity target) {
        // With no source given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementSignNameActivity_ViewBinding(final AgreementSignNameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given field and method description if the id is missing
        // from source, so a layout without these ids stops binding here.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClick'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        ivReturnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        tvClearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The signature pad is only looked up and cast; it gets no listener, so unbind has nothing
        // to detach for it.
        target.pathView = Utils.findRequiredViewAsType(source, R.id.pathView, "field 'pathView'", LinePathView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementSignNameActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvClear = null;
        target.tvSave = null;
        target.pathView = null;

        // Clearing each listener drops the view's reference to the anonymous listener, which holds
        // target.
        ivReturnClickView.setOnClickListener(null);
        ivReturnClickView = null;
        tvClearClickView.setOnClickListener(null);
        tvClearClickView = null;
        tvSaveClickView.setOnClickListener(null);
        tvSaveClickView = null;
    }
}
