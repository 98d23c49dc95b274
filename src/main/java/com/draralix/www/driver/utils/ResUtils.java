/*
 * Resolves a color resource id to its int color using the application context from Utils.getApp(),
 * so callers need no Context.
 */
package com.draralix.www.driver.utils;

import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class ResUtils {
    public static int getColor(int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }
}
