/*
 * Shows a non-cancelable progress dialog from a background window, then compresses the bean's
 * video on a new thread into a timestamped file under the app's external "video" directory. On
 * success it posts that file with the bean's ids to the server. The compression callbacks drive
 * the flow: success calls upApply and failure stops the service. Upload outcomes go to the
 * main-thread handler, which deletes the compressed file and stops the service, and onDestroy
 * closes the dialog.
 */
package com.pritebex.mobile.site.myself.transfer_apply.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.iceteck.silicompressorr.VideoCompress;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.transfer_apply.bean.TransferVideoUpBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Compresses the video named by the "bean" extra, uploads the compressed copy, then deletes that
 * copy and stops itself once the server replies with JSON or the upload fails.
 */
public class UpVideoService extends Service {

    private static String TAG="UpVideoService";

    /**
     * Per-start request data from the "bean" extra. The compression thread and upApply both read
     * it, so a later start replaces it for any run still in progress.
     */
    private TransferVideoUpBean bean;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default return value below asks for sticky restarts, and a restart by the system
        // delivers a null intent, which has nothing to upload.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        bean= (TransferVideoUpBean) intent.getSerializableExtra("bean");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("请稍后:");
        builder.setMessage("正在压缩视频");
        final View view = LayoutInflater.from(this).inflate(R.layout.progress, null);
        mProgress = view.findViewById(R.id.progress);
        builder.setView(view);
        upVideoDialog = builder.create();
        WindowManager.LayoutParams params = upVideoDialog.getWindow().getAttributes();
        // A service has no activity window, so the dialog needs an overlay window type:
        // TYPE_APPLICATION_OVERLAY from Android O on, TYPE_SYSTEM_ALERT before that. Both need the
        // draw-over-other-apps permission to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            upVideoDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            upVideoDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        upVideoDialog.getWindow().setAttributes(params);
        upVideoDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Names follow VID_yyyyMMdd_HHmmss.mp4. upApply and the handler reach the same
                // file through destPath.
                destPath = getExternalFilesDir("video")
                        + "/" + "VID_"
                        + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                        + ".mp4";
                VideoCompress.compressVideoLow(UpVideoService.this,bean.getVideoFileUrl(), destPath, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {
                        upApply();
                    }

                    @Override
                    public void onFail() {
                        // The dialog stays open here; onDestroy closes it once the service stops.
                        stopSelf();
                    }

                    @Override
                    public void onProgress(float percent) {
                        // The percent is truncated, so 42.7 shows as 42.
                        mProgress.setProgress((int) percent);
                    }
                });
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (upVideoDialog != null && upVideoDialog.isShowing()) {
            upVideoDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Compressed output path. It is written on the compression thread and read later by upApply
     * and the handler.
     */
    private String destPath;

    private AlertDialog upVideoDialog;

    private NumberProgressBar mProgress;

    private void upApply() {
        // Multipart POST: the compressed file goes as "vod" and its timestamped name as
        // "fileName". The other fields come from the bean, the stored ticket and a fixed title.
        RequestParams params = new RequestParams(Config.LOCATION + "app/acTransferProcedureAction!uploadVod.do");
        params.addBodyParameter("id", bean.getApplyId());
        params.addBodyParameter("ticket", CommentMethod.getTicket(this));
        params.addBodyParameter("orderId", bean.getOrderId());
        params.addBodyParameter("addressId", bean.getAddressId());
        File file = new File(destPath);
        params.addBodyParameter("vod", file);
        params.addBodyParameter("title", "我是标题");
        params.addBodyParameter("fileName", file.getName());
        params.addBodyParameter("videoId", bean.getVideoId());
        params.addBodyParameter("flag", bean.getFlag());

        new XHttp(HttpMethod.POST, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e(jsonObject.toString());
                    // Cleanup is triggered by any reply that parses as a JSON object; its fields
                    // are only logged. Replies that fail to parse leave the file in place.
                    handler.sendEmptyMessage(1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed upload cleans up the same way as an answered one.
                handler.sendEmptyMessage(1);
            }
        });

    }

    /**
     * Built on the main thread, so deletion and stopSelf run there. Message 1 means the upload was
     * answered or failed.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
             deleteSingleFile(destPath);
             stopSelf();
            }
        }
    };

    // 删除某个文件
    private void deleteSingleFile(String filePath) {
        // Only regular files are deleted. A missing path or a directory is left alone, and the
        // result of delete is ignored.
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
