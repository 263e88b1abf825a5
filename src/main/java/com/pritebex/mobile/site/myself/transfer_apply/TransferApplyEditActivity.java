/*
 * A screen for filling in and submitting a transfer application. On start it fetches any saved
 * application: an address bean plus the fields fengmian, videoUrl and videoId. It stores them in
 * fields and posts message 3 to the handler, which renders them on the UI thread. The user picks a
 * date and adds or changes the address through two other activities. A video is picked through
 * PictureSelector, and the address and video results arrive in onActivityResult. On submit the
 * inputs are validated, and then either a background thread compresses the video and uploads when
 * done, sending progress to the handler as message 2, or upApply posts at once. The shared fields
 * flag, videoFileUrl, videoUrl, videoId and addressBean decide which path runs.
 */
package com.pritebex.mobile.site.myself.transfer_apply;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iceteck.silicompressorr.VideoCompress;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.transfer_apply.address.AddressAddEditActivity;
import com.pritebex.mobile.site.myself.transfer_apply.address.AddressListActivity;
import com.pritebex.mobile.site.myself.transfer_apply.address.bean.AddressBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class TransferApplyEditActivity extends BaseActivity {

    @BindView(R.id.tv_choice_transfer_time)
    TextView tvChoiceTransferTime;
    @BindView(R.id.ll_choice_transfer_time)
    LinearLayout llChoiceTransferTime;
    @BindView(R.id.tv_address_username)
    TextView tvAddressUsername;
    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.rl_video_play)
    RelativeLayout rlVideoPlay;
    @BindView(R.id.iv_video_first_flash)
    ImageView ivVideoFirstFlash;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_video_re_up)
    TextView tvVideoReUp;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    private SVProgressHUD loading;

    /**
     * The "" default is replaced in onCreate by getStringExtra, which returns null when the extra
     * is absent, so later code checks for null before sending it.
     */
    private String applyId = "";

    private Dialog upVideoDialog;
    private Thread upVideoThread;
    private NumberProgressBar mProgress;
    private int progress;

    private String orderId;
    private String auctId;
    private String modelName;

    RequestOptions options;

    private int REQUEST_RECORD = 300;

    /**
     * Holds the path of the video picked in the selector and, after compression succeeds, the path
     * of the compressed copy, which is what upApply then sends.
     */
    private String videoFileUrl = "";
    private String fengmian = "";
    private String videoUrl = "";
    private String videoId = "";
    /**
     * Starts as "0102" and becomes "0101" only when a video is picked in onActivityResult;
     * playback, the submit checks and upApply all branch on it.
     */
    private String flag = "0102";

    //图片选择
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Stays null until the server returns object1 or an address activity returns one; submit is
     * refused and the address block is hidden while it is null.
     */
    private AddressBean addressBean;

    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity, the UI
     * thread; the network callback and the compression thread reach the views through it. Message
     * 2 moves the compression bar and message 3 renders the data loaded in initData.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    mProgress.setProgress(msg.getData().getInt("percent"));
                    break;
                case 3:
                    // The video views are only updated inside this branch, so with no address they
                    // keep their layout state even if the server sent a fengmian value.
                    if (addressBean != null) {
                        tvAddAddress.setVisibility(View.GONE);
                        llAddress.setVisibility(View.VISIBLE);
                        tvAddressUsername.setText(addressBean.getRecipientName());
                        tvAddressAddress.setText(addressBean.getRecipientAddr());
                        tvAddressPhone.setText(addressBean.getRecipientTel());
                        // A non-empty fengmian shows its image with the play area and the
                        // re-upload button; an empty one leaves only the pick-video button.
                        if (!fengmian.equals("")) {
                            Glide.with(TransferApplyEditActivity.this).load(fengmian).apply(options).into(ivVideoFirstFlash);
                            ivVideo.setVisibility(View.GONE);
                            rlVideoPlay.setVisibility(View.VISIBLE);
                            tvVideoReUp.setVisibility(View.VISIBLE);
                        } else {
                            ivVideo.setVisibility(View.VISIBLE);
                            rlVideoPlay.setVisibility(View.GONE);
                            tvVideoReUp.setVisibility(View.GONE);
                        }
                    } else {
                        tvAddAddress.setVisibility(View.VISIBLE);
                        llAddress.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_apply_edit);
        ButterKnife.bind(this);
        setTitle("申请过户");
        applyId = getIntent().getStringExtra("applyId");
        orderId = getIntent().getStringExtra("orderId");
        auctId = getIntent().getStringExtra("auctId");
        modelName = getIntent().getStringExtra("modelName");

        // Shared by every Glide load here: centre-crop, a grey placeholder colour while loading,
        // and disk caching of both source and transformed images.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.gray_border)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        loading = new SVProgressHUD(this);
        initView();
        initData();

    }

    private void initView() {
        tvOrderId.setText("订单号：" + orderId);
        tvCarName.setText("车型：" + modelName);
    }


    private void initData() {
        loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/acTransferProcedureAction!getApplyTransfer.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // Sends an empty id when no applyId extra was passed, rather than omitting the parameter.
        if (applyId == null) {
            params.addBodyParameter("id", "");
        } else {
            params.addBodyParameter("id", applyId);
        }

        XHttp xHttp = new XHttp(HttpMethod.POST, params, new HttpResult() {

            @Override
            public void onSuccess(String result) {
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    LogUtil.e(json.toString());

                    // The result field is compared as the string "true"; any other value shows the
                    // server's message field as a toast.
                    if (json.getString("result").equals("true")) {
                        loading.dismiss();
                        // isNull is true both for a missing key and for an explicit JSON null, so
                        // in either case the field keeps its previous value.
                        if (!json.isNull("object1")) {
                            Gson gson = new Gson();
                            addressBean = gson.fromJson(json.getJSONObject("object1").toString(), new TypeToken<AddressBean>() {
                            }.getType());

                        }
                        if (!json.isNull("object")) {
                            // getString throws JSONException if a key is missing inside object,
                            // which drops into the catch and skips the render message.
                            fengmian = json.getJSONObject("object").getString("fengmian");
                            videoUrl = json.getJSONObject("object").getString("videoUrl");
                            videoId = json.getJSONObject("object").getString("videoId");
                        }

                        // Rendering is handed to the handler instead of touching the views in this
                        // callback.
                        handler.sendEmptyMessage(3);

                    } else {
                        loading.dismiss();

                        Toast.makeText(TransferApplyEditActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the spinner is still dismissed, and nothing is rendered.
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loading.dismiss();
            }
        });


    }

    @OnClick({R.id.ll_choice_transfer_time, R.id.tv_address_edit, R.id.tv_add_address, R.id.iv_video, R.id.tv_video_re_up, R.id.rl_video_play, R.id.tv_apply})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_choice_transfer_time:
                Calendar ca = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Only the day is zero-padded, and month gets 1 added because the picker's
                        // months start at zero: month 2 and day 5 give year-3-05, while day 15
                        // gives year-3-15.
                        if (day < 10) {
                            tvChoiceTransferTime.setText(year + "-" + (month + 1) + "-0" + day);
                        } else {
                            tvChoiceTransferTime.setText(year + "-" + (month + 1) + "-" + day);
                        }

                    }
                };
                // The picker opens on today's date from the device calendar.
                new DatePickerDialog(this, listener, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH)).show();

                break;
            case R.id.tv_add_address:
                intent = new Intent(this, AddressAddEditActivity.class);
                intent.putExtra("from", "add");
                // Codes 100 and 200 are told apart in onActivityResult, and both expect result
                // code 200 with the address in the "item" extra.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_address_edit:
                intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("from", "edit");
                startActivityForResult(intent, 200);
                break;
            case R.id.iv_video:
                upVideo();
                break;
            case R.id.tv_video_re_up:
                upVideo();
                break;
            case R.id.rl_video_play:
                // A picked video is opened from its local path and otherwise from the server's
                // videoUrl, both handed to any app that accepts video/mp4.
                if (flag.equals("0101")) {
                    Uri uri = Uri.parse(videoFileUrl);
                    Intent intentLocalVideo = new Intent(Intent.ACTION_VIEW);
                    intentLocalVideo.setDataAndType(uri, "video/mp4");
                    try {
                        startActivity(intentLocalVideo);
                    } catch (Exception e) {
                        Toast.makeText(this, "没有默认播放器", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                } else {

                    Uri uri = Uri.parse(videoUrl);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.setDataAndType(uri, "video/mp4");
                    try {
                        startActivity(intent2);
                    } catch (Exception e) {
                        Toast.makeText(this, "没有默认播放器", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }


                break;
            case R.id.tv_apply:
                // Checks run in order: date, then address, then a video for the current flag, then
                // size; the first failure shows a toast and stops the submit.
                if (tvChoiceTransferTime.getText().toString().equals("请选择")) {
                    Toast.makeText(this, "请选择预计过户时间", Toast.LENGTH_LONG).show();
                    return;
                }
                if (addressBean == null) {
                    Toast.makeText(this, "请添加地址", Toast.LENGTH_LONG).show();
                    return;

                }
                // With flag "0101" a local file path is required, and with "0102" a server
                // videoUrl is required.
                if (flag.equals("0101") && videoFileUrl.equals("")) {
                    Toast.makeText(this, "请上传视频", Toast.LENGTH_LONG).show();
                    return;
                }
                if (flag.equals("0102") && videoUrl.equals("")) {
                    Toast.makeText(this, "请上传视频", Toast.LENGTH_LONG).show();
                    return;
                }
                // Applies to videoFileUrl whatever the flag; the toast reads the limit 60 as
                // megabytes.
                if (CommentMethod.getFileSize(videoFileUrl) > 60) {
                    Toast.makeText(this, "视频过大，请上传小于60M的视频", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only a picked file larger than 10 is compressed first. mProgress is assigned
                // here, before compressVideo starts, so the progress messages have a bar to
                // update; the dialog cannot be cancelled and is dismissed by the compression
                // success callback.
                if (flag.equals("0101") && CommentMethod.getFileSize(videoFileUrl) > 10) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setTitle("请稍后:");
                    builder.setMessage("正在压缩视频");
                    View view2 = LayoutInflater.from(this).inflate(R.layout.progress, null);
                    mProgress = (NumberProgressBar) view2.findViewById(R.id.progress);
                    builder.setView(view2);
                    upVideoDialog = builder.create();
                    upVideoDialog.show();
                    compressVideo();
                } else {
                    upApply();
                }
                break;
            default:
                break;
        }
    }

    private void upVideo() {
        // Opens the gallery for a single video, with a camera option and video preview, and
        // preselects the current selectList. The chosen video comes back in onActivityResult under
        // request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(1)// 视频录制质量 0 or 1
                .compress(true)// 是否压缩 true or false
                .forResult(188);//结果回调onActivityResult code

    }

    /**
     * Posts the application. The id is sent as "" when applyId is null, videoId is always sent
     * (empty unless the server supplied one), and the date is sent as the label's text.
     */
    private void upApply() {
        loading.showWithStatus("请稍后...");
        RequestParams params = new RequestParams(Config.LOCATION + "app/acTransferProcedureAction!uploadVod.do");
        if (applyId == null) {
            params.addBodyParameter("id", "");
        } else {
            params.addBodyParameter("id", applyId);
        }
        // The video file, its name and a fixed title are attached only when the video was picked
        // locally; otherwise the server relies on videoId and flag.
        if (flag.equals("0101")) {
            File rigest = new File(videoFileUrl);
            params.addBodyParameter("vod", rigest);
            params.addBodyParameter("title", "我是标题");
            params.addBodyParameter("fileName", rigest.getName());
        }
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("orderId", orderId);
        params.addBodyParameter("addressId", addressBean.getId());
        params.addBodyParameter("videoId", videoId);
        params.addBodyParameter("flag", flag);
        params.addBodyParameter("estimatedTransferTime", tvChoiceTransferTime.getText().toString());

        // The connect timeout is set in milliseconds: 1000 * 60 is one minute.
        params.setConnectTimeout(1000 * 60);

        XHttp xHttp = new XHttp(HttpMethod.POST, params, new HttpResult() {

            @Override
            public void onSuccess(String result) {
                loading.dismiss();
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    LogUtil.e(json.toString());

                    if (json.getString("result").equals("true")) {
                        Toast.makeText(TransferApplyEditActivity.this, "申请成功", Toast.LENGTH_LONG).show();
                        // Returns result code 200 to the caller before closing this screen.
                        setResult(200);
                        finish();
                    } else {

                        // A JSON parse failure is only logged, and the spinner was already
                        // dismissed at the top of this callback.
                        Toast.makeText(TransferApplyEditActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 开启子线程压缩视频
     */
    private void compressVideo() {
        // A new thread is started on each call to run the compression runnable.
        upVideoThread = new Thread(upVideoRunnable);
        upVideoThread.start();
    }

    private Runnable upVideoRunnable = new Runnable() {
        @Override
        public void run() {
            // The output goes to the app's external "video" files directory under a name built
            // from the current time to the second, so two runs in the same second get the same
            // path.
            String destPath = getExternalFilesDir("video") + "/" + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
            VideoCompress.compressVideoLow(TransferApplyEditActivity.this, videoFileUrl, destPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    // Points videoFileUrl at the compressed file so the upload that follows sends
                    // the smaller copy.
                    videoFileUrl = destPath;

                    upVideoDialog.dismiss();
                    upApply();
                }

                @Override
                public void onProgress(float percent) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    // The float percent is truncated when cast, so 42.9 shows as 42, and it
                    // reaches the bar through handler message 2.
                    bundle.putInt("percent", (int) percent);
                    msg.what = 2;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }

                @Override
                public void onFail() {

                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 100 (add) and 200 (edit) accept only result code 200 with a Serializable
        // "item"; adding also swaps the add button for the address block.
        if (requestCode == 100) {
            if (resultCode == 200) {
                addressBean = (AddressBean) data.getSerializableExtra("item");
                llAddress.setVisibility(View.VISIBLE);
                tvAddAddress.setVisibility(View.GONE);
                tvAddressUsername.setText(addressBean.getRecipientName());
                tvAddressAddress.setText(addressBean.getRecipientAddr());
                tvAddressPhone.setText(addressBean.getRecipientTel());
            }
        } else if (requestCode == 200) {
            if (resultCode == 200) {
                addressBean = (AddressBean) data.getSerializableExtra("item");
                tvAddressUsername.setText(addressBean.getRecipientName());
                tvAddressAddress.setText(addressBean.getRecipientAddr());
                tvAddressPhone.setText(addressBean.getRecipientTel());
            }
        } else if (requestCode == 188) {
            // -1 is Activity.RESULT_OK; a non-null intent is required before reading the
            // selection.
            if (resultCode == -1 && data != null) {
                selectList = PictureSelector.obtainMultipleResult(data);
                flag = "0101";
                // Only the first item is read, which matches the single-selection and
                // maximum-of-one settings in upVideo.
                videoFileUrl = selectList.get(0).getPath();
                ivVideo.setVisibility(View.GONE);
                rlVideoPlay.setVisibility(View.VISIBLE);
                tvVideoReUp.setVisibility(View.VISIBLE);
                Glide.with(this).load(videoFileUrl).apply(options).into(ivVideoFirstFlash);
            } else if (resultCode == 0) {
                Toast.makeText(this, "用户取消录制", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
