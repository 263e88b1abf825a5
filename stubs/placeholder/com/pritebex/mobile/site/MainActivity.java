package com.pritebex.mobile.site;

import android.support.v7.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;

/**
 * TEMPORARY placeholder, not a library stand-in: http/XHttp and http/TXHttp name MainActivity
 * (restart after "noLogin"), and the first-commit src/main/java/.../MainActivity.java does not
 * compile yet. DELETE THIS FILE in the same edit that removes MainActivity's exclude from pom.xml.
 * The bidding hall's lists use the static HUD {@code loading} that MainActivity creates in onCreate.
 */
public class MainActivity extends AppCompatActivity {
    /** Result codes MainActivity.onActivityResult switches on (myself/setting/SettingActivity returns LOGINOUT after logging out). */
    public static final int LOGIN = 500, LOGINOUT = 700;

    public static SVProgressHUD loading;

    /** home/new_home/HomeActivityPopwindowActivity (JS upgradeVip) switches to the VIP tab through this. */
    public static void setCurrentItem(int position) {
    }
}
