/*
 * Splits a permission request's answers into granted and denied names. Each non-empty group goes
 * to the callback, granted first, with a flag telling whether that group holds every answered
 * permission.
 */
package com.example.have_scheduler.Utils.updataApp;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请结果：分成已允许和已拒绝两组回调
 */
public class PermissionUtil {

    public interface OnRequestPermissionsResultCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted);

        void onPermissionsDenied(int requestCode, List<String> perms, boolean isAllDenied);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  OnRequestPermissionsResultCallbacks callBack) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Stops at the shorter array, so unmatched entries are ignored.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (callBack == null) {
            return;
        }
        // Two granted and one denied call both methods with false; all granted calls only
        // onPermissionsGranted with true; empty arrays call neither.
        if (!granted.isEmpty()) {
            callBack.onPermissionsGranted(requestCode, granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callBack.onPermissionsDenied(requestCode, denied, granted.isEmpty());
        }
    }
}
