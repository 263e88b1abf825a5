package com.pritebex.mobile.site.myself.pricing_cat;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: widget/DemoIntentService opens PricingCatDetailActivity from a push notification, and the first-commit
 * src/main/java/.../myself/pricing_cat/PricingCatDetailActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes PricingCatDetailActivity's exclude from pom.xml.
 */
public class PricingCatDetailActivity extends AppCompatActivity {
}
