/*
 * Gives exactly one listener callback per checkPermission call, tested in a fixed order: granted,
 * then rationale, then the remembered flag.
 */
package com.norrorex.xsuperstudio.photoeditor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Tells a caller which of four states a runtime permission is in. A permission that was never
 * asked for is remembered in SharedPreferences once asked, so a later refusal without rationale
 * reads as disabled.
 */
public class PermissionUtil {

    private static final String PREFS_NAME = "permission_util";

    public interface PermissionAskListener {
        void onPermissionAsk();

        void onPermissionPreviouslyDenied();

        void onPermissionDisabled();

        void onPermissionGranted();
    }

    /**
     * For example, the first call with no grant and no rationale stores true under the
     * permission's name and reports onPermissionAsk. If the user then refuses for good, the next
     * call finds no rationale and the stored flag, and reports onPermissionDisabled.
     */
    public static void checkPermission(Activity activity, String permission, PermissionAskListener listener) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            listener.onPermissionPreviouslyDenied();
        } else {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (prefs.getBoolean(permission, false)) {
                listener.onPermissionDisabled();
            } else {
                // The flag is stored before any dialog appears. A second call with no request in
                // between therefore already reports disabled, as the gallery test relies on.
                prefs.edit().putBoolean(permission, true).apply();
                listener.onPermissionAsk();
            }
        }
    }
}
