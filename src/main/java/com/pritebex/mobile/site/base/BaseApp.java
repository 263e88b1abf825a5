/*
 * Sets up the application as the process starts: it keeps itself in a static field for code
 * without a Context, starts xUtils and creates and registers the WeChat API object.
 */
package com.pritebex.mobile.site.base;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

/**
 * The application: initialises xUtils and registers the WeChat API used for payments.
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    /** WeChat API, registered with Config.WECHAT_ID. */
    public IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the static getters work from here on; before onCreate getInstance
        // returns null and getContextObject throws NullPointerException.
        instance = this;
        x.Ext.init(this);
        api = WXAPIFactory.createWXAPI(this, Config.WECHAT_ID, true);
        api.registerApp(Config.WECHAT_ID);
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static Context getContextObject() {
        return instance.getApplicationContext();
    }
}
