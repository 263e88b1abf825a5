package com.pritebex.mobile.site.myself.sellcarinformation.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens MySellCarActivity from its seller-car row, and the first-commit
 * src/main/java/.../myself/sellcarinformation/activity/MySellCarActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes MySellCarActivity's exclude from pom.xml.
 */
public class MySellCarActivity extends AppCompatActivity {
}
