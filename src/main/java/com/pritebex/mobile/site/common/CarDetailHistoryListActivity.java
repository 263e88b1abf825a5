/*
 * Shows past transactions for the auction named by the "auctId" intent extra. onCreate binds the
 * views and calls getData, which sends a GET with the session ticket and auctId, parses the
 * reply's "object" array into acHistoryForms and installs a new adapter. The adapter keeps no
 * copy: getCount and onBindViewData read the activity's acHistoryForms field directly. Tapping a
 * row that has pictures records the click on the server and opens the picture gallery; a
 * successful reply to that click request reloads the list and the adapter the same way getData
 * does.
 */
package com.pritebex.mobile.site.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.common.bean.AcHistoryForm;
import com.pritebex.mobile.site.extra.CarDetailImgGalleryActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class CarDetailHistoryListActivity extends BaseActivity {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    private String auctId;
    /**
     * Starts empty, so getCount is 0 until a reply arrives; each successful reply replaces the
     * whole list rather than appending to it.
     */
    private ArrayList<AcHistoryForm> acHistoryForms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail_history_list);
        ButterKnife.bind(this);
        setTitle("历史成交数据");
        // Read before getData because both requests send this value.
        auctId = getIntent().getStringExtra("auctId");
        getData();
    }

    //获取历史数据
    private void getData() {
        // The indicator is dismissed in both onSuccess and onError, so it does not stay up after
        // the request ends.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!goHistoryList.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("auctId", auctId);
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // Only a "result" equal to "true" changes anything; any other value leaves the
                    // current list and adapter untouched with no message, and a reply without
                    // these keys throws JSONException, which is only printed.
                    if (object.getString("result").equals("true")) {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds AcHistoryForm objects instead of plain maps.
                        acHistoryForms = new Gson().fromJson(object.getJSONArray("object").toString(), new TypeToken<ArrayList<AcHistoryForm>>() {
                        }.getType());
                        // A fresh adapter is set instead of notifying the old one, so the view
                        // rebuilds all rows from the new list.
                        rvHistory.setAdapter(new CarDetailHistoryListAdapter(CarDetailHistoryListActivity.this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }


    public class CarDetailHistoryListAdapter extends EmptyViewAdapter {
        public CarDetailHistoryListAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false: the parent only supplies layout params, and the RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(CarDetailHistoryListActivity.this).inflate(R.layout.ll_car_detail_history_item, parent, false);
            return new CarDetailHistoryListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
            CarDetailHistoryListAdapter.ViewHolder viewHolder = (CarDetailHistoryListAdapter.ViewHolder) holder;
            // Declared final so the click listener below can capture the form belonging to this
            // position.
            final AcHistoryForm form = acHistoryForms.get(position);
            viewHolder.tvCarname.setText(form.getModelName());
            viewHolder.tvOrderid.setText("停放地：" + form.getLocalProvname());
            viewHolder.tvFirstDate.setText("初登日期：" + form.getRegTime());
            viewHolder.tvDealDate.setText("成交日期：" + form.getTransactionTime());
            viewHolder.tvPrice.setText(form.getPriceRange());
            // Appending "" turns the count into text, for example 3 becomes "3"; setText with a
            // bare int would be taken as a string resource id.
            viewHolder.tvSize.setText(form.getPictures().size() + "");
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows with an empty picture list ignore taps: no click is recorded and no
                    // gallery opens.
                    if (form.getPictures().size() != 0) {
                        saveHistoryRecord(form.getHistoryId());
                        Intent intent = new Intent(CarDetailHistoryListActivity.this, CarDetailImgGalleryActivity.class);
                        intent.putExtra("default_list", form.getPictures());
                        // The start position is passed as the string "0", not as an int, and the
                        // result comes back with request code 1.
                        intent.putExtra("position", "0");
                        startActivityForResult(intent, 1);
                    }
                }
            });
            Glide.with(CarDetailHistoryListActivity.this).load(form.getMainPicture()).into(viewHolder.ivCar);
        }

        /**
         * Records a click on one history entry. There is no loading indicator, errors are ignored,
         * and a "true" reply replaces acHistoryForms and the adapter exactly as in getData.
         */
        private void saveHistoryRecord(Integer historyId) {
            RequestParams params = new RequestParams(Config.LOCATION + "appNotIntercept/bidCoreApp!saveHistoryRecord.do");
            params.addBodyParameter("ticket", CommentMethod.getTicket(CarDetailHistoryListActivity.this));
            params.addBodyParameter("auctId", auctId);
            // String concatenation turns a null historyId into the text "null".
            params.addBodyParameter("historyId", historyId + "");//历史成交ID，保存历史成交点击量
            new XHttp(HttpMethod.GET, params, new HttpResult() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.getString("result").equals("true")) {
                            acHistoryForms = new Gson().fromJson(object.getJSONArray("object").toString(), new TypeToken<ArrayList<AcHistoryForm>>() {
                            }.getType());
                            rvHistory.setAdapter(new CarDetailHistoryListAdapter(CarDetailHistoryListActivity.this));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onError(Throwable error, boolean isOnCallback) {

                }
            });


        }


        @Override
        public int getCount() {
            // Reads the field on each call, so the count follows whichever list the last
            // successful reply stored.
            return acHistoryForms.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_car)
            ImageView ivCar;
            @BindView(R.id.tv_carname)
            TextView tvCarname;
            @BindView(R.id.tv_orderid)
            TextView tvOrderid;
            @BindView(R.id.tv_first_date)
            TextView tvFirstDate;
            @BindView(R.id.tv_deal_date)
            TextView tvDealDate;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_size)
            TextView tvSize;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            ViewHolder(View view) {
                super(view);
                // Fills the fields above from the row view through the generated binding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
