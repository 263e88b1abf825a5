// Stand-in for Umeng analytics (not served here): events are only written to the log, nothing is
// sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId + (debugMode ? " (debug)" : ""));
    }
}
