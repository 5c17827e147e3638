/*
 * Caches the views of a trend row without a picture grid: avatar, name, time, delete, content,
 * like line, operate button, link text, and a nested comment list with its CommentAdapter.
 */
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
	final TrendsAdapter adapter;

	NoPicViewHolder(TrendsAdapter adapter){
		this.adapter = adapter;
	}
	/** 头像 */
	public ImageView headImage;

	/** 用户昵称 */
	public TextView nameText;

	/** 发送时间、地点、设备 */
	public TextView timeText;

	/** 删除 */
	public TextView deleteText;

	/** 说说内容 */
	public TextView contentText;

	/** 赞过的人 的文字*/
	public TextView likeText;

	/** 赞和评论 */
	public Button operateButton;
	
	/** 链接文字 */
	public TextView linkText;

	/** 评论数据源 */
	public CommentAdapter commentAdapter;

	/** 评论列表 */
	public ListView commentList;
}
