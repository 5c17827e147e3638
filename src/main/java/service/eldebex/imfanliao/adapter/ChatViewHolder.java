package service.eldebex.imfanliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 这个就是一个视图的缓冲类了
 * 
 */
final class ChatViewHolder {
	/** 好友昵称 */
	TextView nameView;

	/** 收到消息的时间 */
	TextView timeView;

	/** 收到消息的内容 */
	TextView contentView;
	
	/** 好友的头像 */
	ImageView avatarView;

	/** 是否有新消息的标记 */
	ImageView newMessageView;
}
