/*
 * Shows a form for asking back a transfer bond. On creation it fetches the refund detail for the
 * margLogId of the SellCar in the intent, fills the amount fields, sets up an image grid and wires
 * the confirm button. Photos come back through onActivityResult: request code ADD_PHOTO appends to
 * the grid list picUrl, while codes 100 to 103 each fill one single-image slot held in its own
 * path field. onClick opens the picker for an empty slot, previews a filled one or clears it.
 * ifXianpai decides whether the last two slots are required.
 */
package com.pritebex.mobile.site.myself.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.common.CommenWebViewActivity;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.widget.GalleryActivity;
import com.pritebex.mobile.site.widget.GlideUtils;
import com.pritebex.mobile.site.widget.PicSelectUtils;
import com.pritebex.mobile.site.widget.RecycleViewGridImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 功能:过户保证金退款填写页面
 **/
public class TransferBondRefundDetailActivity extends BaseActivity implements RecycleViewGridImageAdapter.RecycleViewImageDelListener {


    @BindView(R.id.tv_refund_order_id)
    TextView tvRefundOrderId;
    @BindView(R.id.tv_refund_car_name)
    TextView tvRefundCarName;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_frozen_money)
    TextView tvFrozenMoney;
    @BindView(R.id.et_shuoming)
    EditText etShuoming;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    /**
     * Grid adapter over picUrl, created in initView; delPic and ADD_PHOTO results notify it, so it
     * must exist before the grid can change.
     */
    private RecycleViewGridImageAdapter recycleViewGridImageAdapter;

    /**
     * Local paths of the grid photos, shared with the adapter, so each change is followed by
     * notifyDataSetChanged. On submit the single-slot paths are appended here too, and upData
     * uploads every entry.
     */
    private ArrayList<String> picUrl = new ArrayList<>();
    @BindView(R.id.iv_new_license)
    ImageView ivNewLicense;
    @BindView(R.id.iv_bill)
    ImageView ivBill;
    @BindView(R.id.tv_temporary_car_plant_must)
    TextView tvTemporaryCarPlantMust;
    @BindView(R.id.iv_temporary_car_plant)
    ImageView ivTemporaryCarPlant;
    @BindView(R.id.tv_order_id_must)
    TextView tvOrderIdMust;
    @BindView(R.id.iv_order_id)
    ImageView ivOrderId;
    @BindView(R.id.iv_new_license_del)
    ImageView ivNewLicenseDel;
    @BindView(R.id.iv_bill_del)
    ImageView ivBillDel;
    @BindView(R.id.iv_temporary_car_del)
    ImageView ivTemporaryCarDel;
    @BindView(R.id.iv_order_id_del)
    ImageView ivOrderIdDel;

    /**
     * Local paths of the four single-image slots; the empty string marks an empty slot, and
     * onClick, the confirm checks and the submit step all test for it with equals("").
     */
    private String newLicenseUrl = "", billUrl = "", temporaryCarPlantUrl = "", orderIdUrl = "";
    @BindView(R.id.tv_example)
    TextView tvExample;
    @BindView(R.id.tv_should_return)
    TextView tvShouldReturn;
    /**
     * Read from the detail response; the value "0101" shows the two must markers and makes the
     * temporary plate and order-id images required on confirm.
     */
    private String ifXianpai;


    private static final int NONE = 0;
    /**
     * Request code handed to the grid adapter for its picker; onActivityResult keys grid results
     * on it, so it must stay distinct from the slot codes 100 to 103.
     */
    private static final int ADD_PHOTO = 1;

    /**
     * Holds the intent's SellCar, used only for its margLogId, until initData replaces it with the
     * parsed detail object that initView displays.
     */
    private SellCar bean;
    /**
     * Count handed to the grid adapter together with picUrl.
     */
    private int picNum = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_bond_refund_detail);
        ButterKnife.bind(this);
        setTitle("过户保证金退款申请");

        // Precondition: the caller must put a SellCar under the key "bean", because initData reads
        // its margLogId straight away.
        bean = (SellCar) getIntent().getSerializableExtra("bean");
        initData();
    }

    /**
     * GETs the refund detail with the session ticket and margLogId. On result "true" it stores
     * ifXianpai, replaces bean with the object parsed by Gson and calls initView; otherwise it
     * toasts the server message. Only that success branch builds the view and wires the confirm
     * button.
     */
    private void initData() {
        // Both callbacks dismiss this loading dialog, so it closes whether the request succeeds or
        // fails.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/refund!returnTransferFeeDetail.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("margLogId", bean.getMargLogId());
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getString("result").equals("true")) {
                        ifXianpai = jsonObject.getJSONObject("object").getString("ifXianpai");
                        bean = new Gson().fromJson(jsonObject.getJSONObject("object").toString(), new TypeToken<SellCar>() {
                        }.getType());
                        initView();
                    } else {
                        Toast.makeText(TransferBondRefundDetailActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    private void initView() {
        tvRefundOrderId.setText(bean.getAuctId());
        tvRefundCarName.setText(bean.getModelName());
        tvRefundMoney.setText(bean.getFromMemSum());
        tvFrozenMoney.setText(bean.getOtherFee());
        tvShouldReturn.setText(bean.getShouldRefund());

        //图片上传
        recycleViewGridImageAdapter = new RecycleViewGridImageAdapter(picUrl, this, this, picNum, ADD_PHOTO);
        rvImg.setHasFixedSize(true);
        rvImg.setNestedScrollingEnabled(false);
        // Two-column grid; nested scrolling is off so the grid scrolls with the page.
        rvImg.setLayoutManager(new GridLayoutManager(this, 2));
        rvImg.setAdapter(recycleViewGridImageAdapter);


        // Same condition the confirm checks use, so the markers match what is enforced.
        if (ifXianpai.equals("0101")) {
            tvTemporaryCarPlantMust.setVisibility(View.VISIBLE);
            tvOrderIdMust.setVisibility(View.VISIBLE);
        } else {
            tvTemporaryCarPlantMust.setVisibility(View.GONE);
            tvOrderIdMust.setVisibility(View.GONE);
        }

        // Checks run in order and stop at the first failure, each with its own toast: remark, at
        // least one grid photo, new license, bill, then the two slots required when ifXianpai
        // equals "0101". Example: remark typed, one grid photo, license set, bill empty gives the
        // invoice toast.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etShuoming.getText().toString())) {
                    Toast.makeText(TransferBondRefundDetailActivity.this, "请填写过户完成说明", Toast.LENGTH_SHORT).show();
                } else if (picUrl.size() == 0) {
                    Toast.makeText(TransferBondRefundDetailActivity.this, "请上传登记证书", Toast.LENGTH_SHORT).show();
                } else if (newLicenseUrl.equals("")) {
                    Toast.makeText(TransferBondRefundDetailActivity.this, "请上传新行驶证", Toast.LENGTH_SHORT).show();
                } else if (billUrl.equals("")) {
                    Toast.makeText(TransferBondRefundDetailActivity.this, "请上传交易发票", Toast.LENGTH_SHORT).show();
                } else if (ifXianpai.equals("0101") && temporaryCarPlantUrl.equals("")) {
                    Toast.makeText(TransferBondRefundDetailActivity.this, "请上传临牌", Toast.LENGTH_SHORT).show();
                } else if (ifXianpai.equals("0101") && orderIdUrl.equals("")) {
                    Toast.makeText(TransferBondRefundDetailActivity.this, "请上传业务流水号", Toast.LENGTH_SHORT).show();
                } else {
                    // Slot paths go after the grid photos, so upload order is grid, license, bill,
                    // then any filled optional slot, added even when not required. Example: two
                    // grid photos plus license and bill give four pic parts.
                    picUrl.add(newLicenseUrl);
                    picUrl.add(billUrl);
                    if (!temporaryCarPlantUrl.equals("")) {
                        picUrl.add(temporaryCarPlantUrl);
                    }
                    if (!orderIdUrl.equals("")) {
                        picUrl.add(orderIdUrl);
                    }
                    upData();
                }
            }
        });
    }

    //提交数据
    private void upData() {
        // POSTs the ticket, margLogId and remark. On result "true" it returns result code 200 to
        // the caller and finishes; otherwise it toasts the server message.
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/refund!saveTransferFeeInfo.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("margLogId", bean.getMargLogId());
        params.addBodyParameter("applyRemark", etShuoming.getText().toString());
        // Each path becomes its own File part under the same key "pic".
        for (int i = 0; i < picUrl.size(); i++) {
            params.addBodyParameter("pic", new File(picUrl.get(i)));
        }
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String data) {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    LogUtil.e(jsonObject.toString());
                    if (jsonObject.getString("result").equals("true")) {
                        Toast.makeText(TransferBondRefundDetailActivity.this, "申请提交成功", Toast.LENGTH_SHORT).show();
                        // The caller gets 200 as the result code, not RESULT_OK.
                        setResult(200);
                        finish();
                    } else {
                        Toast.makeText(TransferBondRefundDetailActivity.this, jsonObject.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
     * Called by the grid adapter with the index of the removed photo; the list is shared, so
     * removing it here and refreshing keeps the grid in step.
     */
    @Override
    public void delPic(int position) {
        picUrl.remove(position);
        recycleViewGridImageAdapter.notifyDataSetChanged();
    }

    /**
     * Routes picker results. ADD_PHOTO appends every selected image's compressed path to the grid;
     * codes 100 to 103 take the first selection into one slot, preview it with GlideUtils and show
     * that slot's delete icon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick returns before super is called and changes nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_PHOTO) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    picUrl.add(media.getCompressPath());
                }
                recycleViewGridImageAdapter.notifyDataSetChanged();
            } else if (requestCode == 100) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // onClick opens the slot pickers with a count of 1, so the first entry is the
                // chosen image.
                newLicenseUrl = selectList.get(0).getCompressPath();
                GlideUtils.loadImageView(this, newLicenseUrl, ivNewLicense);
                ivNewLicenseDel.setVisibility(View.VISIBLE);
            } else if (requestCode == 101) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                billUrl = selectList.get(0).getCompressPath();
                GlideUtils.loadImageView(this, billUrl, ivBill);
                ivBillDel.setVisibility(View.VISIBLE);
            } else if (requestCode == 102) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                temporaryCarPlantUrl = selectList.get(0).getCompressPath();
                GlideUtils.loadImageView(this, temporaryCarPlantUrl, ivTemporaryCarPlant);
                ivTemporaryCarDel.setVisibility(View.VISIBLE);
            } else if (requestCode == 103) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                orderIdUrl =selectList.get(0).getCompressPath();
                GlideUtils.loadImageView(this, orderIdUrl, ivOrderId);
                ivOrderIdDel.setVisibility(View.VISIBLE);
            }
        }
        // super is called only when result data is present.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each slot has an image and a delete icon. Tapping the image opens a one-image picker with
     * the slot's request code if its path is empty, or GalleryActivity showing that single path if
     * not; the delete icon empties the path, restores the upload placeholder and hides itself.
     */
    @OnClick({R.id.tv_example, R.id.iv_new_license, R.id.iv_bill, R.id.iv_temporary_car_plant, R.id.iv_order_id, R.id.iv_new_license_del, R.id.iv_bill_del, R.id.iv_temporary_car_del, R.id.iv_order_id_del})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_example:
                // Opens the sample proof page in the shared web view screen.
                Intent intent = new Intent(this, CommenWebViewActivity.class);
                intent.putExtra("title", "过户凭证示例");
                intent.putExtra("url", Config.LOCATION + "web-new/app/native/jsp/refundMarginExample.jsp");
                startActivity(intent);
                break;
            case R.id.iv_new_license:
                if (newLicenseUrl.equals("")) {
                    // Codes 100 to 103 pair with the branches in onActivityResult; changing one
                    // means changing the other.
                    PicSelectUtils.select(this, 1, 100);
                } else {
                    Intent intent1 = new Intent(this, GalleryActivity.class);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(newLicenseUrl);
                    intent1.putExtra("default_list", strings);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_bill:
                if (billUrl.equals("")) {
                    PicSelectUtils.select(this, 1, 101);
                } else {
                    Intent intent1 = new Intent(this, GalleryActivity.class);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(billUrl);
                    intent1.putExtra("default_list", strings);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_temporary_car_plant:
                if (temporaryCarPlantUrl.equals("")) {
                    PicSelectUtils.select(this, 1, 102);
                } else {
                    Intent intent1 = new Intent(this, GalleryActivity.class);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(temporaryCarPlantUrl);
                    intent1.putExtra("default_list", strings);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_order_id:
                if (orderIdUrl.equals("")) {
                    PicSelectUtils.select(this, 1, 103);
                } else {
                    Intent intent1 = new Intent(this, GalleryActivity.class);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(orderIdUrl);
                    intent1.putExtra("default_list", strings);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_new_license_del:
                // Resetting to the empty string makes the next tap open the picker again and makes
                // confirm treat the slot as missing.
                newLicenseUrl = "";
                Glide.with(this).load(R.mipmap.iv_img_up).into(ivNewLicense);
                ivNewLicenseDel.setVisibility(View.GONE);
                break;
            case R.id.iv_bill_del:
                billUrl = "";
                Glide.with(this).load(R.mipmap.iv_img_up).into(ivBill);
                ivBillDel.setVisibility(View.GONE);
                break;
            case R.id.iv_temporary_car_del:
                temporaryCarPlantUrl = "";
                Glide.with(this).load(R.mipmap.iv_img_up).into(ivTemporaryCarPlant);
                ivTemporaryCarDel.setVisibility(View.GONE);
                break;
            case R.id.iv_order_id_del:
                orderIdUrl = "";
                Glide.with(this).load(R.mipmap.iv_img_up).into(ivOrderId);
                ivOrderIdDel.setVisibility(View.GONE);
                break;
        }
    }
}
