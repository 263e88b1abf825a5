/*
 * Declares a fragment that takes view clicks and type values from the main activity; both handlers
 * leave everything unchanged.
 */
package com.pritebex.mobile.site.buycar;

import android.view.View;

import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.base.BaseFragment;

public class BuyCarFragment extends BaseFragment implements View.OnClickListener, MainActivity.SetTypeInterFace {

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setType(int type) {

    }
}
