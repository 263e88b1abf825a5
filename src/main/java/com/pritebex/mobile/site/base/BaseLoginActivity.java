package com.pritebex.mobile.site.base;

/**
 * Base of the register / password screens: the same title bar as BaseActivity.
 */
public class BaseLoginActivity extends BaseActivity {
}
