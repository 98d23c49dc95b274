/*
 * Every showCommDialog overload ends in the six-argument one. That method creates a CommDialog,
 * fills in its title, content and button labels, and stores the positive listener. CommDialog sets
 * its layout in the constructor, so its views exist before the builder looks them up. Cancel only
 * dismisses, while OK dismisses and then calls the listener stored at that moment.
 */
package com.draralix.www.driver.utils.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import com.draralix.www.driver.R;

/**
 * Builds a prompt with a title, a message and one or two buttons; the caller shows it.
 */
public class CommDialogUtils {

    public static CommDialog showCommDialog(Context context, String title, String content) {
        return showCommDialog(context, title, content, "取消", "确定", null);
    }

    public static CommDialog showCommDialog(Context context, String title, String content, int type) {
        return showCommDialog(context, title, content, "确定", type);
    }

    /**
     * Type 2 has only the positive button.
     */
    public static CommDialog showCommDialog(Context context, String title, String content, String positive, int type) {
        // Example: type 2 passes a null negative, so only OK shows; any other type, such as 1,
        // keeps a cancel button.
        return showCommDialog(context, title, content, type == 2 ? null : "取消", positive, null);
    }

    /**
     * A null negative word leaves the negative button out.
     */
    public static CommDialog showCommDialog(Context context, String title, String content, String negative, String positive, CommDialog.OnPositiveClickListener listener) {
        CommDialog dialog = new CommDialog(context);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        if (negative == null)
            tvCancel.setVisibility(View.GONE);
        else
            tvCancel.setText(negative);
        ((TextView) dialog.findViewById(R.id.tv_ok)).setText(positive);
        // A null listener is allowed; OK then only closes the dialog.
        dialog.setOnClickListener(listener);
        return dialog;
    }

    public static class CommDialog extends AppCompatDialog {
        private OnPositiveClickListener listener;

        CommDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_comm);
            findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
            // Dismisses before calling the listener, so the listener runs after dismiss has been
            // called.
            findViewById(R.id.tv_ok).setOnClickListener(v -> {
                dismiss();
                if (listener != null)
                    listener.onPositiveClickListener(v);
            });
        }

        public void setOnClickListener(OnPositiveClickListener listener) {
            this.listener = listener;
        }

        public interface OnPositiveClickListener {
            void onPositiveClickListener(View v);
        }
    }
}
