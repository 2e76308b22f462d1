// Stands in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions; the library is not
// served): answers a permission request from the permissions the app already holds, as
// ContextCompat.checkSelfPermission reports them. No system dialog is shown: a permission not held
// counts as denied.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {

    private final Context context;

    public RxPermissions(FragmentActivity activity) {
        this.context = activity;
    }

    /**
     * Emits once: true if every permission is granted, false if any one is not.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    return false;
                }
            }
            // An empty permission list emits true here, while the library rejects it by throwing
            // IllegalArgumentException.
            return true;
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
