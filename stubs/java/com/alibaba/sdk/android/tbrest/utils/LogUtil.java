// Stand-in for the Alibaba tbrest SDK's LogUtil (not served here): writes to the Android log.
package com.alibaba.sdk.android.tbrest.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "tbrest";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
