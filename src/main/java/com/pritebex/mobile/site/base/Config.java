/*
 * Holds the server addresses and the fixed values the app sends. The three addresses are read
 * once, when the class is first used, and system properties set before then override them.
 */
package com.pritebex.mobile.site.base;

/**
 * Server addresses and app constants. The addresses come from the system properties
 * site.location, site.tlinglocation and site.websocketurl, falling back to the production
 * addresses that SplashActivity names.
 */
public class Config {

    /**
     * Not final, so code may reassign it at run time; readers always get whatever value is
     * current.
     */
    public static String LOCATION = System.getProperty("site.location", "https://www.carsite.example/");

    public static String TLingLOCATION = System.getProperty("site.tlinglocation", "https://cloud.partner.example");

    public static String WEBSOCKETURL = System.getProperty("site.websocketurl", "ws://203.0.113.10:8580/websocket");

    /** WeChat open-platform app id (payments, share). */
    public static final String WECHAT_ID = "wx_site_app_id";

    /** Sent as "platform" with the login and the home page requests. */
    public static final String platform = "android";

    /** Sent as "appType" with the login request. */
    public static final String appType = "1";
}
