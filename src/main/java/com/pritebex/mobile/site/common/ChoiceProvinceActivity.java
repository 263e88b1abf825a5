/*
 * Shows the province list from CommentMethod.getCityList in one of two modes. In single mode, a
 * tap on a row opens ChoiceCityActivity for that province and waits for its result; result codes
 * 400 and 401 are passed on unchanged and this screen closes. In multiple mode, taps toggle the
 * row checkboxes, which are tracked both in the isSelected map and on each BaseItem, and confirm
 * returns the checked provinces with result code 301. The multiple and cancel views switch between
 * the modes.
 */
package com.pritebex.mobile.site.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.common.bean.BaseItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ChoiceProvinceActivity extends Activity {

  @BindView(R.id.iv_return)
  ImageView ivReturn;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_top)
  RelativeLayout rlTop;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;
  @BindView(R.id.tv_cancle)
  TextView tvCancle;
  @BindView(R.id.tv_multiple)
  TextView tvMultiple;
  @BindView(R.id.lv_province)
  ListView lv_province;
  private CarAdapter myPagerAdapter;
  /**
   * Maps list position to checked state. initView seeds one false entry per province, so lookups
   * by position always find an entry while the list stays unchanged.
   */
  private HashMap<Integer, Boolean> isSelected;

  private ArrayList<BaseItem> listProvince = new ArrayList<>();
  // 多选
  private boolean multiple = false;
  private ArrayList<BaseItem> checkedList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommentMethod.setFullWindowToTop(this);
    setContentView(R.layout.activity_choice_province);
    ButterKnife.bind(this);
    // Must be loaded before initView, which sizes isSelected from this list.
    listProvince = CommentMethod.getCityList(this);
    initView();
  }

  private void initView() {
    isSelected = new HashMap<>();
    // 初始化数据
    for (int i = 0; i < listProvince.size(); i++) {
      isSelected.put(i, false);
    }
    myPagerAdapter = new CarAdapter();
    lv_province.setAdapter(myPagerAdapter);
  }

  @OnClick({ R.id.iv_return, R.id.tv_cancle, R.id.tv_confirm, R.id.tv_multiple })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_return:
        finish();
        break;
      case R.id.tv_cancle:
        // Leaving multiple mode hides the checkboxes but keeps each item's checked state. Earlier
        // checks therefore show again, and still count on confirm, if the mode is entered again.
        multiple = false;
        tvMultiple.setVisibility(View.VISIBLE);
        tvCancle.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
        myPagerAdapter.notifyDataSetChanged();
        break;
      case R.id.tv_multiple:
        multiple = true;
        tvMultiple.setVisibility(View.GONE);
        tvCancle.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);
        myPagerAdapter.notifyDataSetChanged();
        break;
      case R.id.tv_confirm:
        // 汇总
        for (int i = 0; i < listProvince.size(); i++) {
          // Reads the flag on each BaseItem, which setIsSelected keeps in step with the map. Each
          // chosen item is tagged with sortLetters "prov" before it is returned.
          if (listProvince.get(i).getChecked()) {
            listProvince.get(i).setSortLetters("prov");
            checkedList.add(listProvince.get(i));
          }
        }

        Intent intent = new Intent();
        // The list is passed as a Serializable extra, so its BaseItem elements must be
        // serializable as well.
        intent.putExtra("provincelist", checkedList);
        setResult(301, intent);
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code is examined; any other code leaves this screen open.
    switch (resultCode) {
      case 401:
        setResult(401, data);
        finish();
        break;
      case 400:
        setResult(400, data);
        finish();
        break;

    }
  }

  private class CarAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return listProvince.size();
    }

    @Override
    public Object getItem(int position) {
      return listProvince.get(position);
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

      LayoutInflater inflater = LayoutInflater.from(ChoiceProvinceActivity.this);
      // Each call inflates a new row and does not reuse convertView, so every setting on the row,
      // including the checkbox, is applied again below.
      View view = inflater.inflate(R.layout.ll_choice_city_multiple, null);
      final RelativeLayout rl_item = view.findViewById(R.id.rl_item);
      final TextView tv_place_name = view.findViewById(R.id.tv_place_name);
      final CheckBox cb_car = view.findViewById(R.id.cb_car);
      if (multiple == true) {
        cb_car.setVisibility(View.VISIBLE);
      } else {
        cb_car.setVisibility(View.GONE);
      }
      tv_place_name.setText(listProvince.get(position).getText());

      rl_item.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          if (multiple == true) {
            // For example, a tap on position 2 while its entry is false stores true in the map,
            // marks that BaseItem as checked and then redraws the list.
            if (isSelected.get(position)) {
              isSelected.put(position, false);
              setIsSelected(isSelected, position, false);
            } else {
              isSelected.put(position, true);
              setIsSelected(isSelected, position, true);
            }
            cb_car.setChecked(isSelected.get(position));
            myPagerAdapter.notifyDataSetChanged();
          } else {
            Intent intent = new Intent(ChoiceProvinceActivity.this, ChoiceCityActivity.class);
            intent.putExtra("priovince", listProvince.get(position));
            intent.putExtra("citylist", listProvince.get(position).getChildren());
            // The province and its children are sent under the keys priovince and citylist;
            // onActivityResult does not check request code 1.
            startActivityForResult(intent, 1);
          }
        }
      });
      if (listProvince.size() != 0) {
        // Restores the checkbox from the map each time the row is drawn, including in single mode,
        // where the checkbox is hidden.
        cb_car.setChecked(isSelected.get(position));
      }
      return view;
    }

    public void setIsSelected(HashMap<Integer, Boolean> isSelected, int postion, boolean b) {
      // Callers pass the field itself, so this assignment leaves the map unchanged; the effect
      // that matters is marking the BaseItem.
      ChoiceProvinceActivity.this.isSelected = isSelected;
      listProvince.get(postion).setChecked(b);
    }
  }
}
