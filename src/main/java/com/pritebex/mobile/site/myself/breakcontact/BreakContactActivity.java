/*
 * Hosts one BreakContactFragment in fl_content, setting the screen title and adding the fragment
 * on every onCreate.
 */
package com.pritebex.mobile.site.myself.breakcontact;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;

public class BreakContactActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_contact);
        ButterKnife.bind(this);

        setTitle("违约缴费");
        // commitAllowingStateLoss lets the replace run even after state has been saved, at the
        // cost of losing it if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, BreakContactFragment.getInstance()).commitAllowingStateLoss();
    }

}
