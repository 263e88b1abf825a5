package com.pritebex.mobile.site.myself.bidding;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens BiddingCarListActivity from its bidding-car counter (request 501), and the first-commit
 * src/main/java/.../myself/bidding/BiddingCarListActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes BiddingCarListActivity's exclude from pom.xml.
 */
public class BiddingCarListActivity extends AppCompatActivity {
}
