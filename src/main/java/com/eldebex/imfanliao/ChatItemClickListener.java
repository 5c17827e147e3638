/*
 * Starts ChatActivity for the tapped row of the eater list, passing the current user id and the
 * id, avatar and nickname of the matching UserDetail from the activity's eaterAdapter.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import service.eldebex.imfanliao.activity.ChatActivity;

import com.eldebex.imfanliao.v2.model.UserDetail;

/**
 * 餐友列表项的事件监听类
 */
final class ChatItemClickListener implements AdapterView.OnItemClickListener {

    ChatItemClickListener(EatListActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userid", activity.userId);
        // The adapter index is the row position minus one, so tapping row 1 reads item 0 and row 3
        // reads item 2.
        intent.putExtra("receviceid", ((UserDetail) activity.eaterAdapter.getItem(position - 1)).getId());
        intent.putExtra("receviceavatar", ((UserDetail) activity.eaterAdapter.getItem(position - 1)).getAvatar());
        intent.putExtra("recevicenickname", ((UserDetail) activity.eaterAdapter.getItem(position - 1)).getNickName());
        activity.startActivity(intent);
    }

    final EatListActivity activity;
}
