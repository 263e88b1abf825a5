/*
 * Displays the ID card photo layout and has no behavior of its own; it extends AppCompatActivity
 * rather than BaseActivity.
 */
package com.pritebex.mobile.site.myself.setting.information;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pritebex.mobile.site.R;

//身份证拍照页面
public class AuthenticationTakePhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_take_photo);
    }
}
