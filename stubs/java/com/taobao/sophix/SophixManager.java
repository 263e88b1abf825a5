// Stand-in for the Sophix hot-patch SDK (not served here): there is no patch server, so a query
// only logs that no patch was loaded.
package com.taobao.sophix;

import android.util.Log;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
        Log.i("SophixManager", "queryAndLoadNewPatch: no patch server, nothing loaded");
    }
}
