/*
 * Shows the activity-rules screen: a single-text layout with the title "活动规则" and no further
 * logic.
 */
package com.pritebex.mobile.site.myself.servicerecord;

import android.os.Bundle;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;

/**
 * 服务记录-->活动规则
 */
public class ServiceRecordRuleActivity extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_single_text);
        setTitle("活动规则");
    }

}
