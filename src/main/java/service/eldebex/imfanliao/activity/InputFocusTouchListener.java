package service.eldebex.imfanliao.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * When the keyboard is shown, hides all panels and shows the input. It returns false so the EditText still receives the touch.
 */
final class InputFocusTouchListener implements View.OnTouchListener {
    final ChatActivity chatActivity;

    InputFocusTouchListener(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.chatActivity.inputMethodManager.showSoftInput(v, 1)) {
            this.chatActivity.expressionPager.setVisibility(View.GONE);
            this.chatActivity.giftPager.setVisibility(View.GONE);
            this.chatActivity.pageSelectLayout.setVisibility(View.GONE);
            this.chatActivity.pageSelectGift.setVisibility(View.GONE);
            this.chatActivity.inputEdit.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
