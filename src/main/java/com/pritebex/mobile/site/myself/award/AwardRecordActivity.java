/*
 * Shows the user's prize records in a list and lets the user open a record to claim it. onCreate
 * binds the views, attaches the adapter and then fetches the records with the session ticket. A
 * successful response replaces awardRecordBeans with the parsed object array and tells the adapter
 * to redraw. The adapter reads the outer awardRecordBeans field directly, both for its count and
 * for each row, so swapping the list reference is enough. A claim tap opens AwardResultActivity
 * with 100, the same request code that onActivityResult checks before fetching the list again.
 */
package com.pritebex.mobile.site.myself.award;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.IntentUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class AwardRecordActivity extends BaseActivity {
    /**
     * Starts empty, so getCount returns 0 until the first successful response. initData replaces
     * this list with a new one instead of filling it in place.
     */
    private ArrayList<AwardRecordBean> awardRecordBeans =new ArrayList<>();
    private AwardRecordListAdapter awardRecordListAdapter;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_record);
        ButterKnife.bind(this);
        setTitle("抽奖记录");
        initView();
        initData();
    }

    private void initView() {
        // The adapter must exist before initData runs, because the success callback calls
        // notifyDataSetChanged on it.
        awardRecordListAdapter = new AwardRecordListAdapter(this);
        rvRecord.setAdapter(awardRecordListAdapter);
    }

    private void initData() {
        // Called from onCreate and again from onActivityResult. Each call fetches the whole list
        // afresh rather than updating single rows.
        RequestParams params = new RequestParams(Config.LOCATION+"app/mbCarAxisAction!getWinningRecord.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the literal string "true" in the result field counts as success. Any
                    // other value shows the server's message as a toast. A missing result, object
                    // or message key throws JSONException, which is only printed.
                    if (jsonObject.getString("result").equals("true")){
                        Gson gson = new Gson();

                        // Gson maps each element of the object array to an AwardRecordBean, and
                        // the TypeToken keeps the generic list type.
                        awardRecordBeans = gson.fromJson(jsonObject.getJSONArray("object").toString(), new TypeToken<ArrayList<AwardRecordBean>>() {
                        }.getType());
                        awardRecordListAdapter.notifyDataSetChanged();
                        
                    }else {
                        Toast.makeText(AwardRecordActivity.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 100 passed when a claim button opens AwardResultActivity. resultCode is not
        // checked, so leaving that screen with back also reloads the list.
        if (requestCode ==100){
            initData();
        }
    }

    public class AwardRecordListAdapter extends EmptyViewAdapter{

        public AwardRecordListAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflates against parent without attaching, so the RecyclerView adds the row itself.
            View view =LayoutInflater.from(AwardRecordActivity.this).inflate(R.layout.ll_award_record_item, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int Position) {
            ViewHolder viewHolder =(ViewHolder) holder;
            // Position is used directly as an index into awardRecordBeans, the same list whose
            // size getCount reports.
            final AwardRecordBean bean=awardRecordBeans.get(Position);
            viewHolder.tvTitle.setText(bean.getAwardName());
            viewHolder.tvTime.setText("中奖时间："+bean.getAddTime());
            // Award ids C401, C402 and C404 mark the row as issued and hide the whole address
            // block. Any other id shows that block, and ifConfirm then chooses between the filled
            // address and the claim button. A null award id would throw here.
            if (bean.getAwardId().equals("C401") || bean.getAwardId().equals("C402") || bean.getAwardId().equals("C404")){
                viewHolder.tvState.setText("已发放");
                viewHolder.llAwardRecordAddress.setVisibility(View.GONE);
            }else {
                viewHolder.llAwardRecordAddress.setVisibility(View.VISIBLE);

                // When ifConfirm equals 0101, the row shows the saved recipient, phone, address
                // and express number, and hides the claim button. Any other value hides the
                // address and shows the claim button with the pending state.
                if (bean.getIfConfirm().equals("0101")){
                    viewHolder.tvGetAward.setVisibility(View.GONE);
                    viewHolder.rlAwardRecordAddress.setVisibility(View.VISIBLE);
                    viewHolder.tvState.setText("已确认信息");
                    viewHolder.tvAddressUsername.setText(bean.getRecipientName());
                    viewHolder.tvAddressPhone.setText(bean.getRecipientTel());
                    viewHolder.tvAddressAddress.setText(bean.getRecipientAddr());
                    // An empty express number is replaced by placeholder text after the label.
                    if (bean.getExpressNo().isEmpty()){
                        viewHolder.tvExpress.setText("快递单号："+"暂无快递单号");
                    }else {
                        viewHolder.tvExpress.setText("快递单号："+bean.getExpressNo() );
                    }
                }else {
                    viewHolder.rlAwardRecordAddress.setVisibility(View.GONE);
                    viewHolder.tvGetAward.setVisibility(View.VISIBLE);
                    viewHolder.tvState.setText("待领取");
                }
            }

            // The listener is set again on every bind, so a recycled row opens the record of the
            // bean it currently shows. bean is final so that the click can capture it.
            viewHolder.tvGetAward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.showIntentforresult(AwardRecordActivity.this,AwardResultActivity.class,"awardRecordId",bean.getId(),100);
                }
            });


        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_address_username)
            TextView tvAddressUsername;
            @BindView(R.id.tv_address_phone)
            TextView tvAddressPhone;
            @BindView(R.id.tv_address_address)
            TextView tvAddressAddress;
            @BindView(R.id.tv_express)
            TextView tvExpress;
            @BindView(R.id.tv_get_award)
            TextView tvGetAward;
            @BindView(R.id.ll_award_record_address)
            LinearLayout llAwardRecordAddress;
            @BindView(R.id.rl_award_record_address)
            RelativeLayout rlAwardRecordAddress;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this,view);
            }
        }

        @Override
        public int getCount() {
            return awardRecordBeans.size();
        }
    }
}
