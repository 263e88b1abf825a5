/*
 * Shows a car brand list under a hot-brands header row and returns the chosen brand to the caller.
 * onCreate binds the list to MyPagerAdapter, wires the side letter bar, then loads brands from
 * CommentMethod.getBrandList and splits each entry into a sort letter and a display name. The
 * adapter's row 0 is the header, so row n shows list1[n-1]. Tapping a brand, in the list or the
 * header, opens ChoiceCarBrandSecondActivity with request code 200. A result code 200 from that
 * screen is passed back unchanged and this screen closes.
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

import butterknife.ButterKnife;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.common.bean.BaseItem;
import com.pritebex.mobile.site.widget.PinyinComparator;
import com.pritebex.mobile.site.widget.SideBar;

import java.util.ArrayList;

public class ChoiceCarBrandActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_car;
    /**
     * The adapter reads this field on every call, so replacing the list in getOtherData takes
     * effect once notifyDataSetChanged runs.
     */
    private ArrayList<BaseItem> list1 = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    private PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pinyinComparator = new PinyinComparator();
        setContentView(R.layout.activity_choice_car_brand);
        ButterKnife.bind(this);
        setTitle("车辆品牌");
        // initView must run before getOtherData, because changeData calls notifyDataSetChanged on
        // the adapter that initView creates.
        initView();
        getOtherData();
    }

    private void initView() {
        lv_car = ((ListView) findViewById(R.id.lv_car));
        myPagerAdapter = new MyPagerAdapter();
        lv_car.setAdapter(myPagerAdapter);
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the hot-brands header and does nothing here. Row 1, which is list1[0],
                // returns result 100 with an empty "carType" without opening the second screen.
                // Any later row n opens the second screen with list1[n-1].
                if (position == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("carType", "");
                    setResult(100, intent);
                    finish();
                } else if (position > 0) {
                    Intent intent = new Intent(ChoiceCarBrandActivity.this, ChoiceCarBrandSecondActivity.class);
                    intent.putExtra("parent", list1.get(position - 1));
                    startActivityForResult(intent, 200);
                }
            }
        });

        SideBar sideBar = (SideBar) findViewById(R.id.id_sidebar);
        TextView tv_dialog = (TextView) findViewById(R.id.id_apha_dialog);
        sideBar.setTextView(tv_dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String letter) {
                //该字母首次出现的位置
                if (letter.equals("↑")) {
                    lv_car.setSelection(0);
                } else if (letter.equals("★")) {
                    lv_car.setSelection(0);
                } else if (letter.equals("#")) {
                    // getCount is list1.size() + 1, so selecting index list1.size() scrolls to the
                    // last brand row.
                    lv_car.setSelection(list1.size());
                } else {
                    // The result is an index into list1 rather than a ListView row. It is -1 when
                    // no brand's sort letter starts with this character, and then the list does
                    // not scroll.
                    int position = myPagerAdapter.getPositionForSection(letter.charAt(0));
                    if (position != -1) {
                        lv_car.setSelection(position - 1);
                    }
                }

            }
        });
    }


    private void getOtherData() {
        list1 = CommentMethod.getBrandList();
        changeData();
    }

    /**
     * Rewrites each item in place, so it must run only once per loaded list. The two catch-all
     * entries sort under "★". Every other entry must have the form "letter name", because ss[1] is
     * read without a length check.
     */
    private void changeData() {
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).getText().equals("不限品牌")) {
                list1.get(i).setSortLetters("★");
            } else if (list1.get(i).getText().equals("所有品牌")) {
                list1.get(i).setSortLetters("★");
            } else {
                // For example, "A Audi" splits into ["A", "Audi"]. The item then shows "Audi" and
                // sorts under "A".
                String[] ss = list1.get(i).getText().split(" ");
                list1.get(i).setText(ss[1]);
                list1.get(i).setSortLetters(ss[0]);
            }
        }
        myPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Each of the six header views sends a fixed factory id, which HotBrandJump looks up among
        // the loaded brands' values.
        switch (v.getId()) {
            case R.id.tv_benz:
                HotBrandJump("10070");
                break;
            case R.id.tv_bmw:
                HotBrandJump("10076");
                break;
            case R.id.tv_audi:
                HotBrandJump("10071");
                break;
            case R.id.tv_volkswagen:
                HotBrandJump("10062");
                break;
            case R.id.tv_toyota:
                HotBrandJump("10023");
                break;
            case R.id.tv_honda:
                HotBrandJump("10100");
                break;
            default:
                break;
        }
    }


    /**
     * 跳转 --- 热门品牌
     */
    private void HotBrandJump(String factoryId) {

        // If no loaded brand has this value, the empty BaseItem created here is the one passed to
        // the second screen.
        BaseItem hotBrandData = new BaseItem();
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).getValue().equals(factoryId)) {
                hotBrandData = list1.get(i);
                break;
            }
        }
        Intent intent = new Intent(ChoiceCarBrandActivity.this, ChoiceCarBrandSecondActivity.class);
        intent.putExtra("parent", hotBrandData);
        startActivityForResult(intent, 200);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is forwarded, and requestCode is not checked. Any other result,
        // such as backing out, leaves this screen open.
        if (resultCode == 200) {
            setResult(200, data);
            finish();
        }

    }


    /**
     * Adds one extra row at position 0 for the hot-brands header ahead of the brand rows.
     */
    public class MyPagerAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Adds one row for the header. An empty brand list still shows the header.
            return list1.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Row 0 has no backing item, so calling this with position 0 asks list1 for index -1.
            return list1.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused. The header's six
            // views are wired to the activity's onClick each time this row is built.
            if (position == 0) {
                View hot_view = LayoutInflater.from(ChoiceCarBrandActivity.this).inflate(R.layout.ll_choice_brand_hot, null);
                TextView tv_benz = (TextView) hot_view.findViewById(R.id.tv_benz);
                TextView tv_bmw = (TextView) hot_view.findViewById(R.id.tv_bmw);
                TextView tv_audi = (TextView) hot_view.findViewById(R.id.tv_audi);
                TextView tv_volkswagen = (TextView) hot_view.findViewById(R.id.tv_volkswagen);
                TextView tv_toyota = (TextView) hot_view.findViewById(R.id.tv_toyota);
                TextView tv_honda = (TextView) hot_view.findViewById(R.id.tv_honda);

                tv_benz.setOnClickListener(ChoiceCarBrandActivity.this);
                tv_bmw.setOnClickListener(ChoiceCarBrandActivity.this);
                tv_audi.setOnClickListener(ChoiceCarBrandActivity.this);
                tv_volkswagen.setOnClickListener(ChoiceCarBrandActivity.this);
                tv_toyota.setOnClickListener(ChoiceCarBrandActivity.this);
                tv_honda.setOnClickListener(ChoiceCarBrandActivity.this);
                return hot_view;
            } else {
                View itemView = LayoutInflater.from(ChoiceCarBrandActivity.this).inflate(R.layout.ll_choice_car, null);
                TextView tv_first = (TextView) itemView.findViewById(R.id.tv_first);
                TextView tv_carName = (TextView) itemView.findViewById(R.id.tv_carName);
                // The letter heading appears only on the first brand with that sort letter. For
                // example, if list1[3] and list1[4] both sort under "B", row 4 shows "B" and row 5
                // hides it, so grouping depends on the order getBrandList returns.
                if (getPositionForSection(list1.get(position - 1).getSortLetters().charAt(0)) == position - 1) {
                    tv_first.setVisibility(View.VISIBLE);
                    tv_first.setText(list1.get(position - 1).getSortLetters());
                } else {
                    tv_first.setVisibility(View.GONE);
                }
                tv_carName.setText(list1.get(position - 1).getText());
                return itemView;
            }
        }

        //根据排序数据当前position的首字母的ascii码获取首次出现该首字母的位置
        public int getPositionForSection(int section) {
            // A linear scan that compares the character code of each uppercased sort letter with
            // section, for example 'B' as 66, and returns the first matching list1 index, or -1 if
            // none matches.
            for (int i = 0; i < list1.size(); i++) {
                String sortStr = list1.get(i).getSortLetters().toUpperCase();
                int firstChar = sortStr.charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }
    }

}
