/*
 * Shows one credit-level stage as a text label and a progress bar. The subclasses reuse this
 * layout and onCreateView, and only override level() to change the label. Each class's getInstance
 * stores the progress in the arguments Bundle, which the framework keeps across re-creation. The
 * fragment must therefore be built through getInstance, because onCreateView reads those
 * arguments.
 */
package com.pritebex.mobile.site.myself.transfermanagement.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;

/**
 * First stage of the transfer credit levels (红, -13 to -11) on the rule screen's top pager.
 * getInstance(progress): how far the member has got through this level (0, 50 or 100).
 */
public class TransferCreditLevelFirstFragment extends BaseFragment {

    /**
     * Package-visible so the subclasses' factories write the same key that onCreateView here
     * reads.
     */
    static final String PROGRESS = "progress";

    public static TransferCreditLevelFirstFragment getInstance(int progress) {
        TransferCreditLevelFirstFragment fragment = new TransferCreditLevelFirstFragment();
        Bundle args = new Bundle();
        args.putInt(PROGRESS, progress);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transfer_credit_level, container, false);
        ((TextView) rootView.findViewById(R.id.tv_transfer_credit_level)).setText(level());
        ((ProgressBar) rootView.findViewById(R.id.pb_transfer_credit_level)).setProgress(getArguments().getInt(PROGRESS));
        return rootView;
    }

    /** The level's colour name that this stage shows. */
    String level() {
        return "红";
    }
}
