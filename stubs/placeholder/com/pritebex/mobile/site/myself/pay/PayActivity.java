package com.pritebex.mobile.site.myself.pay;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: myself/parkfee/ParkFeeActivity opens PayActivity (extra "orderId" = the auctId, request 1) to pay a parking fee, and the first-commit
 * src/main/java/.../myself/pay/PayActivity.java does not compile yet. DELETE THIS FILE in the same
 * edit that removes PayActivity's exclude from pom.xml.
 */
public class PayActivity extends AppCompatActivity {
}
