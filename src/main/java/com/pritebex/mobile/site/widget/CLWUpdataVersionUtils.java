/*
 * Shows a download prompt for another app and reports the outcome through a single listener held
 * by the shared instance. Choosing download passes the version to UpdataVersionUtils.download and
 * relays its result code and message. Cancelling reports code 0 with an empty message. Because the
 * listener lives on the singleton, setOnCheckUpdataProcessListener must be called before
 * checkUpdateInfo, and the most recently set listener receives every result.
 */
package com.pritebex.mobile.site.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pritebex.mobile.site.extra.VersionBean;

/**
 * 下载其他 APP（车铃网、车小强）：先询问，用户可以不下载（可选更新）。
 * 下载和安装同 UpdataVersionUtils；回调 code：0 不下载或下载失败，1 已下载并打开安装界面。
 */
public class CLWUpdataVersionUtils {
    private static CLWUpdataVersionUtils instance;
    private OnCheckUpdataProcessListener listener;

    public interface OnCheckUpdataProcessListener {
        void onCheckUpdataDone(int code, String msg);
    }

    /**
     * Created lazily on the first call and then reused, so all callers share one listener field.
     */
    public static CLWUpdataVersionUtils getInstance() {
        if (instance == null) {
            instance = new CLWUpdataVersionUtils();
        }
        return instance;
    }

    public void setOnCheckUpdataProcessListener(OnCheckUpdataProcessListener listener) {
        this.listener = listener;
    }

    /**
     * 询问是否下载，message 为提示语
     */
    public void checkUpdateInfo(final Activity activity, final VersionBean versionBean, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(versionBean.getVersion())
                .setMessage(message)
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        UpdataVersionUtils.getInstance().download(activity, versionBean, new UpdataVersionUtils.OnCheckUpdataProcessListener() {
                            @Override
                            public void onCheckUpdataDone(int type, String msg) {
                                // listener is read when the download reports back, not when the
                                // dialog opened, so a listener set in between receives the result.
                                if (listener != null) {
                                    listener.onCheckUpdataDone(type, msg);
                                }
                            }
                        });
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
}
