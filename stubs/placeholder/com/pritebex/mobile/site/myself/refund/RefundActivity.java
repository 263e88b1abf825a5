package com.pritebex.mobile.site.myself.refund;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens RefundActivity from its "提现" row (request 501), and the first-commit
 * src/main/java/.../myself/refund/RefundActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes RefundActivity's exclude from pom.xml.
 */
public class RefundActivity extends AppCompatActivity {
}
