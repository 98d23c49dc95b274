/*
 * A dialog built from the progress layout; the private constructor makes createDialog the only way
 * to get one.
 */
package com.draralix.www.driver.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.TextView;

import com.draralix.www.driver.R;

public class CustomProgressDialog extends AppCompatDialog {

    private CustomProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    /**
     * Works before or after show, because the layout is set in the constructor.
     */
    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tv_message)).setText(message);
    }
}
