package com.pritebex.mobile.site.myself.transfermanagement;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens TransferManagementCreditLevelRuleActivity (extras "creditScore", "creditLevel") from its transfer level, and the first-commit
 * src/main/java/.../myself/transfermanagement/TransferManagementCreditLevelRuleActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes TransferManagementCreditLevelRuleActivity's exclude from pom.xml.
 */
public class TransferManagementCreditLevelRuleActivity extends AppCompatActivity {
}
