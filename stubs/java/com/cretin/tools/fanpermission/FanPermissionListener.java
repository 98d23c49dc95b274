// Stand-in for the FanPermission library's result callback.
package com.cretin.tools.fanpermission;

public interface FanPermissionListener {

    void permissionRequestSuccess();

    void permissionRequestFail(String[] grantedPermissions, String[] deniedPermissions, String[] forceDeniedPermissions);
}
