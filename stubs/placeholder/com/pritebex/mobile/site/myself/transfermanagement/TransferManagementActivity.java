package com.pritebex.mobile.site.myself.transfermanagement;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens TransferManagementActivity from its transfer-manager row, and the first-commit
 * src/main/java/.../myself/transfermanagement/TransferManagementActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes TransferManagementActivity's exclude from pom.xml.
 */
public class TransferManagementActivity extends AppCompatActivity {
}
