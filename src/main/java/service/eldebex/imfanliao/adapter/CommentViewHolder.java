/*
 * Holds the single text view of a comment row, with a reference to its adapter.
 */
package service.eldebex.imfanliao.adapter;

import android.widget.TextView;

/**
 * 这个是评论项的缓存视图类
 * 
 */
final class CommentViewHolder {

	final CommentAdapter adapter;
	
	CommentViewHolder(CommentAdapter adapter)
	{
		this.adapter = adapter;
	}
	/** 评论内容 */
	TextView contentView;
}
