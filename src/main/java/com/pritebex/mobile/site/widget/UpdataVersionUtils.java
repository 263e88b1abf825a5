/*
 * Runs the update flow on one shared instance. checkUpdateInfo shows a prompt that the user cannot
 * dismiss. Confirming calls download, which fetches the package through xUtils while a progress
 * dialog shows, then hands the file to install, which opens the system installer. The listener
 * field is read only when a button is pressed or the download ends, so it must be set before then.
 * Each outcome reaches that listener exactly once per prompt: type 0 on cancel or error, type 1
 * after the installer was started.
 */
package com.pritebex.mobile.site.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.pritebex.mobile.site.extra.VersionBean;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 新版本更新：服务端版本号比本机新时由调用方调用 checkUpdateInfo。
 * 提示框不可取消，只能更新或退出（强制更新）；确认后下载安装包，下载完成后打开安装界面。
 * 回调 type：0 不更新（取消或下载失败），1 已下载并打开安装界面（msg 为安装包路径）。
 */
public class UpdataVersionUtils {
    public static final String FILE_PROVIDER = "com.pritebex.mobile.site.fileprovider";
    /**
     * Created lazily by getInstance and kept for the life of the process, together with whatever
     * listener was last set on it.
     */
    private static UpdataVersionUtils instance;
    private OnCheckUpdataProcessListener listener;

    public interface OnCheckUpdataProcessListener {
        void onCheckUpdataDone(int type, String msg);
    }

    public static UpdataVersionUtils getInstance() {
        if (instance == null) {
            instance = new UpdataVersionUtils();
        }
        return instance;
    }

    public void setOnCheckUpdataProcessListener(OnCheckUpdataProcessListener listener) {
        this.listener = listener;
    }

    /**
     * 弹出更新提示
     */
    public void checkUpdateInfo(final Activity activity, final VersionBean versionBean) {
        // A missing change log shows as an empty message, not the text "null".
        String log = versionBean.getChangeLog() == null ? "" : versionBean.getChangeLog();
        // Because the dialog is not cancelable, back and outside taps do nothing, and only the two
        // buttons end it.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + versionBean.getVersion())
                .setMessage(log)
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This passes the listener held at click time. Any later
                        // setOnCheckUpdataProcessListener call does not reach this download.
                        download(activity, versionBean, listener);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onCheckUpdataDone(0, "");
                        }
                    }
                })
                .create().show();
    }

    /**
     * 下载安装包（显示进度），完成后打开安装界面
     */
    void download(final Activity activity, VersionBean versionBean, final OnCheckUpdataProcessListener l) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(versionBean.getVersion());
        progressDialog.setMessage("正在下载，请稍后");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The package always lands as update.apk in the app-specific downloads folder.
        final File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        RequestParams params = new RequestParams(versionBean.getDownloadUrl());
        params.setSaveFilePath(apk.getAbsolutePath());
        // Auto-rename and resume are both off, so each download starts from scratch and replaces
        // any earlier update.apk.
        params.setAutoRename(false);
        params.setAutoResume(false);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // When the server sends no length, total is not positive. The progress then stays
                // put instead of dividing by zero.
                if (total > 0) {
                    // The math runs in long before the cast, so large files cannot overflow. For
                    // example, 5,000,000 of 20,000,000 bytes gives 25.
                    progressDialog.setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onSuccess(File file) {
                progressDialog.dismiss();
                // The installer is started before the listener is told, so type 1 means install()
                // has already run.
                install(activity, file);
                if (l != null) {
                    l.onCheckUpdataDone(1, file.getAbsolutePath());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progressDialog.dismiss();
                Toast.makeText(activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                if (l != null) {
                    // A failed download reports type 0, like a cancel, but passes the exception's
                    // message instead of an empty string.
                    l.onCheckUpdataDone(0, ex.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 打开安装界面
     */
    private void install(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer run as its own task instead of inside the app's stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
