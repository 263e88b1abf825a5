/*
 * Lets the user switch between the Passenger and Commercial types from BiddingHallFragment. The
 * caller's current type is preselected, and tapping either button returns that type under "type"
 * with result code 200 and closes the screen. Tapping the background closes it without a result.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.biddinghall.BiddingHallFragment;

/**
 * 客车/商车筛选条件
 */
public class PassengerOrCommercialActivity extends Activity {

  @BindView(R.id.rb_passenger)
  RadioButton rbPassenger;
  @BindView(R.id.rb_commercial)
  RadioButton rbCommercial;
  @BindView(R.id.rg_passenger_or_commercial)
  RadioGroup rgPassengerOrCommercial;
  @BindView(R.id.ll_background)
  LinearLayout llBackground;
  private String type;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_passenger_or_commercial);
    ButterKnife.bind(this);
    CommentMethod.setFullWindowToTop(this);//弹窗窗体位置设定
    //判断当前是客车还是商车
    type = getIntent().getStringExtra("type");
    // The type extra must be present. A value matching neither constant leaves both buttons
    // unchecked.
    if (type.equals(BiddingHallFragment.Passenger)){
      rbPassenger.setChecked(true);
    }else if (type.equals(BiddingHallFragment.Commercial)){
      rbCommercial.setChecked(true);
    }



    // The result is sent on click, so choosing the type that is already checked still returns it.
    rbCommercial.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("type", BiddingHallFragment.Commercial);
        setResult(200, intent);
        finish();
      }
    });
    rbPassenger.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("type", BiddingHallFragment.Passenger);
        setResult(200, intent);
        finish();
      }
    });
    // There is no setResult here, so the caller gets RESULT_CANCELED and keeps its current type.
    llBackground.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}
