package com.pritebex.mobile.site.myself.biddenRecord.analysis;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment (analysis dialog) and myself/TakeCarCurrentDialog ("去设置") open AnalysisActivity, and the first-commit
 * src/main/java/.../myself/biddenRecord/analysis/AnalysisActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes AnalysisActivity's exclude from pom.xml.
 */
public class AnalysisActivity extends AppCompatActivity {
}
