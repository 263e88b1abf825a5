/*
 * Shows a help screen: onCreate loads the rule layout and sets the title to "FAQ", with no state,
 * input or server call.
 */
package com.pritebex.mobile.site.myself.favoritesetting.activity;

import android.os.Bundle;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;

//关注条件帮助
public class FavoriteSettingRuleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_setting_rule);

        setTitle("FAQ");
    }


}
