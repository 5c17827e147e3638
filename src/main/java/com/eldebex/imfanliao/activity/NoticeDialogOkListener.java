/*
 * Handles the OK button of a notice dialog. It sets that row's icon to read in the activity's map,
 * refreshes the adapter so getView redraws the row, then dismisses the dialog.
 */
package com.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;

import com.eldebex.imfanliao.R;

final class NoticeDialogOkListener implements View.OnClickListener {

    final NoticeItemClickListener itemListener;
    /**
     * List position of the notice shown, used as the noticeMap key.
     */
    private final int position;
    private final Dialog dialog;

    NoticeDialogOkListener(NoticeItemClickListener itemListener,int position,Dialog dialog) {
        this.itemListener=itemListener;
        this.position=position;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View paramView) {

        itemListener.activity.noticeMap.put(position, R.drawable.notice_read);//设置已读
        itemListener.activity.noticeAdapter.notifyDataSetChanged();//提示Adapter刷新

        dialog.dismiss();

    }
}
