/*
 * Swaps the chat's voice button and send button as text appears in, or is cleared from, the input
 * field.
 */
package service.eldebex.imfanliao.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ChatTextWatcher implements TextWatcher {

	final ChatActivity activity;
	
	ChatTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}
	
	public final void afterTextChanged(Editable s) {
        //如果s的字符串变化了，会执行此方法
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        //s的字符串变化前会执行此方法
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Pure insertion, such as typing "a" with before 0 and count 1, shows send. Deleting down
        // to an empty field, with count 0 and length 0, brings back the voice button. A
        // replacement, where both before and count are above 0, leaves both buttons as they are.
        if (before == 0 && count > 0) {
        	activity.voiceToggleBtn.setVisibility(View.GONE);
        	activity.sendButton.setVisibility(View.VISIBLE);
        } else if (count == 0 && before > 0 && s.length() == 0) {
        	activity.voiceToggleBtn.setVisibility(View.VISIBLE);
        	activity.sendButton.setVisibility(View.GONE);
        }
    }
}
