package com.pritebex.mobile.site.myself.buycarinformation;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens MyBuyCarActivity (extra int "itemNum") from its order rows (request 501), and the first-commit
 * src/main/java/.../myself/buycarinformation/MyBuyCarActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes MyBuyCarActivity's exclude from pom.xml.
 */
public class MyBuyCarActivity extends AppCompatActivity {
}
