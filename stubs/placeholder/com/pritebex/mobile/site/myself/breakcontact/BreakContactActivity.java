package com.pritebex.mobile.site.myself.breakcontact;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens BreakContactActivity from its breach-of-contract row (request 501), and the first-commit
 * src/main/java/.../myself/breakcontact/BreakContactActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes BreakContactActivity's exclude from pom.xml.
 */
public class BreakContactActivity extends AppCompatActivity {
}
