package service.eldebex.imfanliao.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * When the keyboard is shown, hides all panels (8 is View.GONE) and shows the input (0 is
 * View.VISIBLE). It returns false so the EditText still receives the touch.
 */
final class InputFocusTouchListener implements View.OnTouchListener {
    final ChatActivity chatActivity;

    InputFocusTouchListener(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.chatActivity.inputMethodManager.showSoftInput(v, 1)) {
            this.chatActivity.expressionPager.setVisibility(8);
            this.chatActivity.giftPager.setVisibility(8);
            this.chatActivity.pageSelectLayout.setVisibility(8);
            this.chatActivity.pageSelectGift.setVisibility(8);
            this.chatActivity.inputEdit.setVisibility(0);
        }
        return false;
    }
}
