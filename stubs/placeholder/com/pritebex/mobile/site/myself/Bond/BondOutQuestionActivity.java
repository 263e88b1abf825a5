package com.pritebex.mobile.site.myself.Bond;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: vip/NewVIPFragment opens BondOutQuestionActivity
 * (extra "tokenId", request 100) for the VIP refund request, and the first-commit
 * src/main/java/.../myself/Bond/BondOutQuestionActivity.java does not compile yet. DELETE THIS
 * FILE in the same edit that removes BondOutQuestionActivity's exclude from pom.xml.
 */
public class BondOutQuestionActivity extends AppCompatActivity {
}
