package service.eldebex.imfanliao.activity;

import android.view.ViewTreeObserver;

/**
 * Hides the expression and gift panels when the layout shows the soft keyboard has taken space
 * from the bottom of the screen.
 */
final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChatActivity activity;

    KeyboardLayoutListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // A large height difference means the soft keyboard is shown, so the panels are hidden
        int diff = activity.rootView.getRootView().getHeight() - activity.rootView.getHeight();
        // Differences of 100 pixels or less leave both panels as they are.
        if (diff > 100) {
            activity.emojiShown = false;
            activity.moreShown = false;
            activity.setEmojiPanelVisible(activity.emojiShown);
            activity.setMorePanelVisible(activity.moreShown);
        }
    }
}
