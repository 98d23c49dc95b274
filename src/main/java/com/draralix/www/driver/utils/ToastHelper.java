/*
 * Shows a message as a short Toast using the Context given at construction, one new Toast per
 * call.
 */
package com.draralix.www.driver.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
