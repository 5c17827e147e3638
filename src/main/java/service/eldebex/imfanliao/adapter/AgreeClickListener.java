/*
 * Starts the agree request for one participant row and marks the tapped button as agreed right
 * away, before the server replies.
 */
package service.eldebex.imfanliao.adapter;

import android.view.View;
import android.widget.Button;

import com.eldebex.imfanliao.R;

final class AgreeClickListener implements View.OnClickListener {
    private final int position;
    final TakePartAdapter adapter;

    AgreeClickListener(TakePartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        return;
    }

    @Override
    public final void onClick(View view) {
        // The request runs on its own thread, so the label and background below change
        // immediately.
        new AgreeThread(this, this.position).start();
        ((Button) view).setText("已同意");
       view.setBackgroundResource(R.drawable.alreadytakepartin);
        return;
    }
}
