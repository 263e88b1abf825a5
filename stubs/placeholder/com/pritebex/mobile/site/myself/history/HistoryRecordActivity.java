package com.pritebex.mobile.site.myself.history;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens HistoryRecordActivity from its history counter (request 501), and the first-commit
 * src/main/java/.../myself/history/HistoryRecordActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes HistoryRecordActivity's exclude from pom.xml.
 */
public class HistoryRecordActivity extends AppCompatActivity {
}
