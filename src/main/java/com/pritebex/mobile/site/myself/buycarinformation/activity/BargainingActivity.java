/*
 * Lets the user submit a negotiated price and a reason for one order, backed by pictures stored on
 * the server. onCreate binds views with ButterKnife, reads the order id from the "acOrderId"
 * extra, builds a two-column image grid over picUrl, and getPic loads the pictures already saved
 * for the order. Pictures returned with request code ADD_PHOTO are uploaded by upPic, and a tile
 * deletion arrives as delPic(int), which asks the server to remove that picture id. picUrl and
 * photos are always changed together so that one index names the same picture in both. Confirm
 * checks the two text fields and posts them through upAll.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.pritebex.mobile.site.myself.buycarinformation.ImageBean;
import com.pritebex.mobile.site.widget.CashierInputFilter;
import com.pritebex.mobile.site.widget.RecycleViewGridImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class BargainingActivity extends BaseActivity implements View.OnClickListener, RecycleViewGridImageAdapter.RecycleViewImageDelListener {

    /**
     * Filled by BargainingActivity_ViewBinding when ButterKnife.bind runs, which is why these
     * fields are package-visible rather than private.
     */
    @BindView(R.id.tv_carid)
    TextView tv_carid;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.et_pirce)
    EditText et_pirce;
    @BindView(R.id.et_shuoming)
    EditText et_shuoming;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_comfirm)
    TextView tv_comfirm;
    // 拍照或照片选择的接口识别号
    private static final int NONE = 0;
    /**
     * Given to the adapter and matched as the request code in onActivityResult; both uses must
     * keep the same value or picked pictures are never uploaded.
     */
    private static final int ADD_PHOTO = 1;//添加图片
    private static final int CHECK_PHOTO = 6;
    private static final int picNum = 6;
    private int myposition;
    private String acOrderId;
    /**
     * photos holds the server records (with picture ids) loaded by getPic and added by upPic.
     * delPic(int) indexes it by adapter position, so its order must match picUrl.
     */
    private ArrayList<ImageBean> photos = new ArrayList<>();
    /**
     * Holds only the records from the latest upload reply; it is replaced each time and its
     * contents are appended to photos.
     */
    private ArrayList<ImageBean> addPhotosPath = new ArrayList<>();
    private RecycleViewGridImageAdapter recycleViewGridImageAdapter;
    /**
     * The list handed to the adapter; the code only adds to it and removes from it in place, then
     * calls notifyDataSetChanged.
     */
    private ArrayList<String> picUrl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargaining);
        ButterKnife.bind(this);

        setTitle("车款议价");

        acOrderId = getIntent().getStringExtra("acOrderId");

        initView();
        getPic();
    }

    private void initView() {
        tv_carid.setText(acOrderId);

        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        et_pirce.setFilters(filters);

        tv_cancle.setOnClickListener(this);
        tv_comfirm.setOnClickListener(this);

        // The activity is passed as the delete listener too, which is why it implements
        // delPic(int).
        recycleViewGridImageAdapter = new RecycleViewGridImageAdapter(picUrl, this, this, picNum, ADD_PHOTO);

        // Pictures are laid out two per row.
        rvImg.setLayoutManager(new GridLayoutManager(this, 2));
        rvImg.setAdapter(recycleViewGridImageAdapter);

    }

    private void getPic() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!initCarPrice.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("orderId", acOrderId);

        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("result").equals("true")) {

                        // getPic runs once from onCreate while picUrl is still empty, so the loop
                        // gives matching indexes. If the server returns three records, picUrl
                        // entries 0 to 2 line up with photos entries 0 to 2.
                        photos = new Gson().fromJson(object.getJSONArray("object").toString(), new TypeToken<ArrayList<ImageBean>>() {
                        }.getType());
                        for (int i = 0; i < photos.size(); i++) {
                            picUrl.add(photos.get(i).getOrigPicture());
                        }
                        recycleViewGridImageAdapter.notifyDataSetChanged();
                    } else {
                        // On failure the grid stays empty and the server's message is shown; there
                        // is no retry.
                        Toast.makeText(BargainingActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isInterface) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();

                break;
            case R.id.tv_comfirm:
                cheakAll();
                break;
        }

    }

    private void cheakAll() {
        // The price is checked first, then the reason, and upAll runs only when both are filled.
        // isEmpty means a field of just spaces counts as filled.
        if (et_pirce.getText().toString().isEmpty()) {
            Toast.makeText(this, "协商后车款不能为空", Toast.LENGTH_SHORT).show();
        } else if (et_shuoming.getText().toString().isEmpty()) {
            Toast.makeText(this, "降价原因不能为空", Toast.LENGTH_SHORT).show();
        } else {
            upAll();
        }
    }

    private void upAll() {
        loading.showWithStatus("请稍后");
        // Only the order id, price and reason are sent; pictures are already linked to the order
        // through upPic, which posts the same orderId.
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!saveMbBargain1.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("form.orderId", acOrderId);
        params.addBodyParameter("form.arrangePrice", et_pirce.getText().toString());//议价价格
        params.addBodyParameter("form.reason", et_shuoming.getText().toString());//议价原因

        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")) {
                        Toast.makeText(BargainingActivity.this, "议价提交成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only after the server accepts; on failure the typed
                        // price and reason stay for another try.
                        finish();
                    } else {
                        Toast.makeText(BargainingActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isInterface) {
                loading.dismiss();
            }
        });
    }

    private void upPic(ArrayList<String> picPath) {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!uploadimg.do");
        for (int i = 0; i < picPath.size(); i++) {
            // Only paths containing "storage" are attached as files, and the rest are dropped
            // without notice; if none match, the request still goes out with no pictures.
            if (picPath.get(i).contains("storage")) {
                // Every file is sent under the same part name "pic".
                params.addBodyParameter("pic", new File(picPath.get(i)));
            }
        }
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("orderId", acOrderId);
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")) {
                        // The returned picture URLs are appended after whatever picUrl already
                        // holds, and their records after those in photos.
                        addPhotosPath = new Gson().fromJson(object.getJSONArray("object").toString(), new TypeToken<ArrayList<ImageBean>>() {
                        }.getType());
                        // With two pictures already shown and three returned, both picUrl and
                        // photos reach five entries, and indexes 2 to 4 are the new pictures.
                        for (int i = 0; i < addPhotosPath.size(); i++) {
                            picUrl.add(addPhotosPath.get(i).getOrigPicture());
                        }
                        photos.addAll(addPhotosPath);
                        Toast.makeText(BargainingActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                        recycleViewGridImageAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BargainingActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isInterface) {
                loading.dismiss();
            }
        });

    }

    /**
     * The position is captured with the request, and nothing is removed locally until the server
     * confirms the delete.
     */
    private void delPic(String Id, int position) {

        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/myBuyCar!deleteCarPricePic.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("pictureId", Id);
        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    LogUtil.e(object.toString());
                    if (object.getString("result").equals("true")) {
                        Toast.makeText(BargainingActivity.this, "图片删除成功", Toast.LENGTH_SHORT).show();
                        // Both lists lose the same index so that later deletions still find the
                        // right picture id.
                        picUrl.remove(position);
                        photos.remove(position);
                        recycleViewGridImageAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BargainingActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isInterface) {
                loading.dismiss();
            }
        });

    }


    /**
     * 删除照片回调接口
     */
    @Override
    public void delPic(int position) {
        // Adapter positions are resolved against photos, which holds the server pictures in
        // picUrl order.
        delPic(photos.get(position).getPictureId(), position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled picker returns early, so neither upload nor the super call happens.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                // Other request codes fall through to the data check and the super call.
                case ADD_PHOTO:
                    // Picked paths are collected into their own list, which goes to upPic;
                    // picUrl receives the server URLs once the upload succeeds.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ArrayList<String> localPaths = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        // The compressed path is what upPic tests for "storage" before attaching
                        // the file.
                        localPaths.add(media.getCompressPath());
                    }
                    upPic(localPaths);
                    break;
            }
        }
        // super.onActivityResult is skipped whenever data is null, including an OK result without
        // data.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
