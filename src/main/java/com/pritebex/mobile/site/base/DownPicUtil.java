/*
 * Saves a picture from a URL with xUtils into a new file named after the current time, then passes
 * that file's absolute path to a listener.
 */
package com.pritebex.mobile.site.base;

import android.os.Environment;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Downloads a picture into the app's pictures folder and reports the saved path on the main
 * thread.
 */
public class DownPicUtil {

    public interface DownFinishListener {
        void getDownPath(String s);
    }

    public static void downPic(String url, final DownFinishListener listener) {
        File dir = BaseApp.getContextObject().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The folder is created before the request so the save path's parent exists;
        // getExternalFilesDir may return null when external storage is unavailable.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        RequestParams params = new RequestParams(url);
        // Each call gets a fresh name from the current time in milliseconds.
        params.setSaveFilePath(new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath());
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                listener.getDownPath(result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
