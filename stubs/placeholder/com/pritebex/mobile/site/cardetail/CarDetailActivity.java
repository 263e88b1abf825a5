package com.pritebex.mobile.site.cardetail;

import android.support.v7.app.AppCompatActivity;

/**
 * TEMPORARY placeholder, not a library stand-in: home/adapter/NewIndexCarAdapter opens
 * CarDetailActivity (with the extra "auctId") from a car row, and the first-commit
 * src/main/java/.../cardetail/CarDetailActivity.java does not compile yet. DELETE THIS FILE in the
 * same edit that removes CarDetailActivity's exclude from pom.xml.
 */
public class CarDetailActivity extends AppCompatActivity {
}
