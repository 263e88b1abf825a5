package com.pritebex.mobile.site.myself.Bond;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/tokenmanager/TokenManagerActivity opens BondActivity with the extra "type" (BondActivity.flooded / scrapped / changan, values as in the first-commit file), and the first-commit
 * src/main/java/.../myself/Bond/BondActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes BondActivity's exclude from pom.xml.
 */
public class BondActivity extends AppCompatActivity {
    public static int changan = 3;
    public static int flooded = 2;
    public static int scrapped = 1;
}
