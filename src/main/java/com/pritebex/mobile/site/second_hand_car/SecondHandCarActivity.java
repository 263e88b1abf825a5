/*
 * Shows the second-hand car screen by placing a SecondHandCarFragment in the layout's fl_fragment
 * container.
 */
package com.pritebex.mobile.site.second_hand_car;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pritebex.mobile.site.R;

public class SecondHandCarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_hand_car);
        // Skipped when state is restored, because the fragment manager re-adds the earlier
        // fragment and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            SecondHandCarFragment fragment = new SecondHandCarFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment,fragment).commit();
        }
    }
}
