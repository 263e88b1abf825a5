/*
 * Gets both external-storage permissions for the signature screen, then calls its getPermission
 * callback. If they are held, the callback runs directly. If a rationale should be shown, the
 * activity receives a request object through askPermissions and decides when to proceed. Otherwise
 * the system is asked immediately, and the activity must route results with request code 3 to
 * onRequestPermissionsResult. Denials produce no callback.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SignatureActivityPermissionsDispatcher {

    private static final int REQUEST_GETPERMISSION = 3;

    private static final String[] PERMISSION_GETPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private SignatureActivityPermissionsDispatcher() {
    }

    static void getPermissionWithCheck(SignatureActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSION)) {
            target.getPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPERMISSION)) {
            target.askPermissions(new GetPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }
    }


    static void onRequestPermissionsResult(SignatureActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPERMISSION:
                // Below target SDK 23 the held permissions decide; if either is missing, handling
                // stops without any callback.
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
         * A weak reference lets the activity be collected while the rationale is pending.
         */
        private final WeakReference<SignatureActivity> weakTarget;

        private GetPermissionPermissionRequest(SignatureActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }


        @Override
        public void proceed() {
            SignatureActivity target = this.weakTarget.get();
            // A collected activity means the request is silently dropped.
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSION, REQUEST_GETPERMISSION);
        }


        /**
         * Cancelling leaves the permissions unrequested and notifies nothing.
         */
        @Override
        public void cancel() {
        }
    }
}
