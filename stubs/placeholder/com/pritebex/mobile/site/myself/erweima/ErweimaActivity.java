package com.pritebex.mobile.site.myself.erweima;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens ErweimaActivity from its "扫码获得礼品" row, and the first-commit
 * src/main/java/.../myself/erweima/ErweimaActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes ErweimaActivity's exclude from pom.xml.
 */
public class ErweimaActivity extends AppCompatActivity {
}
