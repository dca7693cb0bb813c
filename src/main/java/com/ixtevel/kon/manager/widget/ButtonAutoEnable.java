/*
 * Disables a view and turns it back on when a countdown of enableAfterMillis runs out. start only
 * builds an instance: the constructor disables the view and starts an inner CountDownTimer whose
 * onFinish re-enables it.
 */
package com.ixtevel.kon.manager.widget;

import android.os.CountDownTimer;
import android.view.View;

public class ButtonAutoEnable {

    /**
     * This utility class could auto enable the button after[enableAfterMillis] milliseconds
     */
    public static void start(View view, long enableAfterMillis) {
        new ButtonAutoEnable(view, enableAfterMillis);
    }

    public ButtonAutoEnable(View view, long enableAfterMillis) {
        view.setEnabled(false);
        // The 1000 ms interval only paces onTick, which does nothing. The enabling moment depends
        // on enableAfterMillis alone.
        CountDownTimer timer = new ButtonResumeCount(view, enableAfterMillis, 1000);
        timer.start();
    }

    class ButtonResumeCount extends CountDownTimer {
        private View view;

        public ButtonResumeCount(View view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            view.setEnabled(true);
        }
    }

}
