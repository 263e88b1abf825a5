/*
 * Requests both external-storage permissions for the splash screen and sends the outcome to one of
 * three activity callbacks: granted, denied, or denied with "don't ask again".
 * getPermissionsWithCheck starts the flow, and the activity must pass its permission results to
 * onRequestPermissionsResult so request code 0 can be matched.
 */
package com.pritebex.mobile.site.extra;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {

    private static final int REQUEST_GETPERMISSIONS = 0;

    private static final String[] PERMISSION_GETPERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};



    private SplashActivityPermissionsDispatcher() {
    }

    static void getPermissionsWithCheck(SplashActivity target) {
        // When both permissions are already held, the granted callback runs at once and no dialog
        // is shown.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSIONS)) {
            target.getPermissions();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSIONS, REQUEST_GETPERMISSIONS);
        }
    }



    static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSIONS:
                // For apps targeting below SDK 23, held permissions are rechecked first, and a
                // missing one counts as a plain denial.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSIONS)) {
                    target.getPermissionsBidden();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermissions();
                } else {
                    // No rationale after a denial means the user chose not to be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSIONS)) {
                        target.getPermissionsNeverAsk();
                    } else {
                        target.getPermissionsBidden();
                    }
                }
                break;
            default:
                break;
        }
    }

}
