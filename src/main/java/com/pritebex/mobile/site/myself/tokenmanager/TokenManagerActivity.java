/*
 * Shows a menu of three token entries and opens BondActivity when one is tapped. ButterKnife binds
 * the three TextViews after the layout is set. A single click handler serves all three views. Each
 * branch starts BondActivity with a different BondActivity constant under the "type" extra.
 */
package com.pritebex.mobile.site.myself.tokenmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.myself.Bond.BondActivity;

public class TokenManagerActivity extends BaseActivity {


    @BindView(R.id.tv_water_car_token)
    TextView tvWaterCarToken;
    @BindView(R.id.tv_dump_car_token)
    TextView tvDumpCarToken;
    @BindView(R.id.tv_changan_car_token)
    TextView tvChanganCarToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token_manager);
        // Binding must follow setContentView, because the lookup searches the window's view tree
        // and needs the views to exist already.
        ButterKnife.bind(this);

        setTitle("令牌管理");
    }

    /**
     * All three ids route to this one method, and the switch on the clicked view's id decides
     * which constant is sent.
     */
    @OnClick({R.id.tv_water_car_token, R.id.tv_dump_car_token, R.id.tv_changan_car_token})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_water_car_token:

                Intent intent1 = new Intent(this, BondActivity.class);
                // The three branches are identical except for the value put under "type", so the
                // opened screen is the same class in every case.
                intent1.putExtra("type", BondActivity.flooded);
                startActivity(intent1);

                break;
            case R.id.tv_dump_car_token:
                Intent intent2 = new Intent(this, BondActivity.class);
                intent2.putExtra("type", BondActivity.scrapped);
                startActivity(intent2);
                break;
            case R.id.tv_changan_car_token://长安车令牌
                Intent intent3 = new Intent(this, BondActivity.class);
                intent3.putExtra("type", BondActivity.changan);
                startActivity(intent3);
                break;
        }
    }
}
