/*
 * Reuses the parent's layout and view setup and changes only the label returned by level(). This
 * static getInstance hides the parent's, so the created object is of this subclass while progress
 * is stored under the same PROGRESS key.
 */
package com.pritebex.mobile.site.myself.transfermanagement.fragment;

import android.os.Bundle;

/**
 * Second stage of the transfer credit levels (橙, -10 to -7) on the rule screen's top pager.
 * getInstance(progress): how far the member has got through this level (0, 50 or 100).
 */
public class TransferCreditLevelSceondFragment extends TransferCreditLevelFirstFragment {

    public static TransferCreditLevelSceondFragment getInstance(int progress) {
        TransferCreditLevelSceondFragment fragment = new TransferCreditLevelSceondFragment();
        Bundle args = new Bundle();
        args.putInt(PROGRESS, progress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    String level() {
        return "橙";
    }
}
