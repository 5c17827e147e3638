/*
 * Each click builds a new EatPopup on the EatListActivity and calls toggle with the button passed
 * to the constructor rather than with the clicked view v.
 */
package com.eldebex.imfanliao;

import android.view.View;
import android.widget.Button;

import com.eldebex.popup.EatPopup;

/**
 * 弹出窗口按钮的点击事件响应类
 */
final class ButtonClickListener implements View.OnClickListener {

    public ButtonClickListener(EatListActivity activity, Button button) {
        super();

        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        new EatPopup(activity).toggle(button);
    }

    private Button button;

    final EatListActivity activity;
}
