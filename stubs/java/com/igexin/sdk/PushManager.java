// Stand-in for the Getui push SDK (not served here): no push server is reached. The client id is
// made once per install (kept in the app's preferences) so the registrationId the app sends is
// stable.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        getClientid(context);
    }

    /**
     * This never returns null here, whereas Getui's own call can return null before its server has
     * registered the device.
     */
    public String getClientid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String cid = preferences.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("cid", cid).apply();
        }
        return cid;
    }
}
