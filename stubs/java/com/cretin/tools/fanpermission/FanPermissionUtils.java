// Stand-in for the FanPermission library: asks Android for the missing permissions through a headless fragment.
package com.cretin.tools.fanpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub, setForceAllPermissionsGranted and setForceDeniedPermissionTips are ignored, so any
 * refusal goes once to permissionRequestFail, while the library uses them to require every
 * permission and to show the tips text for permissions denied for good.
 */
public class FanPermissionUtils {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private FanPermissionListener listener;

    private FanPermissionUtils(FragmentActivity activity) {
        this.activity = activity;
    }

    public static FanPermissionUtils with(FragmentActivity activity) {
        return new FanPermissionUtils(activity);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public FanPermissionUtils addPermissions(String permission) {
        permissions.add(permission);
        return this;
    }

    public FanPermissionUtils setPermissionsCheckListener(FanPermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public FanPermissionUtils createConfig() {
        return this;
    }

    public FanPermissionUtils setForceAllPermissionsGranted(boolean force) {
        return this;
    }

    public FanPermissionUtils setForceDeniedPermissionTips(String tips) {
        return this;
    }

    public FanPermissionUtils buildConfig() {
        return this;
    }

    public void startCheckPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) {
            listener.permissionRequestSuccess();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static class RequestFragment extends Fragment {

        FanPermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> forceDenied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted
                        : shouldShowRequestPermissionRationale(permissions[i]) ? denied : forceDenied).add(permissions[i]);
            }
            getFragmentManager().beginTransaction().remove(this).commit();
            if (granted.size() == permissions.length) {
                listener.permissionRequestSuccess();
            } else {
                listener.permissionRequestFail(granted.toArray(new String[0]), denied.toArray(new String[0]), forceDenied.toArray(new String[0]));
            }
        }
    }
}
