package com.pritebex.mobile.site.myself.biddenRecord;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens BiddenRecordActivity from its "竞车记录" row (request 501), and the first-commit
 * src/main/java/.../myself/biddenRecord/BiddenRecordActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes BiddenRecordActivity's exclude from pom.xml.
 */
public class BiddenRecordActivity extends AppCompatActivity {
}
