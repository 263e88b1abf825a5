/*
 * Lists the tracking entries for one auction item, fetched from the server and shown in a
 * ListView. onCreate reads the "auctId" extra and binds the adapter. It then sends a request
 * carrying the user ticket and that id. On a "true" result the JSON "object" array is parsed with
 * Gson into a new list that replaces the field, and message 1 is posted to the handler so the
 * adapter redraws. The adapter reads the field on each call, so it sees the replacement. A false
 * result shows the server's message, and the loading indicator is dismissed on success, on
 * failure, on JSON parse errors and on request errors.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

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
import com.pritebex.mobile.site.myself.buycarinformation.bean.CarTrackInforBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class CarTrackInforActivity extends BaseActivity {

    private ListView lv_car_track;
    /**
     * Starts empty so getCount returns 0 before the response arrives. A successful response
     * replaces it wholesale rather than adding to it.
     */
    private ArrayList<CarTrackInforBean> carTrackInforBeanArrayList=new ArrayList<>();
    /**
     * Reads the activity's list field directly, so a reassigned list is picked up without passing
     * it in again.
     */
    private CarTrackInforAdapter carTrackInforAdapter=new CarTrackInforAdapter();
    private String auctId;
    /**
     * Message 1 is the only one handled. Its sole job is to make the adapter redraw after the list
     * field is swapped.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                carTrackInforAdapter.notifyDataSetChanged();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        setTitle("车辆跟踪");
        // Sent unchanged as the "auctId" request parameter, even when the extra is absent.
        auctId=getIntent().getStringExtra("auctId");
        // initView runs first so the adapter is attached before initData starts the request.
        initView();
        initData();
    }

    private void initView() {
        lv_car_track=(ListView)this.findViewById(R.id.lv_car_track);
        lv_car_track.setAdapter(carTrackInforAdapter);
    }

    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams requestParams=new RequestParams(Config.LOCATION+"app/center!getCarTrackInfo.do");
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        requestParams.addBodyParameter("auctId",auctId);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object=new JSONObject(data);
                    LogUtil.e(object.toString());
                    // The flag is compared as the string "true", so any other value takes the
                    // message branch.
                    if (object.getString("result").equals("true")) {
                        loading.dismiss();
                        Gson gsonResponse = new Gson();
                        // The adapter's reference is not updated here; it reaches the new list
                        // through the field on its next getCount or getItem call.
                        carTrackInforBeanArrayList=gsonResponse.fromJson(object.getJSONArray("object").toString(), new TypeToken<ArrayList<CarTrackInforBean>>(){}.getType());
                        // The redraw goes through the handler instead of calling
                        // notifyDataSetChanged directly in this callback.
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast.makeText(CarTrackInforActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                loading.dismiss();
            }
        });
    }

    /*
   车辆跟踪的适配器
    */
    private class CarTrackInforAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return carTrackInforBeanArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return carTrackInforBeanArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when there is no recycled row. Reused rows have both texts
                // overwritten below, so no old content stays visible.
                convertView = LayoutInflater.from(CarTrackInforActivity.this).inflate(R.layout.ll_car_track_list_item, null);
            }
            CarTrackInforBean carTrackInforBean=(CarTrackInforBean)getItem(position);
            TextView tv_content=(TextView)convertView.findViewById(R.id.tv_content);
            TextView tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            tv_content.setText(carTrackInforBean.getRemarkMember());
            // Replaces each "T" with a space, so a timestamp written with a T between date and
            // time shows with a space there instead.
            tv_time.setText(carTrackInforBean.getAddTime().replace("T"," "));
            return convertView;
        }
    }
}
