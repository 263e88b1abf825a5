/*
 * Reuses the parent's layout and view setup and changes only the label returned by level(). This
 * static getInstance hides the parent's, so the created object is of this subclass while progress
 * is stored under the same PROGRESS key.
 */
package com.pritebex.mobile.site.myself.transfermanagement.fragment;

import android.os.Bundle;

/**
 * Third stage of the transfer credit levels (蓝, -6 to 5) on the rule screen's top pager.
 * getInstance(progress): how far the member has got through this level (0, 50 or 100).
 */
public class TransferCreditLevelThirdFragment extends TransferCreditLevelFirstFragment {

    public static TransferCreditLevelThirdFragment getInstance(int progress) {
        TransferCreditLevelThirdFragment fragment = new TransferCreditLevelThirdFragment();
        Bundle args = new Bundle();
        args.putInt(PROGRESS, progress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    String level() {
        return "蓝";
    }
}
