// Stand-in for the ImmersionBar library: applies the status bar colour, font and keyboard mode to the activity's window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private boolean darkFont;
    private int color;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont, float statusAlpha) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColor) {
        color = ContextCompat.getColor(activity, statusBarColor);
        return this;
    }

    /**
     * Ignored here; ImmersionBar itself pads the content below the status bar when fits is true.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        if (darkFont) window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (keyboardEnable) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
