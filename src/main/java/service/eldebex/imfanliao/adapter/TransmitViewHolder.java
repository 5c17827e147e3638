package service.eldebex.imfanliao.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表视图中说说项的专用视图类
 * 
 */
final class TransmitViewHolder {
	/**
	 * Row holder for forwarded trends items. transmitLayout and transmitContentView hold the
	 * forwarded content, alongside the fields the other holders share.
	 */
	final TrendsAdapter adapter;

	TransmitViewHolder(TrendsAdapter adapter){
		this.adapter = adapter;
	}
	/** 头像 */
	public ImageView avatarView;

	/** 用户昵称 */
	public TextView nameView;

	/** 发送时间、地点、设备 */
	public TextView timeView;

	/** 说说内容 */
	public TextView contentView;

	/** 转发数量 的文字*/
	public TextView countView;

	/** 转发 */
	public Button replyButton;
	
	/** 链接文字 */
	public TextView linkView;
	
	public LinearLayout transmitLayout;
	/** 转发说说内容 */
	public TextView transmitContentView;

	/** 评论数据源 */
	public CommentAdapter commentAdapter;

	/** 评论列表 */
	public ListView commentListView;
}
