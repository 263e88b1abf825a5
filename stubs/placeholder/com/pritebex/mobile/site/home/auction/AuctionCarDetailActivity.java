package com.pritebex.mobile.site.home.auction;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: widget/DemoIntentService opens AuctionCarDetailActivity from a push notification, and the first-commit
 * src/main/java/.../home/auction/AuctionCarDetailActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes AuctionCarDetailActivity's exclude from pom.xml.
 */
public class AuctionCarDetailActivity extends AppCompatActivity {
}
