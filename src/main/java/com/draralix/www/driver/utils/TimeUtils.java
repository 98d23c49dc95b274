package com.draralix.www.driver.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown of the given seconds, ticking every interval seconds. Without a listener it shows the
 * seconds left on the view and gives the view back its text at the end.
 */
public class TimeUtils {
    private final CountDownTimer timer;
    private OnFinishListener listener;

    public TimeUtils(final TextView view, final String text, int seconds, int interval) {
        timer = new CountDownTimer(seconds * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millis) {
                if (listener != null) {
                    listener.onTick(millis);
                } else {
                    view.setText((millis + 15) / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.finish();
                } else {
                    view.setText(text);
                }
            }
        };
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void onTick(long time);

        void finish();
    }
}
