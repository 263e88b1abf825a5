package com.pritebex.mobile.site.myself.tryresult;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens TryOrderResultListActivity from its "试单结果" row, and the first-commit
 * src/main/java/.../myself/tryresult/TryOrderResultListActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes TryOrderResultListActivity's exclude from pom.xml.
 */
public class TryOrderResultListActivity extends AppCompatActivity {
}
