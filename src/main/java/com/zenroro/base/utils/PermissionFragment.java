package com.zenroro.base.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment form of PermissionUtils: the request goes through the fragment, so the result comes
 * back to it.
 */
public class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE_PERMISSIONS = 9528;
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
            requestPermissions(needed.toArray(new String[needed.size()]), REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS && mRequestPermissionCallBack != null) {
            RequestPermissionCallBack callBack = mRequestPermissionCallBack;
            mRequestPermissionCallBack = null;
            if (PermissionUtils.allGranted(grantResults)) {
                callBack.granted();
            } else {
                callBack.denied();
            }
        }
    }

    public interface RequestPermissionCallBack {
        void granted();

        void denied();
    }
}
