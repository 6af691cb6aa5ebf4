/*
 * Lazily created singleton that turns the request codes below into runtime permission requests.
 * Requests go to the activity only on API 23 and above, and only for permissions not yet granted.
 * Below API 23 nothing is asked and hasPermission reports true, since permissions are granted at
 * install there. Results come back to the activity's permission callback under the same request
 * code.
 */
package com.alrozo.beebell.Utilities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to manage android app permissions
 */
public class PermissionHelper {

    // Allowed requests
    public final static int RequestWriteExternalStorage = 1;
    public final static int RequestReadExternalStorage = 2;
    public final static int RequestRecordAudio = 3;
    public final static int RequestBootCompleted = 4;

    private static PermissionHelper instance ;

    private PermissionHelper() {
        // External construction of this class is not allowed.
    }
    public static PermissionHelper getInstance() {
        // Created on first call and reused afterward.
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }
    /**
     * Request permission depending on android version
     */
    private void requestSinglePermission(Activity activity, String manifestPermissionToken, int requestId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // A permission that is already granted raises no dialog and so produces no
                // callback.
                if (activity.checkSelfPermission(manifestPermissionToken) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[] { manifestPermissionToken }, requestId);
                }

            }
        } catch (Exception ex) {

            // Failures are only logged; the caller is not told the request was skipped.
            Log.e("requestPermission", ex.getMessage());
        }
    }

    /**
     * Pops a user dialog to accept or reject a permission request.
     */
    public void requestPermissionFor(Activity activity, int permissionId) {
        switch (permissionId) {
            case RequestBootCompleted:
                requestSinglePermission(activity, Manifest.permission.RECEIVE_BOOT_COMPLETED, permissionId);
                break;
            case RequestReadExternalStorage:
                // READ_EXTERNAL_STORAGE was added in API 16, so older versions skip the request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    requestSinglePermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, permissionId);
                }
                break;
            case RequestRecordAudio:
                requestSinglePermission(activity, Manifest.permission.RECORD_AUDIO, permissionId);
                break;
            case RequestWriteExternalStorage:
                requestSinglePermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionId);
                break;
            // Unknown ids are ignored without a request.
            default:
                break;
        }
    }

    /**
     * Requests those of the given permissions that are not granted yet; only has an effect on API 23 and above
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Keeps only the missing permissions: for RECORD_AUDIO and WRITE_EXTERNAL_STORAGE with
            // audio already granted, only the storage permission is requested.
            List<String> permissionsList = new ArrayList();
            for(String p : permissions) {
                if(!hasPermission(activity,p)) {
                    permissionsList.add(p);
                }
            }
            String[] neededPermissions = permissionsList.toArray(new String[0]);

            // When all are granted, no request is sent, so no result callback arrives either.
            if (null != neededPermissions && neededPermissions.length > 0) {
                activity.requestPermissions(neededPermissions, requestId);
            }

        }
    }

    public boolean hasPermission(Activity activity, String permission) {
        try {
            // Short-circuits below API 23, where checkSelfPermission is not available on Activity.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception ex) {
            // Any exception during the check counts as granted.
            return true;
        }
    }
}
