/*
 * Tracks whether the fragment's page is the one shown and reports changes only while a view
 * exists. setUserVisibleHint and onViewCreated both feed onFragmentVisibleChange and share
 * isFragmentVisible, so a hidden report only ever follows a visible one.
 */
package com.pritebex.mobile.site.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments. Subclasses keep their view in {@link #rootView} (set in their
 * onCreateView) and hear when they become visible or hidden as a ViewPager page through
 * {@link #onFragmentVisibleChange}: once the view exists while the page is the visible one, and
 * on every later change of the user-visible hint.
 */
public class BaseFragment extends Fragment {

    protected View rootView;

    /**
     * True from a visible report until the matching hidden report; nothing resets it when the view
     * is destroyed.
     */
    private boolean isFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            // No view yet (or none since onDestroyView): onViewCreated reports the page once it exists.
            return;
        }
        if (isVisibleToUser) {
            isFragmentVisible = true;
            // A visible hint is reported every time, even when the page was already reported
            // visible.
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    /** The page became visible (true) or stopped being visible (false). */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
