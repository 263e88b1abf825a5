/*
 * Routes the storage permission flow for PreViewEntrustBookActivity.
 * getStoragePermissionsWithCheck runs the save dialog at once if both permissions are held and
 * otherwise requests them. The activity forwards the answer to onRequestPermissionsResult, which
 * calls either the dialog or the warning.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PreViewEntrustBookActivityPermissionsDispatcher {
    /**
     * This request code is matched in onRequestPermissionsResult; any other code is ignored.
     */
    private static final int REQUEST_GETSTORAGEPERMISSIONS = 0;

    private static final String[] PERMISSION_GETSTORAGEPERMISSIONS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};


    private PreViewEntrustBookActivityPermissionsDispatcher() {
    }

    static void getStoragePermissionsWithCheck(PreViewEntrustBookActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSTORAGEPERMISSIONS)) {
            target.getStoragePermissions();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETSTORAGEPERMISSIONS, REQUEST_GETSTORAGEPERMISSIONS);
        }
    }

    static void onRequestPermissionsResult(PreViewEntrustBookActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETSTORAGEPERMISSIONS:
                // For a target SDK below 23, the current permission state is checked instead of
                // grantResults, and a missing permission ends in the warning.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSTORAGEPERMISSIONS)) {
                    target.permissionWarning();
                    return;
                }
                // Continues only when grantResults shows every requested permission as granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getStoragePermissions();
                } else {
                    target.permissionWarning();
                }
                break;
            default:
                break;
        }
    }
}
