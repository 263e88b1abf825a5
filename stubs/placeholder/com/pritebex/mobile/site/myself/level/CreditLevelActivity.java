package com.pritebex.mobile.site.myself.level;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens CreditLevelActivity (extra String "credit") from its pick-up level, and the first-commit
 * src/main/java/.../myself/level/CreditLevelActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes CreditLevelActivity's exclude from pom.xml.
 */
public class CreditLevelActivity extends AppCompatActivity {
}
