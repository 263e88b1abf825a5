package com.pritebex.mobile.site.myself.foundation;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens FoundationIndexActivity from its balance row (request 501), and the first-commit
 * src/main/java/.../myself/foundation/FoundationIndexActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes FoundationIndexActivity's exclude from pom.xml.
 */
public class FoundationIndexActivity extends AppCompatActivity {
}
