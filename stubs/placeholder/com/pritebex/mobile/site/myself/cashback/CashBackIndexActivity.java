package com.pritebex.mobile.site.myself.cashback;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens CashBackIndexActivity from its "竞车返现" row, and the first-commit
 * src/main/java/.../myself/cashback/CashBackIndexActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes CashBackIndexActivity's exclude from pom.xml.
 */
public class CashBackIndexActivity extends AppCompatActivity {
}
