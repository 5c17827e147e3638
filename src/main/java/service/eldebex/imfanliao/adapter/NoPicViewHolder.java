package service.eldebex.imfanliao.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表视图中说说项的专用视图类
 * 
 */
final class NoPicViewHolder {
	/**
	 * Row holder for trends items without pictures. It keeps a back reference to its
	 * TrendsAdapter, and the view fields are set after construction.
	 */
	final TrendsAdapter adapter;

	NoPicViewHolder(TrendsAdapter adapter){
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

	/** 评论数据源 */
	public CommentAdapter commentAdapter;

	/** 评论列表 */
	public ListView commentListView;
}
