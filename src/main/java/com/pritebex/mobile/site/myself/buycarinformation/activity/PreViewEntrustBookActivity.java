/*
 * Shows the entrustment document image from pic_address in a zoomable view and offers one of two
 * paths. When otherName was passed, which OnLineActivity always does, the online buttons either
 * cancel or open SignatureActivity with the entrusted person's details. Otherwise the offline
 * button reports an offline pick-up to the server and opens EntrustSuccessActivity through handler
 * message 1. The right-hand text, labelled only in offline mode, runs the storage permission
 * check, a confirm dialog, a download and a gallery insert through message 2. A 200 result from
 * any child screen closes this one and passes 200 up.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.DownPicUtil;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;

import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 类描述：预览委托界面
 */
@RuntimePermissions
public class PreViewEntrustBookActivity extends BaseActivity {

    private TextView tv_offline, tv_cancle, tv_sign, tv_right;
    private LinearLayout ll_online, ll_offline;
    /**
     * All three come from intent extras. In offline mode, time is sent as memTransferTime; in
     * online mode it is forwarded to signing.
     */
    private String pic_address, orderId, time;
    /**
     * Null when the caller did not pass it, which selects offline mode.
     */
    private String otherName;
    private String otherIdCard;
    private String otherPhone;
    private PhotoView iv_entrust_book;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_view_entrust_book);
        setTitle("授权委托书预览");
        pic_address = getIntent().getStringExtra("pic_address");
        orderId = getIntent().getStringExtra("orderId");
        otherName = getIntent().getStringExtra("otherName");
        otherIdCard = getIntent().getStringExtra("otherIdCard");
        otherPhone = getIntent().getStringExtra("otherPhone");
        time = getIntent().getStringExtra("time");
        iv_entrust_book = (PhotoView) findViewById(R.id.iv_entrust_book);
        ll_online = (LinearLayout) findViewById(R.id.ll_online);
        ll_offline = (LinearLayout) findViewById(R.id.ll_offline);
        tv_offline = (TextView) findViewById(R.id.tv_offline);
        // Glide loads the image asynchronously from the address string into the PhotoView.
        Glide.with(this).load(pic_address).into(iv_entrust_book);
        // Mode switch: exactly one of the two button rows is left visible.
        if (otherName != null) {
            ll_offline.setVisibility(View.GONE);
            ll_online.setVisibility(View.VISIBLE);
        } else {
            ll_offline.setVisibility(View.VISIBLE);
            ll_online.setVisibility(View.GONE);
            // showRightText is called only in this offline branch, so the save label is set only
            // here.
            showRightText("保存相册");
        }
        // 保存图片到本地
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The tap goes through the dispatcher, so the save dialog opens only once both storage
        // permissions are held.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreViewEntrustBookActivityPermissionsDispatcher.getStoragePermissionsWithCheck(PreViewEntrustBookActivity.this);
            }
        });
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在线委托
                Intent intent = new Intent(PreViewEntrustBookActivity.this, SignatureActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("otherName", otherName);
                intent.putExtra("otherIdCard", otherIdCard);
                intent.putExtra("otherPhone", otherPhone);
                intent.putExtra("time", time);
                // Uses request code 1; only the returned result code decides what happens
                // afterwards.
                startActivityForResult(intent, 1);
            }
        });
        tv_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择线下后修改状态
                changeState();
            }
        });
    }

    // 线下操作
    private void changeState() {
        loading.showWithStatus("请稍后");
        RequestParams requestParams = new RequestParams(Config.LOCATION + "app/myBuyCar!updateGetCarType.do");
        requestParams.addBodyParameter("orderId", orderId);
        requestParams.addBodyParameter("ticket", CommentMethod.getTicket(this));
        // type "xianxia" marks the offline choice, and memTransferTime carries the time received
        // from the previous screen.
        requestParams.addBodyParameter("type", "xianxia");
        requestParams.addBodyParameter("memTransferTime", time);
        new XHttp(HttpMethod.GET, requestParams, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    loading.dismiss();
                    JSONObject object = new JSONObject(result);
                    // Only "true" in result continues to the success screen through message 1;
                    // otherwise the server's message is shown.
                    if (object.getString("result").equals("true")) {
                        handler.sendEmptyMessage(1);
                    } else {
                        Toast.makeText(PreViewEntrustBookActivity.this, object.getString("message").toString(), Toast.LENGTH_SHORT).show();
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

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 跳转成功界面
                    Intent intent = new Intent(PreViewEntrustBookActivity.this, EntrustSuccessActivity.class);
                    intent.putExtra("pic_address", pic_address);
                    intent.putExtra("from", "offline");
                    // Also started for a result, so a 200 from the success screen closes this one
                    // as well.
                    startActivityForResult(intent, 1);
                    break;
                case 2:
                    // 保存到相册
                    String path = (String) msg.obj;
                    // The last path segment becomes the gallery title; for example,
                    // /sdcard/pics/book.jpg gives book.jpg. A path with no slash is used whole.
                    String[] paths = path.split("/");
                    String FileName = paths[paths.length - 1];
                    try {
                        // insertImage copies the file into the MediaStore image table. It throws
                        // FileNotFoundException if the file cannot be opened, and that exception
                        // is only logged.
                        MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), path, FileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                    Toast.makeText(PreViewEntrustBookActivity.this, "图片保存图库成功", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 means the flow finished in a child screen, so 200 is reported to this screen's
        // caller and this screen closes.
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    /**
     * 获得读写权限
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void getStoragePermissions() {
        // Package-private so the dispatcher can call it. It runs only after permissions are
        // confirmed and asks the user before downloading.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("保存图片到本地");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // DownPicUtil reports the saved file's path through getDownPath. The path goes to
                // the handler as message 2, so the gallery insert runs on the main looper.
                DownPicUtil.downPic(pic_address, new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(String s) {
                        //下载完成后,返回一个下载地址
                        Toast.makeText(PreViewEntrustBookActivity.this, "下载完成", Toast.LENGTH_LONG).show();
                        Message message = Message.obtain();
                        message.obj = s;
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                });
            }
        });
        // Cancel does nothing beyond the dialog closing on its own.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * 申请权限回调
     */

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant outcome so the dispatcher can run the save dialog or show the
        // warning.
        PreViewEntrustBookActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 权限不允许时回调
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void permissionWarning() {
        // Called by the dispatcher when the storage permissions are refused. It is package-private
        // for that reason.
        Toast.makeText(PreViewEntrustBookActivity.this, "您禁止了存储权限，无法保存到相册", Toast.LENGTH_LONG).show();
    }


}
