/*
 * Opens FriendInfoActivity for the message whose avatar was tapped. It passes that message's
 * getCity() value as target_id, an empty id and type "0".
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.v2.model.AddressInfo;

final class SelfAvatarClickListener
  implements View.OnClickListener
{
  final ChatAdapter adapter;

  private final int position;

  SelfAvatarClickListener(ChatAdapter chatAdapter,int p)
  {
    this.adapter = chatAdapter;
    position = p;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(adapter.activity, FriendInfoActivity.class);
    intent.putExtra("id", "");
    // The message is looked up by position at click time, so it reflects the messages list as it
    // is then.
    intent.putExtra("target_id", ((AddressInfo) adapter.activity.messages.get(position)).getCity());
    intent.putExtra("type", "0");
    adapter.activity.startActivity(intent);
  }
}
