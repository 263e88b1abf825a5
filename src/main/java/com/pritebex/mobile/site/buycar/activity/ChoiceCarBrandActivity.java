/*
 * Shows a brand list fetched from the server, grouped by leading letters with a side bar for
 * jumping, and passes the user's pick back to the caller. onCreate builds the list view and
 * adapter, then getOtherData sends a GET request. The parsed brand array replaces list1 and
 * signals the handler, which fills in each entry's sort letter before refreshing the adapter.
 * Tapping the first row returns an empty carType at once. Any other row opens
 * ChoiceCarBrandSecondActivity with that brand and its children, and a result code of 200 from
 * there is passed straight through.
 */
package com.pritebex.mobile.site.buycar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.buycar.bean.BaseItem;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.PinyinComparator;
import com.pritebex.mobile.site.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ChoiceCarBrandActivity extends BaseActivity{

    private ListView lv_car;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Replaced as a whole when the response arrives; the adapter reads this field on every call,
     * so it sees the new list without being rebuilt.
     */
    private ArrayList<BaseItem> list1 = new ArrayList<>();
    private PinyinComparator pinyinComparator;


    /**
     * Created on the activity's thread, so its messages are handled there; message 1 means list1
     * has just been filled from the response.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Sort letters must be set for every entry before the refresh, because getView
                // reads the first character of each one.
                for (int i = 0; i < list1.size(); i++) {
                    LogUtil.e(i + "-----------");
                    // The two fixed labels compared here get the star as their section instead of
                    // a letter taken from the text.
                    if (list1.get(i).getText().equals("不限品牌")) {
                        list1.get(i).setSortLetters("★");
                    }else if (list1.get(i).getText().equals("所有品牌")){
                        list1.get(i).setSortLetters("★");
                    } else {
                        // Other entries carry their letter before the name, separated by a space:
                        // a text such as "A Audi" becomes sortLetters "A" and text "Audi".
                        String[] s = list1.get(i).getText().split(" ");
                        list1.get(i).setText(s[1]);
                        list1.get(i).setSortLetters(s[0]);
                    }
                }

                loading.dismiss();
                myPagerAdapter.notifyDataSetChanged();

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pinyinComparator = new PinyinComparator();
        setContentView(R.layout.activity_choice_car_brand);
        setTitle("车辆品牌");
        initView();
        getOtherData();
    }

    private void initView() {
        lv_car = (ListView) findViewById(R.id.lv_car);
        myPagerAdapter = new MyPagerAdapter();
        lv_car.setAdapter(myPagerAdapter);
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 returns result code 100 with an empty carType and closes without a second
                // step.
                if (i==0){
                    Intent intent = new Intent();
                    intent.putExtra("carType", "");
                    setResult(100,intent);
                    finish();
                }else {
                    // Any other row passes on the brand and its children list; request code 200
                    // only labels the call, since onActivityResult checks the result code.
                    Intent intent = new Intent(ChoiceCarBrandActivity.this, ChoiceCarBrandSecondActivity.class);
                    intent.putExtra("parent", list1.get(i));
                    intent.putExtra("child", (Serializable) list1.get(i).getChildren());
                    startActivityForResult(intent, 200);
                }
                }
        });
        SideBar sideBar = (SideBar) findViewById(R.id.id_sidebar);
        TextView tv_first = (TextView) findViewById(R.id.id_apha_dialog);
        sideBar.setTextView(tv_first);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter counts; -1 means no row starts
                // that section, so the list stays where it is.
                int position = myPagerAdapter.getPositionForSection(s.charAt(0));
                if (position!=-1){
                    lv_car.setSelection(position);
                }
            }
        });
    }

    private void getOtherData() {
        // Every failure path, whether a false result flag, a JSON error or a transport error,
        // dismisses the loading dialog and leaves list1 as it was.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/list!getBasicData.do");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("result").equals("true")) {
                        JSONObject jsonObject = object.getJSONObject("object");
                        Gson gson = new Gson();
                        // Gson turns the alBrandItem array into BaseItem objects; their sort
                        // letters are filled in later by the handler.
                        list1 = gson.fromJson(jsonObject.getJSONArray("alBrandItem").toString(), new TypeToken<ArrayList<BaseItem>>() {
                        }.getType());
                        // Handing off to the handler keeps the list edit and the adapter refresh
                        // on the activity's thread.
                        handler.sendEmptyMessage(1);
                    } else {
                        loading.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 from the second step carries the chosen item; it is forwarded unchanged and
        // this screen closes, so the caller receives one result. Any other result leaves this list
        // open.
        if (resultCode==200){
            setResult(200,data);
            finish();
        }
    }


    private class MyPagerAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return list1.size();
        }

        @Override
        public Object getItem(int i) {
            return list1.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            view = LayoutInflater.from(ChoiceCarBrandActivity.this).inflate(R.layout.ll_choice_car, null);
            final TextView tv_first = (TextView) view.findViewById(R.id.tv_first);
            TextView tv_brandName = (TextView) view.findViewById(R.id.tv_carName);
            // A row shows its letter header only if it is the first row of its section; for sort
            // letters A, A, B this puts headers on rows 0 and 2.
            if (myPagerAdapter.getPositionForSection(list1.get(i).getSortLetters().charAt(0)) == i) {
                tv_first.setVisibility(View.VISIBLE);
                tv_first.setText(list1.get(i).getSortLetters());
            } else {
                tv_first.setVisibility(View.GONE);
            }
            tv_brandName.setText(list1.get(i).getText());
            return view;

        }

        /**
         * Returns the first sort character as its char code, for example 65 for "A".
         */
        public int getSectionForPosition(int position) {
            return list1.get(position).getSortLetters().charAt(0);
        }

        /**
         * Linear scan that upper-cases each stored sort letter before comparing its first
         * character with section, so a side-bar letter must be upper case to match; returns the
         * first matching index or -1.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = list1.get(i).getSortLetters().toUpperCase();
                if (sortStr.charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

    }

}
