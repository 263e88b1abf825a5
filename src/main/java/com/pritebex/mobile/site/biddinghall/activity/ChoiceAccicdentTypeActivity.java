/*
 * Shows the accident types in a three-column grid and returns the list to the caller. The same
 * list object is handed to ChoiceSingleOrMultAdapter, so whatever flags the adapter changes on its
 * items are in the list the confirm button sends back, with no copy in between.
 */
package com.pritebex.mobile.site.biddinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.biddinghall.adapter.ChoiceSingleOrMultAdapter;
import com.pritebex.mobile.site.common.bean.BaseItem;

import java.util.ArrayList;

/**
 * @描述 事故类型筛选
 * Single choice of an accident type. The list comes in and goes back as the extra
 * "accidentTypeList" with the checked flags set, through result code 200.
 */
public class ChoiceAccicdentTypeActivity extends BaseActivity {

  private ArrayList<BaseItem> accidentTypeList = new ArrayList<>();
  private ChoiceSingleOrMultAdapter accidentTypeAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choice_accicdent_type);
    setTitle("事故类型");
    // A list passed in keeps the earlier choice. A null or empty one starts from the local list.
    ArrayList<BaseItem> list = (ArrayList<BaseItem>) getIntent().getSerializableExtra("accidentTypeList");
    if (list == null || list.size() == 0) {
      accidentTypeList = CommentMethod.getAccidentTypeList();
    } else {
      accidentTypeList = list;
    }

    RecyclerView rvAccidentType = (RecyclerView) findViewById(R.id.rv_accident_type);
    rvAccidentType.setLayoutManager(new GridLayoutManager(this, 3));
    accidentTypeAdapter = new ChoiceSingleOrMultAdapter(this, accidentTypeList, true);
    rvAccidentType.setAdapter(accidentTypeAdapter);

    TextView tvReset = (TextView) findViewById(R.id.tv_reset);
    tvReset.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reset clears the choice through the adapter and redraws, but the screen stays open and
        // nothing is returned until confirm.
        accidentTypeAdapter.clearAll();
        accidentTypeAdapter.notifyDataSetChanged();
      }
    });
    TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    tvConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The whole list goes back, not just the chosen item. Leaving by the back key sets no
        // result here, so the caller does not get 200 in that case.
        Intent intent = new Intent();
        intent.putExtra("accidentTypeList", accidentTypeList);
        setResult(200, intent);
        finish();
      }
    });
  }
}
