/*
 * Confirmation screen shown after online or offline entrusting. The "from" extra picks the texts:
 * "online" gives the online title and message, and any other value gives the offline ones. Tapping
 * the entrust-book link opens EntrustBookResultActivity with the same "pic_address". Every call to
 * finish sets result code 200 first, so the caller sees 200 whenever this screen closes through
 * finish.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;

/**
 * 在线委托和线下委托  完成界面
 */
public class EntrustSuccessActivity extends BaseActivity {

    private String from;
    private String pic_address;
    private TextView tv_message,tv_entrust_book;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust_success);
        from=getIntent().getStringExtra("from");
        pic_address=getIntent().getStringExtra("pic_address");
        tv_message=(TextView)this.findViewById(R.id.tv_message);
        tv_entrust_book=(TextView)this.findViewById(R.id.tv_entrust_book);
        // "from" must be present; a missing extra makes this call throw NullPointerException.
        if(from.equals("online")){
            setTitle("在线委托");
            tv_message.setText("已成功完成在线授权");
        }else {
            setTitle("线下委托");
            tv_message.setText("已成功完成线下授权");
        }
        tv_entrust_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EntrustSuccessActivity.this,EntrustBookResultActivity.class);
                intent.putExtra("pic_address",pic_address);
                startActivity(intent);
            }
        });
    }

    @Override
    public void finish() {
        // The result has to be set before super.finish so it is delivered to the starting
        // activity.
        setResult(200);
        super.finish();
    }
}
