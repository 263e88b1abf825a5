/*
 * Displays the BaseItem list received in the intent as a plain list under the given title and
 * hands the tapped item back to the caller. The adapter and the tap handler both index the same
 * list_carType by row position, so the item returned is the one whose text was shown.
 */
package com.pritebex.mobile.site.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.common.bean.BaseItem;

import java.util.ArrayList;

/**
 * Picks one entry from the list passed as "listCarClass". The chosen entry goes back under
 * "keyItem" with result code CHOICECARTYPE.
 */
public class CarTypeActivity extends BaseActivity {
    private ArrayList<BaseItem> list_carType;
    private String title;
    private ListView lv_province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        // The list has to be present and non-empty: the next lines relabel its first entry at
        // once, so a null or empty list throws in onCreate.
        list_carType = (ArrayList<BaseItem>) getIntent().getSerializableExtra("listCarClass");
        title = getIntent().getStringExtra("title");
        setTitle(title);
        // Whatever text the caller sent for the first entry is replaced by "不限", and that entry is
        // returned with this new label if tapped.
        list_carType.get(0).setText("不限");
        lv_province = (ListView) findViewById(R.id.lv_province);
        lv_province.setAdapter(new ListAcTypeAdapter());
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("keyItem", list_carType.get(i));
                // The result code is MainActivity.CHOICECARTYPE rather than RESULT_OK, so the
                // caller has to test for that code.
                setResult(MainActivity.CHOICECARTYPE, intent);
                finish();
            }
        });
    }

    private class ListAcTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_carType.size();
        }

        @Override
        public Object getItem(int i) {
            return list_carType.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the click handler relies on the position argument instead.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused and only a missing one is inflated; the label is set on
            // every call, so a reused row never keeps an old text.
            if (view == null) {
                view = LayoutInflater.from(CarTypeActivity.this).inflate(R.layout.list_string_item, null);
            }
            ((TextView) view.findViewById(R.id.tv_title)).setText(list_carType.get(i).getText());
            return view;
        }
    }
}
