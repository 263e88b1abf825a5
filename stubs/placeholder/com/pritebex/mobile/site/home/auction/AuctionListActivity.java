package com.pritebex.mobile.site.home.auction;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: home/NewIndexFragment opens AuctionListActivity
 * (extras "entiAuctId", "matchName", "rolePic") for a live special session, and the first-commit
 * src/main/java/.../home/auction/AuctionListActivity.java does not compile yet. DELETE THIS FILE in
 * the same edit that removes AuctionListActivity's exclude from pom.xml.
 */
public class AuctionListActivity extends AppCompatActivity {
}
