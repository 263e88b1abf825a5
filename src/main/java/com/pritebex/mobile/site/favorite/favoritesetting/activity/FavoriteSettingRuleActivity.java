/*
 * Shows a static FAQ screen: onCreate only sets the layout and title, with no data loading or
 * click handling here.
 */
package com.pritebex.mobile.site.favorite.favoritesetting.activity;

import android.os.Bundle;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;

public class FavoriteSettingRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_rule);

        setTitle("FAQ");
    }

}
