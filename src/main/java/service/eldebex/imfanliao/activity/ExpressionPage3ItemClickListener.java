/*
 * Inserts a tapped expression from grid 4 into the chat input by appending its name with the
 * decoded icon laid over it as an ImageSpan. The visible result is the picture, while the text is
 * the name.
 */
package service.eldebex.imfanliao.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

final class ExpressionPage3ItemClickListener implements AdapterView.OnItemClickListener {
    final ExpressionPageChangeListener pageListener;

    ExpressionPage3ItemClickListener(ExpressionPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The icon array index is taken modulo its length, but expressionNames3 is indexed by
        // position unwrapped, so it needs at least as many entries as grid cells.
        Bitmap bitmap = BitmapFactory.decodeResource(this.pageListener.activity.getResources(), this.pageListener.activity.expressionIcons3[position % this.pageListener.activity.expressionIcons3.length]);
        ImageSpan imageSpan = new ImageSpan(this.pageListener.activity, bitmap);
        SpannableString spannableString = new SpannableString(this.pageListener.activity.expressionNames3[position]);
        // 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Because the span covers the whole name,
        // later typing at either edge is not drawn as part of the image.
        spannableString.setSpan(imageSpan, 0, this.pageListener.activity.expressionNames3[position].length(), 33);
        // Text is added at the end of the input, not at the cursor.
        this.pageListener.activity.inputEdit.append(spannableString);
        System.out.println("edit= " + spannableString);
    }
}
