package com.pritebex.mobile.site.myself.level;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens MemeberLevelActivity from its member-level badge, and the first-commit
 * src/main/java/.../myself/level/MemeberLevelActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes MemeberLevelActivity's exclude from pom.xml.
 */
public class MemeberLevelActivity extends AppCompatActivity {
}
