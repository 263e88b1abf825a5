package com.pritebex.mobile.site.myself.transfer_apply;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens TransferApplyListActivity from its transfer-apply row, and the first-commit
 * src/main/java/.../myself/transfer_apply/TransferApplyListActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes TransferApplyListActivity's exclude from pom.xml.
 */
public class TransferApplyListActivity extends AppCompatActivity {
}
