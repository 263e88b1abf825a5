/*
 * Lets the user pick refund reasons for a deposit token and submit them. On start it GETs the
 * reason list and shows each reason as a checkable row; tapping a row toggles its flag, and
 * checking the last row reveals a free-text field. Confirm validates the choice, joins the chosen
 * detail ids with commas and POSTs them with the token and the free text. On success it returns
 * result code 200 and closes.
 */
package com.pritebex.mobile.site.myself.Bond;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.Bond.bean.RefundReason;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class BondOutQuestionActivity extends BaseActivity implements OnRecyclerViewClickListener {


    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private ArrayList<RefundReason> refundReasons = new ArrayList<>();
    private RefundReasonAdapter refundReasonAdapter;
    /**
     * Rebuilt on every confirm tap, so ids from earlier taps are not kept.
     */
    private StringBuilder reasonDetail;
    /**
     * Token id from the launching intent, sent back when the refund is submitted.
     */
    private String tokenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bond_out_question);
        ButterKnife.bind(this);
        setTitle("退款原因");
        tokenId = getIntent().getStringExtra("tokenId");
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvQuestion.setLayoutManager(linearLayoutManager);
        refundReasonAdapter = new RefundReasonAdapter();
        rvQuestion.setAdapter(refundReasonAdapter);


        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The free-text check runs first, so when the other field is shown and empty
                // nothing is sent, even if reasons are selected.
                if (etOther.getVisibility()== View.VISIBLE&& TextUtils.isEmpty(etOther.getText().toString())){
                    Toast.makeText(BondOutQuestionActivity.this, "请填写其他原因", Toast.LENGTH_SHORT).show();
                }else {
                    reasonDetail = new StringBuilder();
                    boolean isSelect = false;
                    for (int i = 0; i < refundReasons.size(); i++) {
                        RefundReason refundReason = refundReasons.get(i);
                        if (refundReason.isChecked()) {
                            // Each checked id is followed by a comma, so ids 3 and 7 give "3,7,".
                            reasonDetail.append(refundReason.getDetailId() + ",");
                            isSelect = true;
                        }
                    }
                    if (!isSelect) {
                        Toast.makeText(BondOutQuestionActivity.this, "请选择原因", Toast.LENGTH_SHORT).show();
                    } else {
                        // deleteCharAt removes the trailing comma, turning "3,7," into "3,7". The
                        // builder is non-empty here because isSelect means at least one id was
                        // appended.
                        upData(reasonDetail.deleteCharAt(reasonDetail.length() - 1).toString());
                    }
                }
            }
        });
    }

    private void initData() {
        // Both callbacks dismiss the HUD, so it does not stay up after a success or a transport
        // error.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/margin!getRefundReason.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")){
                        // The field is reassigned rather than filled. This works because the
                        // adapter reads refundReasons from the activity on every call.
                        refundReasons = new Gson().fromJson(object.getJSONArray("object").toString(),new TypeToken<ArrayList<RefundReason>>(){}.getType());
                        refundReasonAdapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(BondOutQuestionActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    /**
     * s is the comma-joined id list. otherReason carries whatever the field holds, even while it
     * is hidden.
     */
    private void upData(String s) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/margin!deleteToken.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("refundReason", s);
        params.addBodyParameter("otherReason", etOther.getText().toString());
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("result").equals("true")){
                        Toast.makeText(BondOutQuestionActivity.this, "退款成功", Toast.LENGTH_SHORT).show();
                        // 200 is the code that BondActivity.onActivityResult treats as a signal to
                        // reload.
                        setResult(200);
                        finish();
                    }else {
                        Toast.makeText(BondOutQuestionActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void onItemClickListener(View v) {
        int mPositon = rvQuestion.getChildAdapterPosition(v);
        refundReasons.get(mPositon).setChecked(!refundReasons.get(mPositon).isChecked());

        if (refundReasons.get(refundReasons.size()-1).isChecked()){
            etOther.setVisibility(View.VISIBLE);
        }else {
            etOther.setVisibility(View.GONE);
        }
        refundReasonAdapter.notifyDataSetChanged();

    }

    /**
     * Reads refundReasons directly from the enclosing activity, so each bind reflects the current
     * list and its checked flags.
     */
    public class RefundReasonAdapter extends RecyclerView.Adapter<RefundReasonAdapter.RefundViewHolder> {


        @Override
        public RefundReasonAdapter.RefundViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each created row gets one click listener, which passes the row view to
            // onItemClickListener so that method can work out the position.
            View view = LayoutInflater.from(BondOutQuestionActivity.this).inflate(R.layout.ll_refund_reason_item, null);
            RefundViewHolder refundViewHolder = new RefundViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener(view);
                }
            });
            return refundViewHolder;
        }

        @Override
        public void onBindViewHolder(RefundReasonAdapter.RefundViewHolder refundViewHolder, int i) {
            RefundReason itemBean = refundReasons.get(i);
            refundViewHolder.reasonName.setText("· "+itemBean.getDetailName());
            // The checkbox is set from the model on every bind, so a recycled row never keeps
            // another item's state.
            refundViewHolder.reasonChecked.setChecked(itemBean.isChecked());
        }

        @Override
        public int getItemCount() {
            return refundReasons.size();
        }

        public class RefundViewHolder extends RecyclerView.ViewHolder {

            private TextView reasonName;
            private CheckBox reasonChecked;
            private RelativeLayout llReson;

            public RefundViewHolder(View view) {
                super(view);
                this.reasonName = view.findViewById(R.id.tv_reason_name);
                this.reasonChecked = view.findViewById(R.id.cb_reason);
                this.llReson = view.findViewById(R.id.ll_reason);

            }
        }

    }
}
