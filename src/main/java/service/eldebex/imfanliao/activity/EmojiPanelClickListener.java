/*
 * Toggles the emoji panel from its button. It hides the soft keyboard, flips emojiShown, and
 * forces the voice and more flags off, so after a click at most the emoji panel is open. All three
 * visibility setters are then called with the flags, so what is shown always matches the stored
 * state.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class EmojiPanelClickListener implements View.OnClickListener {
    final ChatActivity chatActivity;

    EmojiPanelClickListener(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.chatActivity.inputMethodManager.hideSoftInputFromWindow(this.chatActivity.inputEdit.getWindowToken(), 0);
        if (this.chatActivity.emojiShown) {
            this.chatActivity.emojiShown = false;
            this.chatActivity.voiceShown = false;
            this.chatActivity.moreShown = false;
        } else {
            this.chatActivity.emojiShown = true;
            this.chatActivity.voiceShown = false;
            this.chatActivity.moreShown = false;
        }
        this.chatActivity.setMorePanelVisible(this.chatActivity.moreShown);
        this.chatActivity.setVoicePanelVisible(this.chatActivity.voiceShown);
        this.chatActivity.setEmojiPanelVisible(this.chatActivity.emojiShown);
    }
}
