/*
 * On a tap in the notice list, marks the notice read through noticeDao and shows its details in a
 * titleless dialog. The dialog's OK button gets a NoticeDialogOkListener for the same position.
 */
package com.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

final class NoticeItemClickListener implements
        AdapterView.OnItemClickListener {

    final NoticeActivity activity;

    NoticeItemClickListener(NoticeActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1,
                                  int position, long arg3) {
        // markRead is called as soon as the row is tapped, but the icon in the list changes only
        // after OK is pressed.
        activity.noticeDao.markRead(activity.notices.get(position));



        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.notice_dialog);

        TextView name=(TextView)dialog.findViewById(R.id.notice_name);
        // Concatenating with an empty string shows a null field as the text "null" rather than
        // throwing.
        name.setText("" + activity.notices.get(position).getNoticeName());
        TextView content = (TextView) dialog.findViewById(R.id.notice_content);
        content.setText("" + activity.notices.get(position).getNoticeContent());
        TextView createtime = (TextView) dialog.findViewById(R.id.notice_time);
        createtime.setText("" + activity.notices.get(position).getCreateTime());



        Button button=(Button)dialog.findViewById(R.id.ok);
        button.setOnClickListener(new NoticeDialogOkListener(this,position,dialog));

        dialog.show();
    }
}
