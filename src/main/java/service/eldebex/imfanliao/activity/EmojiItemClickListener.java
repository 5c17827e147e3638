/*
 * Inserts the tapped emoji into the chat input as its name text, covered by an ImageSpan of the
 * matching icon.
 */
package service.eldebex.imfanliao.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class EmojiItemClickListener implements OnItemClickListener {

	final ChatActivity activity;
	
	EmojiItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	// 点击表情图片，添加相应的表情
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
		activity.emojiIcons[arg2 % activity.emojiIcons.length]);
		ImageSpan imageSpan = new ImageSpan(activity, bitmap);
		SpannableString string = new SpannableString(activity.emojiNames[arg2]);
		// The span covers the whole name, so the field shows the image while its text holds the
		// name.
		string.setSpan(imageSpan, 0, activity.emojiNames[arg2].length(),
		Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.inputEdit.append(string);
		System.out.println("edit= " + string);

	}
}
