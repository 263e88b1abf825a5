/*
 * Obtains both external-storage permissions for the signing screen before calling its
 * getPermission callback. getPermissionWithCheck calls it at once when they are held. Otherwise it
 * lets the activity show a rationale through askPermissions with a request object, or asks the
 * system outright. The activity must forward results with request code 1 to
 * onRequestPermissionsResult. A denial calls nothing back.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AgreementSignNameActivityPermissionsDispatcher {

    private static final int REQUEST_GETPERMISSION = 1;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private AgreementSignNameActivityPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(AgreementSignNameActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.askPermissions(new GetPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }


    static void onRequestPermissionsResult(AgreementSignNameActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // For apps targeting below SDK 23, a missing held permission ends handling
                // silently, whatever the grant array says.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPermission();
                }
                break;
            default:
                break;
        }
    }


    private static final class GetPermissionPermissionRequest implements PermissionRequest {

        /**
         * Held weakly so a pending rationale dialog does not keep a finished activity in memory.
         */
        private final WeakReference<AgreementSignNameActivity> weakTarget;

        private GetPermissionPermissionRequest(AgreementSignNameActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }


        @Override
        public void proceed() {
            AgreementSignNameActivity target = this.weakTarget.get();
            // If the activity has already been collected, no request is made.
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }


        /**
         * Declining the rationale issues no request and calls nothing back on the activity.
         */
        @Override
        public void cancel() {
        }
    }
}
