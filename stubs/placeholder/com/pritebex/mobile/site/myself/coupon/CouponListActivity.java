package com.pritebex.mobile.site.myself.coupon;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/NewMySelfFragment opens CouponListActivity from its coupon counter, and the first-commit
 * src/main/java/.../myself/coupon/CouponListActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes CouponListActivity's exclude from pom.xml.
 */
public class CouponListActivity extends AppCompatActivity {
}
