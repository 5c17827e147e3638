/*
 * Caches the views of a trend row that shows pictures. It holds the same avatar, name, time,
 * delete, content, like, operate and link views as the plain row. It adds a GridView with its
 * PicGridAdapter and a nested comment list with its CommentAdapter.
 */
package service.eldebex.imfanliao.adapter;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表视图中说说项的专用视图类
 * 
 */
final class PicViewHolder {
	final TrendsAdapter adapter;

	PicViewHolder(TrendsAdapter adapter){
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

	/** 说说图片网格 */
	public GridView picGrid;

	/** 赞过的人 的文字*/
	public TextView likeText;

	/** 赞和评论 */
	public Button operateButton;
	
	/** 这里是网址 */
	public TextView linkText;

	/** 说说图片网格数据源 */
	public PicGridAdapter picAdapter;

	/** 评论数据源 */
	public CommentAdapter commentAdapter;

	/** 评论列表 */
	public ListView commentList;
}
