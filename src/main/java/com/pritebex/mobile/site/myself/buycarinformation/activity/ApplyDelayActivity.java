/*
 * Screen to apply for delaying the vehicle transfer of one order. The SellCar from the intent
 * supplies auctId and orderId. The user fills six fixed picture slots, adds extra pictures to a
 * grid, picks an expected transfer date and writes a description. A tap on a slot opens the
 * picture picker with that slot's constant, and onActivityResult matches the same constant as
 * request code to store the compressed path and show it in the matching ImageView. On confirm the
 * inputs are checked, and comfirmData sends everything as one multipart POST, closing with result
 * code 200 on success.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.widget.PicSelectUtils;
import com.pritebex.mobile.site.widget.RecycleViewGridImageAdapter;
import com.pritebex.mobile.site.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 申请延期过户
 */
public class ApplyDelayActivity extends BaseActivity implements View.OnClickListener, RecycleViewGridImageAdapter.RecycleViewImageDelListener {

    /**
     * Request codes for the six fixed slots. OTHER_PHOTO (7) is the code for the extra-picture
     * grid.
     */
    private static final int RUINED1 = 5;
    private static final int RUINED2 = 6;
    private static final int LEFT=1;
    private static final int RIGHT=2;
    private static final int LEFT_BACK=3;
    private static final int RIGTH_BACK=4;
    private static final int NONE=0;
    @BindView(R.id.iv_pic_left)
    ImageView iv_pic_left;
    @BindView(R.id.iv_pic_right)
    ImageView iv_pic_right;
    @BindView(R.id.iv_pic_left_back)
    ImageView iv_pic_left_back;
    @BindView(R.id.iv_pic_right_back)
    ImageView iv_pic_right_back;
    @BindView(R.id.pic_ruined_1)
    ImageView iv_pic_ruined_1;
    @BindView(R.id.iv_pic_ruined_2)
    ImageView iv_pic_ruined_2;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_transfer_time)
    TextView tvTransferTime;//预计过户时间
    @BindView(R.id.tv_comfirm)
    TextView tv_comfirm;
    @BindView(R.id.et_other)
    EditText et_other;



    private RecycleViewGridImageAdapter recycleViewGridImageAdapter;
    /**
     * Local paths of the extra pictures. The grid adapter is built over this same list, so changes
     * here show after notifyDataSetChanged.
     */
    private ArrayList<String> picUrl = new ArrayList<>();
    private int other_photo_num = 4;

    /**
     * Compressed local paths of the fixed slots. Each stays null until a picture is picked, and a
     * null slot is skipped on upload.
     */
    private String pic_left_url;
    private String pic_right_url;
    private String pic_left_back_url;
    private String pic_right_back_url;
    private String pic_ruined1_url;
    private String pic_ruined2_url;
    private static final int OTHER_PHOTO = 7;
    private SellCar car;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_delay);
        ButterKnife.bind(this);
        setTitle("申请延期过户");
        car = (SellCar) getIntent().getSerializableExtra("SellCar");
        initView();
    }

    private void initView() {
        // The adapter receives picUrl itself, this as both context and delete listener, and
        // OTHER_PHOTO.
        recycleViewGridImageAdapter = new RecycleViewGridImageAdapter(picUrl, this, this, 16, OTHER_PHOTO);
        rvImg.setLayoutManager(new GridLayoutManager(this, 2));
        rvImg.setAdapter(recycleViewGridImageAdapter);

        iv_pic_left.setOnClickListener(this);
        iv_pic_right.setOnClickListener(this);
        iv_pic_left_back.setOnClickListener(this);
        iv_pic_right_back.setOnClickListener(this);
        iv_pic_ruined_1.setOnClickListener(this);
        iv_pic_ruined_2.setOnClickListener(this);
        tvTransferTime.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);
    }

    @Override
    public void delPic(int position) {
        // Called by the adapter with a grid position. Removing shifts later pictures down one
        // index.
        picUrl.remove(position);
        recycleViewGridImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic_left://左侧45度
                showAlbum(LEFT);
                break;
            case R.id.iv_pic_right://右侧45度
                showAlbum(RIGHT);
                break;
            case R.id.iv_pic_left_back://左后45度
                showAlbum(LEFT_BACK);
                break;
            case R.id.iv_pic_right_back://右后45度
                showAlbum(RIGTH_BACK);
                break;
            case R.id.pic_ruined_1:
                showAlbum(RUINED1);
                break;
            case R.id.iv_pic_ruined_2:
                showAlbum(RUINED2);
                break;
            case R.id.tv_transfer_time://预计过户时间
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1, and only the day is
                        // zero-padded. Example: month index 2 and day 7 give "year-3-07".
                        if (dayOfMonth<10){
                            tvTransferTime.setText(year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth);
                        }else{
                            tvTransferTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }

                    }
                };
                // The dialog opens on today's date.
                DatePickerDialog diaDatePickerDialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                diaDatePickerDialog.show();
                break;
            case R.id.tv_comfirm:
                // If the view still shows its initial "请选择  >", no date has been picked.
                if(tvTransferTime.getText().toString().equals("请选择  >")){
                    ToastUtils.showToast("请选择预计过户时间");
                }else if(TextUtils.isEmpty(et_other.getText().toString())){
                    ToastUtils.showToast("请填写申请描述");
                }else if(picUrl.size()<4){
                    ToastUtils.showToast("请至少上传4张图片");
                }else{
                    comfirmData();
                }

                break;
        }


    }

    private void showAlbum(int what) {
        // The slot constant is passed on unchanged, together with the literal 1.
        PicSelectUtils.select(this, 1, what);
    }

    //申请提交数据
    private void comfirmData() {
        loading.showWithStatus("请稍后");
        // The connect timeout is 30 s for this request, which carries several image files.
        RequestParams pa = new RequestParams(Config.LOCATION + "app/transferDelay!uploadImage5239.do");
        pa.setMultipart(true);
        pa.setConnectTimeout(30 * 1000);
        pa.addBodyParameter("ticket", CommentMethod.getTicket(ApplyDelayActivity.this));
        // The description and the chosen date are joined into one "descript" field.
        pa.addBodyParameter("descript",et_other.getText().toString()+"预计过户时间"+tvTransferTime.getText().toString());
        pa.addBodyParameter("auctId", car.getAuctId());
        pa.addBodyParameter("orderId", car.getOrderId());

        // Every picture goes under the same "pic" part name: the filled fixed slots first, then picUrl in order.
        for (String slotUrl : new String[]{pic_left_url, pic_right_url, pic_left_back_url, pic_right_back_url, pic_ruined1_url, pic_ruined2_url}) {
            if (slotUrl != null) {
                pa.addBodyParameter("pic", new File(slotUrl));
            }
        }
        for (int i=0;i<picUrl.size();i++){
            pa.addBodyParameter("pic", new File(picUrl.get(i)));
        }
        new XHttp(HttpMethod.POST, pa, new HttpResult() {
            @Override
            public void onSuccess(String str) {
                loading.dismiss();
                try {
                    JSONObject js = new JSONObject(str);
                    // Success closes the screen with result code 200. A false result shows the
                    // server's message and keeps the inputs for another try.
                    if (js.getString("result").equals("true")) {
                        Toast.makeText(ApplyDelayActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
                        setResult(200);
                        finish();
                    } else {
                        Toast.makeText(ApplyDelayActivity.this, js.getString("message").toString(), Toast.LENGTH_SHORT).show();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves every slot and the grid unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LEFT://左侧45度
                    // Only the first selected item is used for a fixed slot. Its compressed path
                    // is both shown and stored, and a new pick replaces the old one.
                    List<LocalMedia> selectList0 = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(selectList0.get(0).getCompressPath()).into(iv_pic_left);
                    pic_left_url = selectList0.get(0).getCompressPath();
                    break;
                case RIGHT://右侧45度
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(selectList1.get(0).getCompressPath()).into(iv_pic_right);
                    pic_right_url = selectList1.get(0).getCompressPath();
                    break;
                case LEFT_BACK://左后45度
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(selectList2.get(0).getCompressPath()).into(iv_pic_left_back);
                    pic_left_back_url = selectList2.get(0).getCompressPath();
                    break;
                case RIGTH_BACK://右后45度
                    List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(selectList3.get(0).getCompressPath()).into(iv_pic_right_back);
                    pic_right_back_url = selectList3.get(0).getCompressPath();
                    break;
                case RUINED1:
                    List<LocalMedia> selectList4 = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(selectList4.get(0).getCompressPath()).into(iv_pic_ruined_1);
                    pic_ruined1_url = selectList4.get(0).getCompressPath();
                    break;
                case RUINED2:
                    List<LocalMedia> selectList5 = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(selectList5.get(0).getCompressPath()).into(iv_pic_ruined_2);
                    pic_ruined2_url = selectList5.get(0).getCompressPath();
                    break;
                case OTHER_PHOTO:
                    // All selected items are appended, so repeated picks accumulate in the grid.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        picUrl.add(localMedia.getCompressPath());
                    }
                    recycleViewGridImageAdapter.notifyDataSetChanged();
                    break;
            }
        }

        // super is only called when data is non-null.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
