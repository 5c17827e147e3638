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
	 * Row holder for forwarded trends items. linkLayout and transmitContentView hold the
	 * forwarded content, alongside the fields the other holders share.
	 */
	final TrendsAdapter adapter;

	TransmitViewHolder(TrendsAdapter adapter){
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
	
	public LinearLayout linkLayout;
	/** 转发说说内容 */
	public TextView transmitContentView;

	/** 评论数据源 */
	public CommentAdapter commentAdapter;

	/** 评论列表 */
	public ListView commentList;
}
