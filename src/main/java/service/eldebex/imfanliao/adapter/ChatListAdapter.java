/*
 * Binds Banner items to chat-list rows, reusing each row's views through a ChatViewHolder kept in
 * the view's tag. Each bind sets four things from the item: the new-message marker from the count
 * value, the name from the tag value, the time from a trimmed icon value and the preview from the
 * url value. It then loads the avatar from the intro value and attaches an avatar click listener
 * for that position.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader2;

import java.util.List;

/**
 * 聊天列表的数据源适配器
 * 
 */
public final class ChatListAdapter extends BaseAdapter {
	/** 上下文 */
	Context context;
	/** 界面装载器 */
	LayoutInflater inflater;
	/** 数据源,包含在线的列表项 */
	public List items;
	/** 图片异步加载类 */
	ImageLoader2 imageLoader;

	/**
	 * ChatListAdapter 构造器
	 * 
	 * @param context
	 *            上下文
	 * @param items
	 *            数据列表
	 */
	public ChatListAdapter(Context context, List items) {
		super();
		this.context = context;
		// Kept by reference, not copied; every element must be a Banner, or getView throws
		// ClassCastException.
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader2(context);
	}

	/**
	 * 取得数据集中制定位置的对象
	 * 
	 * @param position
	 *            位置
	 * @return Object对象
	 */
	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * get ID
	 * 
	 * @param position
	 *            位置
	 * @return id
	 */
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * 取得这一个View所要用到的视图对象
	 * 
	 * @param position
	 *            位置
	 * @param convertView
	 *            视图
	 * @param parent
	 *            父视图
	 * @return View 视图
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder = null;
		// Child views are looked up only for a freshly inflated row; the holder stored as the tag
		// lets recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.chat_list_item, null);
			holder = new ChatViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.text_username);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.text_infotime);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.text_newinfo);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.image_portrait);
			holder.newMessageView = (ImageView) convertView
					.findViewById(R.id.isnewmessage);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}
		// 判断是否有新消息
		if (((com.eldebex.imfanliao.v2.model.Banner) items.get(position))
				.getCount().equals("2")
				|| ((com.eldebex.imfanliao.v2.model.Banner) items
						.get(position)).getCount().equals("0")) {
			// Count "2" or "0" hides the marker and any other value shows it; both branches set
			// visibility because a recycled row keeps the last item's state.
			holder.newMessageView.setVisibility(View.GONE);
		} else {
			holder.newMessageView.setVisibility(View.VISIBLE);
		}
		holder.nameView.setText(((com.eldebex.imfanliao.v2.model.Banner) items
				.get(position)).getTag());
		// Drops the icon value's last two characters, so a value of 21 characters shows as 19; the
		// value needs at least two characters.
		holder.timeView
				.setText(((com.eldebex.imfanliao.v2.model.Banner) items
						.get(position))
						.getIcon()
						.substring(
								0,
								((com.eldebex.imfanliao.v2.model.Banner) items
										.get(position)).getIcon().length() - 2));
		// The voice test runs first; a picture needs one of the four listed endings, so ".Jpg]" is
		// shown as raw text.
		if (((com.eldebex.imfanliao.v2.model.Banner) items.get(position))
				.getUrl().contains("_mp3.zip]")) {
			holder.contentView.setText("[语音]");
		} else if (((com.eldebex.imfanliao.v2.model.Banner) items.get(position))
				.getUrl().endsWith(".JPEG]")
				|| ((com.eldebex.imfanliao.v2.model.Banner) items.get(position))
						.getUrl().endsWith(".JPG]")
				|| ((com.eldebex.imfanliao.v2.model.Banner) items.get(position))
						.getUrl().endsWith(".jpg]")
				|| ((com.eldebex.imfanliao.v2.model.Banner) items.get(position))
						.getUrl().endsWith(".jpeg]")) {
			holder.contentView.setText("[图片]");
		} else {
			holder.contentView.setText(((com.eldebex.imfanliao.v2.model.Banner) items
					.get(position)).getUrl());
		}
		if (((com.eldebex.imfanliao.v2.model.Banner) items.get(position))
				.getIntro() != null
				&& !((com.eldebex.imfanliao.v2.model.Banner) items
						.get(position)).getIntro().equals("")) {
			imageLoader.displayImage(ApiClient.downloadUrl
					+ ((com.eldebex.imfanliao.v2.model.Banner) items
							.get(position)).getIntro(), holder.avatarView);
		} else {
			// All three calls put the head drawable back, replacing the avatar a recycled row last
			// showed.
			holder.avatarView.setBackgroundResource(R.drawable.head);
			holder.avatarView.setImageResource(R.drawable.head);
			holder.avatarView.setImageDrawable(holder.avatarView.getResources()
					.getDrawable(R.drawable.head));
		}
		// A listener is attached on every bind so it carries this row's position, not the one the
		// recycled view had before.
		holder.avatarView
				.setOnClickListener(new InviteInfoClickListener(this, position));
		return convertView;
	}
}
