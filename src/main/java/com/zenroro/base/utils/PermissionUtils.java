package com.zenroro.base.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zenroro.activity.base.BaseAct;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of screens that ask for runtime permissions: requestPermissions asks for those not yet
 * granted and answers through the callback.
 */
public class PermissionUtils extends BaseAct {
    private static final int REQUEST_CODE_PERMISSIONS = 9527;
    private RequestPermissionCallBack mRequestPermissionCallBack;

    public void requestPermissions(Activity activity, String[] permissions, RequestPermissionCallBack callBack) {
        mRequestPermissionCallBack = callBack;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            callBack.granted();
        } else {
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[needed.size()]), REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS && mRequestPermissionCallBack != null) {
            RequestPermissionCallBack callBack = mRequestPermissionCallBack;
            mRequestPermissionCallBack = null;
            if (allGranted(grantResults)) {
                callBack.granted();
            } else {
                callBack.denied();
            }
        }
    }

    static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface RequestPermissionCallBack {
        void granted();

        void denied();
    }
}
