/*
 * Runs a complaint form with a list of reasons loaded from the server, a description, name and
 * phone fields, and a grid of picked images, then posts everything in one request. onCreate binds
 * views, builds both adapters and then fetches the reasons. The reason adapter and the submit
 * handler share isChecked, isChoice and type, which a row click sets so that one reason is marked.
 * picUrl backs the image grid: onActivityResult appends to it and delPic removes from it.
 * Submitting is blocked until a reason is chosen and the description is non-empty.
 */
package com.pritebex.mobile.site.myself.setting.complain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.widget.RecycleViewGridImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class ComplainActivity extends BaseActivity implements RecycleViewGridImageAdapter.RecycleViewImageDelListener {

    @BindView(R.id.rv_complain)
    RecyclerView rvComplain;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_complain_name)
    EditText etComplainName;
    @BindView(R.id.et_complain_phone)
    EditText etComplainPhone;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private ComplainListAdapter listAdapter;
    /**
     * Reason titles from the server. getData replaces the whole list, and the adapter reads
     * whatever list this field holds when it binds or counts rows.
     */
    private ArrayList<String> complainList = new ArrayList<>();
    private RecycleViewGridImageAdapter recycleViewGridImageAdapter;
    /**
     * Checked state keyed by row position. initData sets it to false for every position, and
     * onBindViewHolder unboxes it for each row it binds.
     */
    private Map<Integer, Boolean> isChecked = new HashMap<>();
    /**
     * Local file paths of the images to upload. Both onActivityResult and delPic change it in
     * place and then notify the image adapter.
     */
    private ArrayList<String> picUrl = new ArrayList<>();
    /**
     * Set by the first row click and never cleared. onViewClicked uses it to require a chosen
     * reason.
     */
    private Boolean isChoice = false;
    /**
     * Title of the chosen reason, sent as the type parameter. It stays empty until a row is
     * clicked.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_cao_list);
        ButterKnife.bind(this);
        setTitle("服务过程投诉");
        // Both adapters exist before getData starts, so its callback can notify listAdapter.
        initView();
        getData();
    }

    private void initView() {
        listAdapter = new ComplainListAdapter();
        rvComplain.setAdapter(listAdapter);
        recycleViewGridImageAdapter = new RecycleViewGridImageAdapter(picUrl, this, this, 3, 100);
        // Two-column grid for the picked images.
        rvImg.setLayoutManager(new GridLayoutManager(this, 2));
        rvImg.setAdapter(recycleViewGridImageAdapter);
    }

    private void getData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memberComplaint!initComplaintType.do");
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // The result field is compared as the string "true". Any other value shows the
                    // server's message field instead.
                    if (object.getString("result").equals("true")) {
                        // The object array is parsed as plain strings, each one a reason title.
                        complainList = new Gson().fromJson(object.getJSONArray("object").toString(), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        listAdapter.notifyDataSetChanged();
                        // Resets every position to unchecked, one entry per reason.
                        initData();
                    } else {
                        Toast.makeText(ComplainActivity.this, object.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, with no message to the user.
                    e.printStackTrace();
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors only close the loading dialog.
                loading.dismiss();
            }
        });
    }

    /**
     * Puts false for positions 0 to size-1. A row click also calls it to clear the previous choice
     * before marking the new one.
     */
    private void initData() {
        for (int i = 0; i < complainList.size(); i++) {
            isChecked.put(i, false);
        }
    }

    /**
     * Called from the image grid adapter with the position to remove. Later items shift down by
     * one, so the whole set is refreshed.
     */
    @Override
    public void delPic(int position) {
        picUrl.remove(position);
        recycleViewGridImageAdapter.notifyDataSetChanged();
    }

    public class ComplainListAdapter extends RecyclerView.Adapter<ComplainListAdapter.ComplainViewHolder> {

        @Override
        public ComplainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ComplainViewHolder(LayoutInflater.from(ComplainActivity.this).inflate(R.layout.ll_refund_reason_item, null));
        }

        @Override
        public void onBindViewHolder(ComplainViewHolder holder, final int position) {
            final String title = complainList.get(position);
            holder.tvReasonName.setText(title);
            holder.cbReason.setChecked(isChecked.get(position));
            holder.llReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isChoice = true;
                    // Clicking the already checked row changes nothing. Otherwise all rows are
                    // cleared, this row is checked, its title becomes type and the whole list is
                    // rebound, which turns the old checkbox off. For example, with three reasons
                    // and row 0 checked, clicking row 2 leaves {0:false, 1:false, 2:true} and type
                    // set to row 2's title.
                    if (isChecked.get(position) == false) {
                        initData();
                        isChecked.put(position, true);
                        type = title;
                        listAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return complainList.size();
        }

        class ComplainViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_reason_name)
            TextView tvReasonName;
            @BindView(R.id.cb_reason)
            CheckBox cbReason;
            @BindView(R.id.ll_reason)
            RelativeLayout llReason;

            public ComplainViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Checks run in order, reason first and then description. Name and phone may be left empty.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        if (!isChoice) {
            Toast.makeText(ComplainActivity.this, "请选择原因", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etContent.getText().toString())) {
            Toast.makeText(ComplainActivity.this, "请填写详细描述", Toast.LENGTH_LONG).show();
        } else {
            upData();
        }
    }

    private void upData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/memberComplaint!saveMbComplaint.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(ComplainActivity.this));
        params.addBodyParameter("type", type);
        params.addBodyParameter("describe", etContent.getText().toString());
        params.addBodyParameter("name", etComplainName.getText().toString());
        params.addBodyParameter("telphone", etComplainPhone.getText().toString());
        // Each image is added under the same pic key, so the request carries one file part per
        // picked image. With no images, no pic part is sent.
        if (picUrl.size() != 0) {
            for (int i = 0; i < picUrl.size(); i++) {
                params.addBodyParameter("pic", new File(picUrl.get(i)));
            }
        }
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    // On success the screen closes. On failure the server's message is shown and
                    // the form stays filled for another try.
                    if (object.getString("result").equals("true")) {
                        Toast.makeText(ComplainActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(ComplainActivity.this, object.getString("message"), Toast.LENGTH_LONG).show();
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
        // Only request code 100 with a RESULT_OK result is handled. Each picked item appends its
        // compressed file path after any images already chosen.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                picUrl.add(selectList.get(i).getCompressPath());
            }
            recycleViewGridImageAdapter.notifyDataSetChanged();
        }
    }
}
