/*
 * Shows two dialogs: a single-choice list built from strings, and a date picker that opens on
 * today. Each reports the choice through a listener.
 */
package com.draralix.www.driver.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.List;

public class PickerUtils {
    public static void startOneWheelPicker(Context context, String title, final List<String> data, final OnOneSelectListener<String> listener) {
        // which is the tapped index, so data.get(which) returns the same string the row showed; an
        // empty list gives a dialog with only a title.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(data.toArray(new String[0]), (dialog, which) -> listener.onSelect(which, data.get(which)))
                .show();
    }

    public static void startTimePicker(Context context, String title, final OnTimeSelectListener listener) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            // month is zero-based, the same as in Calendar, so it passes straight to set; the time
            // of day stays as it was when the picker opened.
            c.set(year, month, day);
            listener.onTimeSelect(c.getTime(), view);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }

    public interface OnOneSelectListener<T> {
        void onSelect(int index, T data);
    }
}
