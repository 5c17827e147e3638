/*
 * Handles a tap on gift grid 4. It saves the chosen gift's ids on the activity, puts a fixed
 * prefix and the gift name into the chat input, and shows a toast.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.application.UserGift;

final class GiftPage4ItemClickListener implements AdapterView.OnItemClickListener {
    final GiftPageChangeListener pageListener;

    GiftPage4ItemClickListener(GiftPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // This page's cell p shows giftList item p + 20, as in GiftAdapter.
        String giftName = ((UserGift) this.pageListener.activity.giftList.get(position + 20)).getGiftname();
        // For example, tapping cell 2 stores the id and giftid of giftList item 22 on the
        // activity.
        this.pageListener.activity.selectedGiftRecordId = ((UserGift) this.pageListener.activity.giftList.get(position + 20)).getId();
        this.pageListener.activity.selectedGiftId = ((UserGift) this.pageListener.activity.giftList.get(position + 20)).getGiftid();
        // Any text already in the input is replaced.
        this.pageListener.activity.inputEdit.setText("送给金三胖" + giftName);
        // The toast shows the cell index within this grid rather than the list index.
        Toast.makeText(this.pageListener.activity, "快点发送 送出礼物吧" + position, Toast.LENGTH_SHORT).show();
    }
}
