/*
 * Shows the follow-up prompt after the privacy policy is declined, reusing PrivacyPolicyDialog's
 * layout and view IDs with different texts. The negative button finishes with EXIT and the
 * positive button with VIEW_AGAIN. Outside touches and the back key do nothing, so closing it
 * normally goes through a button.
 */
package com.pritebex.mobile.site.extra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritebex.mobile.site.R;

/**
 * 不同意隐私政策后的提示（SplashActivity 请求码 300）：退出应用返回 101，再看一次协议返回 200
 */
public class PrivacyPolicyDisagreeDialog extends AppCompatActivity {
    /**
     * These values equal PrivacyPolicyDialog's AGREE and DISAGREE, so a result of 200 or 101 means
     * something different depending on which request it answers.
     */
    public static final int VIEW_AGAIN = 200, EXIT = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_privacy_title)).setText(R.string.privacy_policy_disagree_title);
        ((TextView) findViewById(R.id.tv_privacy_content)).setText(R.string.privacy_policy_disagree_content);
        Button negative = (Button) findViewById(R.id.btn_privacy_negative);
        negative.setText(R.string.privacy_policy_exit);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(EXIT);
                finish();
            }
        });
        Button positive = (Button) findViewById(R.id.btn_privacy_positive);
        positive.setText(R.string.privacy_policy_view_again);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(VIEW_AGAIN);
                finish();
            }
        });
    }

    /**
     * Left empty so the back key cannot dismiss the prompt without a choice.
     */
    @Override
    public void onBackPressed() {
    }
}
