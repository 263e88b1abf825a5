package com.pritebex.mobile.site.myself.signmanagement;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens SignManagementActivity from its "竞车资金管理" row, and the first-commit
 * src/main/java/.../myself/signmanagement/SignManagementActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes SignManagementActivity's exclude from pom.xml.
 */
public class SignManagementActivity extends AppCompatActivity {
}
