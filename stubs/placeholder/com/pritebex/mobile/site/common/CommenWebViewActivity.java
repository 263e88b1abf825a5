package com.pritebex.mobile.site.common;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: the home tab (home/NewIndexFragment,
 * home/new_home/HomeActivityPopwindowActivity, home/floodcar/FloodCarBiddingActivity) opens
 * CommenWebViewActivity (extras "title", "url"), and the first-commit
 * src/main/java/.../common/CommenWebViewActivity.java does not compile yet. DELETE THIS FILE in the
 * same edit that removes CommenWebViewActivity's exclude from pom.xml.
 */
public class CommenWebViewActivity extends AppCompatActivity {
}
