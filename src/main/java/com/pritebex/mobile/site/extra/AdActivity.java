/*
 * Shows a splash advert for five seconds, then opens MainActivity. The advert image URL and a
 * target link come from a VersionBean passed as the "adbean" extra. A TimeCount countdown updates
 * the skip label each second and opens MainActivity when it ends. Tapping the skip label or the
 * image opens MainActivity at once, the image also passing the link, and both taps cancel the
 * timer. Back presses are ignored, so these three paths are the ways forward.
 */
package com.pritebex.mobile.site.extra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;

/**
 * 开机页
 */

public class AdActivity extends AppCompatActivity {
    private VersionBean adBean;
    private ImageView iv_ad;
    private TextView tv_jump_ad;
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        CommentMethod.setFullWindowToTop(this);
        // The timer runs for 5000 ms and ticks every 1000 ms. start() only queues the first tick
        // on this thread, so onTick cannot run before onCreate returns and tv_jump_ad is bound.
        time = new TimeCount(5000, 1000);//构造CountDownTimer对象
        time.start();
        // Precondition: the caller must supply a VersionBean under "adbean". Its getDownloadUrl is
        // the image and its getChangeLog is the link passed on a tap.
        adBean = (VersionBean) getIntent().getSerializableExtra("adbean");
        iv_ad = (ImageView) findViewById(R.id.iv_ad);
        iv_ad.setImageURI(Uri.parse(adBean.getDownloadUrl()));
        Glide.with(this).load(adBean.getDownloadUrl()).into(iv_ad);  //加载图片
        tv_jump_ad = (TextView) findViewById(R.id.tv_jump_ad);
        tv_jump_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                // Cancelling stops onFinish from starting MainActivity a second time after this
                // screen has finished.
                time.cancel();
            }
        });

        //点击的时候
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdActivity.this, MainActivity.class);
                // MainActivity receives the advert link under "jumpBeanUrl"; the skip and timeout
                // paths send no extra.
                intent.putExtra("jumpBeanUrl", adBean.getChangeLog());
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                time.cancel();
            }
        });

    }


    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            Intent intent = new Intent(AdActivity.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 3500 ms left shows "3s".
            tv_jump_ad.setText("跳过 " + millisUntilFinished / 1000 + "s");
        }
    }

    //back被禁用
    @Override
    public void onBackPressed() {
    }

}
