package com.pritebex.mobile.site.myself.HighEndRecorder;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: widget/DemoIntentService opens HighEndRecorderActivity from a push notification, and the first-commit
 * src/main/java/.../myself/HighEndRecorder/HighEndRecorderActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes HighEndRecorderActivity's exclude from pom.xml.
 */
public class HighEndRecorderActivity extends AppCompatActivity {
}
