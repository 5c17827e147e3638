/*
 * Handles a tap in the gift grid. It stores the tapped gift's record id and gift id on the
 * activity, puts a message naming the gift into the input box and shows a toast with the position.
 * The position indexes giftList directly, so that list must be the one the grid's adapter shows.
 * The stored record id is what ChatMessageHandler later passes to ListFetchThread.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.application.UserGift;

final class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final ChatMessageHandler handler;

    GiftItemClickListener(ChatMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String giftName = ((UserGift) this.handler.chatActivity.giftList.get(position)).getGiftname();
        this.handler.chatActivity.selectedGiftRecordId = ((UserGift) this.handler.chatActivity.giftList.get(position)).getId();
        this.handler.chatActivity.selectedGiftId = ((UserGift) this.handler.chatActivity.giftList.get(position)).getGiftid();
        this.handler.chatActivity.inputEdit.setText("送给金三胖" + giftName);
        Toast.makeText(this.handler.chatActivity, "快点发送 送出礼物吧" + position, Toast.LENGTH_SHORT).show();
    }
}
