/*
 * Started service that downloads the file named by the "downLoadUrl" extra into a temporary file.
 * The file is moved over brand.json only after the download has succeeded. Each start handles its
 * own download and stops itself with its own start id once xUtils reports the request finished.
 */
package com.pritebex.mobile.site.extra;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 下载新版品牌、城市数据（downLoadUrl），替换本地 BaseData/brand.json
 */
public class DownLoadBrandDataService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service works only through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String url = intent == null ? null : intent.getStringExtra("downLoadUrl");
        if (url == null || url.isEmpty()) {
            // A missing intent or URL ends this start at once, without touching either data file.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final File target = new File(getExternalFilesDir("BaseData"), "brand.json");
        final File temp = new File(getExternalFilesDir("BaseData"), "brand.json.download");
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(temp.getAbsolutePath());
        params.setAutoRename(false);
        // With a fixed name and no auto-rename, the file passed to onSuccess is the temp path.
        // With resume off, a leftover temp file is not continued.
        params.setAutoResume(false);
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                //下载完整后再替换，避免留下不完整的数据文件
                target.delete();
                file.renameTo(target);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Removes the partial file; the existing brand.json is left as it was.
                temp.delete();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike. stopSelf(startId) stops the
                // service only if no later start has arrived: if start 2 has already begun when
                // start 1 finishes, the call for 1 is ignored.
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }
}
