package com.pritebex.mobile.site.myself.refund;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens TransferBondRefundListActivity from its transfer-deposit row, and the first-commit
 * src/main/java/.../myself/refund/TransferBondRefundListActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes TransferBondRefundListActivity's exclude from pom.xml.
 */
public class TransferBondRefundListActivity extends AppCompatActivity {
}
