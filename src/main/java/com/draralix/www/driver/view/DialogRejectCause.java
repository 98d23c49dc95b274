/*
 * The constructor sets the layout and wires OK. On click it reads the checked option and the
 * trimmed text, dismisses, then hands the chosen reason to the subclass's btnClick.
 */
package com.draralix.www.driver.view;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.draralix.www.driver.R;

/**
 * Asks for the reason of a reject or cancel: a written reason wins over a picked one; none gives "".
 */
public abstract class DialogRejectCause extends AppCompatDialog {

    public DialogRejectCause(Context context) {
        super(context);
        setContentView(R.layout.dialog_reject_cause);
        RadioGroup rgCause = findViewById(R.id.rg_cause);
        EditText edCause = findViewById(R.id.ed_cause);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // With no option checked, the group returns -1 and the lookup gives null.
            RadioButton checked = findViewById(rgCause.getCheckedRadioButtonId());
            String text = edCause.getText().toString().trim();
            dismiss();
            // Example: text "  late " gives "late"; empty text with an option checked gives that
            // option's label.
            btnClick(text.isEmpty() && checked != null ? checked.getText().toString() : text);
        });
    }

    public abstract void btnClick(String text);
}
