/*
 * Full-screen signature pad. The user draws on a LinePathView and can clear it or go back. On
 * save, the drawing is written as "ls.png", and its file path is returned to the caller under
 * "signUrl" with result code 200.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.widget.LinePathView;

import java.io.IOException;

/**
 * 协议电子签名
 */
public class AgreementSignNameActivity extends AppCompatActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.pathView)
    LinePathView pathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_sign_name);
        CommentMethod.setFullWindowToTop(this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_return, R.id.tv_clear, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_clear:
                pathView.clear();
                break;
            case R.id.tv_save:
                // Saving requires that the pad was touched. Otherwise a toast asks for a signature
                // and the screen stays open.
                if (pathView.getTouched()){
                    try {
                        pathView.save("ls.png", false, 10);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "签名保存失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Intent intent = new Intent();
                    // The path is built from the app's external "img" files directory plus
                    // "/ls.png". Callers must check for result code 200, not RESULT_OK.
                    intent.putExtra("signUrl",getExternalFilesDir("img")+"/ls.png");
                    setResult(200,intent);
                    finish();
                } else
                    Toast.makeText(this, "您没有签名", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
