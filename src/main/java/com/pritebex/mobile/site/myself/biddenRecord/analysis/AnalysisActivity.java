/*
 * Hosts the data-analysis screen. onCreate sets the layout, binds the views, sets the title,
 * creates the shared progress HUD, and then places a new AnalysisFragment in the content frame.
 */
package com.pritebex.mobile.site.myself.biddenRecord.analysis;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;

public class AnalysisActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Static so that AnalysisFragment's request callbacks can show and dismiss it. Each onCreate
     * replaces it.
     */
    public static SVProgressHUD loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        ButterKnife.bind(this);
        setTitle("数据分析");
        loading = new SVProgressHUD(this);
        // commitAllowingStateLoss commits even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new AnalysisFragment()).commitAllowingStateLoss();

    }

}
