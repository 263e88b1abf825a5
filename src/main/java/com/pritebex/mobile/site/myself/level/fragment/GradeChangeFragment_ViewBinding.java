/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in its inflated layout and nulls them
 * again on unbind. ButterKnife.bind in onCreateView creates it, and onDestroyView calls unbind.
 */
package com.pritebex.mobile.site.myself.level.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pritebex.mobile.site.R;

public class GradeChangeFragment_ViewBinding implements Unbinder {
    private GradeChangeFragment target;

    @UiThread
    public GradeChangeFragment_ViewBinding(GradeChangeFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or the view has another type, naming the field in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeChangeFragment target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves refreshLayout null, which the HTTP callbacks check before touching it.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
