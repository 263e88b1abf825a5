/*
 * Collects three filter groups (tag, years and host city), each shown as a three-column grid, and
 * hands them back to the caller with result code 200. onCreate reads earlier picks from the
 * intent, and initView swaps empty lists for CommentMethod defaults and builds the adapters. The
 * adapters report taps back through AdapterItemOnClick and HostItemOnClick. Picking a city opens
 * ChoiceCityMultipleActivity under request 202, and onActivityResult copies its answer into the
 * province and city fields that reloadHostCity shows and confirm returns.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.biddinghall.adapter.ChoiceSingleOrMultAdapter;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * @描述 更多筛选
 */

public class ChoiceMoreConditionActivity extends BaseActivity implements ChoiceSingleOrMultAdapter.AdapterItemOnClickListener{
  @BindView(R.id.tv_reset)
  TextView tvReset;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;
  @BindView(R.id.ll_bottom)
  LinearLayout llBottom;
  @BindView(R.id.tv_car_tag)
  TextView tvCarTag;
  @BindView(R.id.rv_car_tag)
  RecyclerView rvCarTag;
  @BindView(R.id.tv_car_host)
  TextView tvCarHost;
  @BindView(R.id.rv_car_host)
  RecyclerView rvCarHost;
  @BindView(R.id.tv_car_years)
  TextView tvCarYears;
  @BindView(R.id.rv_car_years)
  RecyclerView rvCarYears;
  @BindView(R.id.tv_host_more)
  TextView tvHostMore;

  private ArrayList<BaseItem> carTagList = new ArrayList<>();
  /**
   * Never read from the intent, so initView always fills this from the hot-city list.
   */
  private ArrayList<BaseItem> carHostList = new ArrayList<>();
  private ArrayList<BaseItem> carYearsList = new ArrayList<>();
  private ArrayList<BaseItem> brandAndCityList = new ArrayList<>();
  private ChoiceSingleOrMultAdapter carTagAdapter;
  private ChoiceSingleOrMultAdapter carHostAdapter;
  private ChoiceSingleOrMultAdapter carYearsAdapter;
  //数据回显使用
  private String provId;
  /**
   * These four strings, like citySelectedProvId, are replaced as a set whenever the city picker
   * returns a result.
   */
  private String cityId;
  private String cityName;
  private String provName;


  private String citySelectedProvId;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choice_more_condition);
    ButterKnife.bind(this);
    setTitle("更多筛选");
    // The casts assume the caller put ArrayList<BaseItem> values under these keys.
    carTagList = (ArrayList<BaseItem>) getIntent().getSerializableExtra("carTagList");
    carYearsList = (ArrayList<BaseItem>) getIntent().getSerializableExtra("carYearsList");
    brandAndCityList = (ArrayList<BaseItem>) getIntent().getSerializableExtra("carHostCityList");
    // Comma-separated province ids used by reloadHostCity to tick hot-city items. The ids chosen
    // before come back unchanged on confirm unless a city pick replaces them; null is sent as "".
    citySelectedProvId = getIntent().getStringExtra("carHostCitySelectedProvId");
    cityName = getIntent().getStringExtra("carHostCityName");
    provName = getIntent().getStringExtra("carHostProvName");
    provId = getIntent().getStringExtra("carHostProvId");
    cityId = getIntent().getStringExtra("carHostCityId");

    // Runs after every intent field is read, because reloadHostCity inside it reads the names and
    // the province ids.
    initView();
  }

  private void initView() {
    // Each grid gets its own manager, because a LayoutManager can be attached to only one
    // RecyclerView.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    rvCarYears.setLayoutManager(layoutManager);

    GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3);
    rvCarTag.setLayoutManager(layoutManager1);

    GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3);
    rvCarHost.setLayoutManager(layoutManager2);

    if (carYearsList.size() == 0){
      carYearsList = CommentMethod.getCarYearsList();
    } else {
      // A non-empty list carries earlier picks, so the label is refreshed from its first checked
      // item. This only reads the list, so it can run before the adapter exists.
      AdapterItemOnClick("years");
    }

    if (carTagList.size() == 0){
      carTagList = CommentMethod.getCarTagList();
    }else {
      AdapterItemOnClick("tag");
    }

    if (carHostList.size() == 0) {
      carHostList = CommentMethod.getHotCiytList();
    }


    carYearsAdapter = new ChoiceSingleOrMultAdapter(this, "years", carYearsList, true);
    rvCarYears.setAdapter(carYearsAdapter);

    carTagAdapter = new ChoiceSingleOrMultAdapter(this, "tag", carTagList, true);
    rvCarTag.setAdapter(carTagAdapter);

    // The host adapter has to exist before the city check below, since reloadHostCity ends by
    // calling notifyDataSetChanged on it.
    carHostAdapter = new ChoiceSingleOrMultAdapter(this, "host", carHostList, false);
    rvCarHost.setAdapter(carHostAdapter);

    //获取城市列表信息
    if (brandAndCityList.size() == 0) {
      brandAndCityList = CommentMethod.getCityList(this);
    }else {
      // Reached only when the caller sent a city list, which is when there are earlier location
      // picks to show.
      reloadHostCity();
    }


  }

  @OnClick({R.id.tv_reset, R.id.tv_confirm, R.id.tv_host_more})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_reset:
        // Choosing no keeps everything. Choosing yes clears the picks, and through clearAll the
        // screen ends with the emptied result.
        new AlertDialog.Builder(this)
          .setTitle("提示")
          .setMessage("是否清除当前已选条件？")
          .setNegativeButton("否，保留条件",null)
          .setPositiveButton("是，清除并退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              clearAll();
            }
          })
          .create()
          .show();
        break;
      case R.id.tv_confirm:
        // The tap is logged as an analytics event before the result is built.
        MobclickAgent.onEvent(this,"BiddingHall_Condition_More_Confirm_Click");
        confirm();
        break;
      case R.id.tv_host_more:
        Intent intent = new Intent(this, ChoiceCityMultipleActivity.class);
        intent.putExtra("brandAndCityList", brandAndCityList);
        // onActivityResult checks for request code 202, and HostItemOnClick uses the same code.
        startActivityForResult(intent, 202);
        break;
    }
  }

  /**
   * Returns the three lists and the five location strings. Any null or empty string is sent as "",
   * so the caller never reads null for these keys. The caller must check for result code 200, not
   * RESULT_OK.
   */
  private void confirm() {
    Intent intent  = new Intent();

    intent.putExtra("carTagList", carTagList);
    intent.putExtra("carYearsList", carYearsList);
    intent.putExtra("carHostCityList", brandAndCityList);

    if (provId == null || provId.length() == 0) {
      intent.putExtra("carHostProvId", "");
    } else {
      intent.putExtra("carHostProvId", provId);
    }
    if (provName == null || provName.length() == 0) {
      intent.putExtra("carHostProvName", "");
    } else {
      intent.putExtra("carHostProvName", provName);
    }
    if (cityId == null || cityId.length() == 0) {
      intent.putExtra("carHostCityId", "");
    } else {
      intent.putExtra("carHostCityId", cityId);
    }
    if (cityName == null || cityName.length() == 0) {
      intent.putExtra("carHostCityName", "");
    } else {
      intent.putExtra("carHostCityName", cityName);
    }

    if (citySelectedProvId == null || citySelectedProvId.length() == 0) {
      intent.putExtra("carHostCitySelectedProvId", "");
    }else {
      intent.putExtra("carHostCitySelectedProvId", citySelectedProvId);
    }
    setResult(200, intent);
    finish();
  }

  /**
   * Resets all three adapters, swaps in a fresh city list from CommentMethod and blanks the
   * location strings. It then calls confirm, so the caller gets the empty state and this screen
   * finishes.
   */
  private void clearAll(){
    //清除筛选状态
    carTagAdapter.clearAll();
    carHostAdapter.clearAll();
    carYearsAdapter.clearAll();
    //清除已选的城市信息
    brandAndCityList.clear();
    brandAndCityList = CommentMethod.getCityList(this);
    //置空已选数据
    cityId = "";
    provId = "";
    cityName = "";
    provName = "";

    citySelectedProvId = "";
    confirm();
  }

  @Override
  public void AdapterItemOnClick(String flag) {
    if (flag.equals("tag")){
      tvCarTag.setText("");
      for (int i = 0; i < carTagList.size(); i++){
        if (carTagList.get(i).getChecked()){
          tvCarTag.setText(carTagList.get(i).getText());
          break;
        }
      }
    }
    if (flag.equals("years")){
      tvCarYears.setText("");
      for (int i = 0; i < carYearsList.size(); i++){
        if (carYearsList.get(i).getChecked()){
          tvCarYears.setText(carYearsList.get(i).getText());
          break;
        }
      }
    }

  }

  @Override
  public void HostItemOnClick(int position) {
    // Opens the same city picker as the more button, but also passes the tapped hot-city item's
    // value as fastParentId. position must index into carHostList.
    Intent intent = new Intent(this, ChoiceCityMultipleActivity.class);
    intent.putExtra("brandAndCityList", brandAndCityList);
    intent.putExtra("fastParentId", carHostList.get(position).getValue() );
    startActivityForResult(intent, 202);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any other code, including leaving the picker without a result, leaves the current location
    // picks as they were.
    if (requestCode == 202 && resultCode == 200) {
      // The fields are blanked first and then overwritten from the returned extras.
      provId = ""; cityId = "";
      cityName = ""; citySelectedProvId = "";
      provName = "";

      brandAndCityList = (ArrayList<BaseItem>) data.getSerializableExtra("listProvAndCity");
      provId = data.getStringExtra("provId");
      cityId = data.getStringExtra("cityId");
      cityName = data.getStringExtra("cityName");
      provName = data.getStringExtra("provName");
      citySelectedProvId = data.getStringExtra("citySelectedProvId");
      //刷新城市信息
      reloadHostCity();
    }
  }

  private void reloadHostCity() {
    // Label rules: if both names are empty the label is blank, if one is empty the other is shown,
    // and if both are set the label reads prov,city. For example, "A" and "B" give "A,B".
    if (cityName.isEmpty() && provName.isEmpty()) {
      tvCarHost.setText("");
    } else if (cityName.isEmpty()) {
      tvCarHost.setText(provName);
    } else if (provName.isEmpty()) {
      tvCarHost.setText(cityName);
    } else {
      tvCarHost.setText(provName + "," +cityName);
    }
    //标注热门城市
    String[] split = citySelectedProvId.split(",");
    for (int i = 0; i < carHostList.size(); i++) {
      carHostList.get(i).setChecked(false);

      for (int j = 0; j < split.length; j++) {
        // This local variable shadows the provId field, and the field is not changed here.
        String provId = split[j];//当前省份的id
        if (carHostList.get(i).getValue().equals(provId)) {
          carHostList.get(i).setChecked(true);
        }
      }
    }

    // One full refresh after all ticks are set, rather than one per item.
    carHostAdapter.notifyDataSetChanged();
  }
}
