/*
 * Delegates to the utility library's DeviceUtils.getUniqueDeviceId for a unique device identifier
 * string.
 */
package com.draralix.www.driver.utils;

import android.content.Context;

public class DeviceUtils {
    public static String getUniqueDeviceId(Context context) {
        return com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
    }
}
