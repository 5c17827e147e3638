/*
 * Opens ShowBigImageActivity for a friend's picture message, passing the content without its first
 * and last characters as the imageStr extra.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.ShowBigImageActivity;

final class FriendImageClickListener
  implements View.OnClickListener
{
  final ChatAdapter adapter;
  private final String imageUrl;

  FriendImageClickListener(ChatAdapter chatAdapter,String imageUrl)
  {
	  this.adapter = chatAdapter;
	  this.imageUrl = imageUrl;
  }

  @Override
  public void onClick(View view)
  {
    // A two-character content such as "[]" leaves an empty path, and then the click does nothing.
    if (!this.imageUrl.substring(1, this.imageUrl.length() - 1).equals("")) {
      Intent intent = new Intent(adapter.activity, ShowBigImageActivity.class);
      intent.putExtra("imageStr", this.imageUrl.substring(1, this.imageUrl.length() - 1));
      adapter.activity.startActivity(intent);
    }
  }
}
