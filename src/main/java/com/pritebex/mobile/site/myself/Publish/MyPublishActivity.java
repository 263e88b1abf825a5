/*
 * Lists the items the server returns for the current ticket and lets unpublished ones be edited.
 * onCreate connects the list to an adapter and an empty view, then calls getData. A successful
 * reply replaces publishBeans, which the adapter reads directly, and a handler message triggers
 * the redraw. The edit link opens SellCarInforOneActivity with request code 100, and coming back
 * with result 200 reloads the list.
 */
package com.pritebex.mobile.site.myself.Publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.Publish.bean.PublishBean;
import com.pritebex.mobile.site.sellcar.activity.SellCarInforOneActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class MyPublishActivity extends BaseActivity {

    private ListView lv_mypublish;
    private PublishAdapter adapter;
    /**
     * Starts empty, so getCount returns 0 and the empty view shows before data arrives; getData
     * swaps in a new list rather than filling this one.
     */
    private ArrayList<PublishBean> publishBeans =new ArrayList<>();

    /**
     * The handler is created with the activity, so handleMessage runs on the main thread; message
     * 1 asks the list to redraw after publishBeans is replaced.
     */
    private Handler handler =new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        setTitle("我的发布");
        lv_mypublish = (ListView) findViewById(R.id.lv_mypublish);
        adapter =new PublishAdapter();
        View nothing =findViewById(R.id.ll_nothing);
        // While the adapter reports zero items, the ListView hides itself and shows ll_nothing
        // instead.
        lv_mypublish.setEmptyView(nothing);
        lv_mypublish.setAdapter(adapter);

        getData();
    }

    /**
     * Every outcome dismisses the loading indicator, and only a result of "true" changes the data.
     */
    private void getData(){
        loading.showWithStatus("请稍后");
        RequestParams params =new RequestParams(Config.LOCATION+"app/myRelease!initData.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")){
                        loading.dismiss();
                        Gson gson =new Gson();
                        // The object array is turned back into text and passed through
                        // CommentMethod.stringFilter before Gson builds a new list of PublishBean.
                        publishBeans = gson.fromJson(CommentMethod.stringFilter(jsonObject.getJSONArray("object").toString())
                                , new TypeToken<ArrayList<PublishBean>>(){}.getType());
                        // The redraw goes through the handler so that notifyDataSetChanged runs on
                        // the main thread, whatever thread this callback uses.
                        handler.sendEmptyMessage(1);
                    }else {
                        loading.dismiss();
                        Toast.makeText(MyPublishActivity.this,jsonObject.getString("message").toString(),Toast.LENGTH_SHORT).show();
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
        // 100 is the request code used by the edit link below; only a result of 200 from that
        // screen triggers a reload.
        if (requestCode == 100 && resultCode == 200) {
            getData();
        }
    }

    private class PublishAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return publishBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return publishBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a null convertView gets a newly inflated row, otherwise the old
            // row is rebound, so every view below must be reset for this position.
            if (convertView==null){
                convertView = LayoutInflater.from(MyPublishActivity.this).inflate(R.layout.ll_publish_item,null);
            }
            final PublishBean bean =publishBeans.get(position);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            TextView tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            TextView tv_xiugai= (TextView) convertView.findViewById(R.id.tv_xiugai);
            TextView tv_remark= (TextView) convertView.findViewById(R.id.tv_remark);
            tv_name.setText(bean.getModelName());
            tv_time.setText(bean.getInputTime());
            // Visibility is set in both branches because a recycled row may still show the remark
            // of an earlier item; a null or empty remark hides it.
            if (bean.getRemark()==null || bean.getRemark().equals("")){
                tv_remark.setVisibility(View.GONE);
            }else {
                tv_remark.setVisibility(View.VISIBLE);
                tv_remark.setText("失败原因："+bean.getRemark());
            }
            // Only items whose trade state is exactly AV01 count as unpublished and show the edit
            // link; any other value shows as published.
            if (bean.getTradeState().equals("AV01")){
                tv_xiugai.setVisibility(View.VISIBLE);
                tv_state.setText("未发布");
            }else{
                tv_xiugai.setVisibility(View.GONE);
                tv_state.setText("已发布");
            }
            // A new listener is attached on each bind so that the click uses this row's bean and
            // not one left over from a recycled row.
            tv_xiugai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(MyPublishActivity.this, SellCarInforOneActivity.class);
                    intent.putExtra("acOrderId",bean.getAcOrderId());
                    intent.putExtra("tradeId",bean.getTradeId());
                    startActivityForResult(intent,100);
                }
            });
            return convertView;
        }

    }
}
