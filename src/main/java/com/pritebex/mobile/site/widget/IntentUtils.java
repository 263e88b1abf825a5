/*
 * Static helpers that start an activity from a Context or a Fragment, with optional String or int
 * extras or a request code. The overloads that cast to AppCompatActivity also apply the platform
 * fade-in and fade-out animations, while the others keep the default transition.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

public class IntentUtils {

    /**
     * current must be an AppCompatActivity. The cast happens after startActivity, so a plain
     * Context launches the screen and then throws ClassCastException.
     */
    public static void showIntent(Context current, Class<?> next) {
        Intent i = new Intent(current, next);
        current.startActivity(i);
        ((AppCompatActivity) current).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The result is delivered to the activity's onActivityResult under reuqestCode.
     */
    public static void showIntentforresult(Context current, Class<?> next, int reuqestCode) {
        Intent i = new Intent(current, next);
        ((AppCompatActivity) current).startActivityForResult(i, reuqestCode);
        ((AppCompatActivity) current).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The Intent is built from the host activity, but the result returns to the fragment's
     * onActivityResult.
     */
    public static void showIntentFragmentForResult(Fragment current, Class<?> next, int reuqestCode) {
        Intent i = new Intent(current.getActivity(), next);
        current.startActivityForResult(i, reuqestCode);
    }

    public static void showIntent(Context current, Class<?> next, String key, String value) {
        Intent i = new Intent(current, next);
        i.putExtra(key, value);
        current.startActivity(i);
    }

    public static void showIntent(Context current, Class<?> next, String key, int value) {
        Intent i = new Intent(current, next);
        i.putExtra(key, value);
        current.startActivity(i);
    }

    public static void showIntentforresult(Context current, Class<?> next, String key, String value, int reuqestCode) {
        Intent i = new Intent(current, next);
        i.putExtra(key, value);
        ((AppCompatActivity) current).startActivityForResult(i, reuqestCode);
        ((AppCompatActivity) current).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Keys and values are paired by index, so key must be non-null and at least as long as value.
     * Pairs with an empty or null key or value are skipped; for example, keys {"a","b"} with
     * values {"1",""} add only a=1.
     */
    public static void showIntent(Context current, Class<?> next, String[] key, String[] value) {
        Intent i = new Intent(current, next);
        if (value != null && value.length > 0) {
            for (int n = 0; n < value.length; n++) {
                if (!TextUtils.isEmpty(key[n]) && !TextUtils.isEmpty(value[n])) {
                    i.putExtra(key[n], value[n]);
                }
            }
        }
        current.startActivity(i);
    }

}
