/*
 * Counts down two minutes on RegisterActivityTwo's code button, keeping it disabled and showing
 * the seconds left each tick, then re-enables it with a retry label when time runs out.
 */
package com.eldebex.imfanliao;

import android.os.CountDownTimer;

final class CodeCountDownTimer extends CountDownTimer {

    final RegisterActivityTwo activity;

    public CodeCountDownTimer(RegisterActivityTwo act) {
        super(120000L, 1000L);
        activity = act;
    }

    public final void onFinish() {
        activity.getCodeButton.setText("重新验证");
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setClickable(true);
    }

    public final void onTick(long millisUntilFinished) {
        activity.getCodeButton.setClickable(false);
        activity.getCodeButton.setEnabled(false);
        // Integer division truncates, so 95400 ms left shows "95秒".
        activity.getCodeButton.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000L)).append("秒").toString());
    }
}
