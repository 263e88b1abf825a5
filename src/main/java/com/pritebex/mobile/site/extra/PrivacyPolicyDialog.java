/*
 * Shows the first-launch privacy policy in the shared dialog_privacy_policy layout and reports the
 * user's choice to the launching activity as a result code. The positive button finishes with
 * AGREE and the negative button with DISAGREE. Outside touches and the back key are both ignored,
 * so the normal way to close it is one of the two buttons.
 */
package com.pritebex.mobile.site.extra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritebex.mobile.site.R;

/**
 * 首次启动的隐私政策弹窗（SplashActivity 请求码 100）：同意返回 200，不同意返回 101
 */
public class PrivacyPolicyDialog extends AppCompatActivity {
    /**
     * The launching activity reads these in onActivityResult. AGREE has the same value as
     * PrivacyPolicyDisagreeDialog.VIEW_AGAIN, and DISAGREE the same as its EXIT, so the caller
     * must tell the two dialogs apart by request code.
     */
    public static final int AGREE = 200, DISAGREE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        // Without this, a tap outside the dialog-styled window would finish it with no result set.
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_privacy_title)).setText(R.string.privacy_policy_title);
        ((TextView) findViewById(R.id.tv_privacy_content)).setText(R.string.privacy_policy_content);
        Button negative = (Button) findViewById(R.id.btn_privacy_negative);
        negative.setText(R.string.privacy_policy_disagree);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(DISAGREE);
                finish();
            }
        });
        Button positive = (Button) findViewById(R.id.btn_privacy_positive);
        positive.setText(R.string.privacy_policy_agree);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(AGREE);
                finish();
            }
        });
    }

    //必须选择同意或不同意
    @Override
    public void onBackPressed() {
    }
}
