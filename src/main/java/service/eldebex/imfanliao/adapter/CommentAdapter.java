/*
 * Binds TrendsComment items to single-text rows. A plain comment shows as "nickname: content" and
 * a reply as "nickname 回复 replyNickname: content", with each part in its own ForegroundColorSpan.
 * After setting the text, getView estimates how many lines the text will wrap to on the current
 * screen and fixes the text view's height to that, rather than leaving it to measurement. Both
 * branches repeat the same height calculation, so any change to the sizing has to be made in both.
 */
package service.eldebex.imfanliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

import java.util.List;

/**
 * 这个是评论项的数据源适配器
 * 
 */
public final class CommentAdapter extends BaseAdapter {

	/** 评论列表 */
	private List comments;

	/** 布局填充器 */
	private LayoutInflater inflater;

	/** 上下文 */
	private Context context;

	/**
	 * 初始化评论数据源
	 * 
	 * @param comments
	 *            评论列表
	 * @param context
	 *            上下文
	 */
	public CommentAdapter(List comments, Context context) {
		// The context must be an Activity, because getView casts it to reach the window manager.
		this.comments = comments;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/** 评论列表的大小 */
	public final int getCount() {
		return comments.size();
	}

	/** 某个位置的评论 */
	public final Object getItem(int position) {
		return comments.get(position);
	}

	/** 某个位置的ID */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 评论列表每个列表项的布局
	 * 
	 * @param position
	 *            - 位置
	 * @param convertView
	 *            - 重用类型
	 * @param parent
	 *            - 父布局
	 * @return 某个列表项实例
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null; // 评论项的缓存对象

		// A holder is built only for a newly inflated row; recycled rows reuse the holder found in
		// their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_trend_comment, null);
			holder = new CommentViewHolder(this);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.list_trend_comment_content);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// An empty reply nickname marks a plain comment; the value must not be null, since equals
		// is called on it.
		if (!((com.eldebex.imfanliao.v2.model.TrendsComment) comments
				.get(position)).getCommentReplyNickName().equals("")) // 如果是回复评论
		{
			SpannableStringBuilder vSpan = new SpannableStringBuilder(); // 新建目标评论项

			SpannableString vCommentNickName = new SpannableString(
					((com.eldebex.imfanliao.v2.model.TrendsComment) comments
							.get(position)).getNickName()); // 评论昵称
			vCommentNickName.setSpan(new ForegroundColorSpan(Color
					.parseColor("#68839f")), 0,
					((com.eldebex.imfanliao.v2.model.TrendsComment) comments
							.get(position)).getNickName().length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			vSpan.append(vCommentNickName);
			// Spaces are appended outside any span, so they take the view's default colour.
			vSpan.append(' ');

			SpannableString vCommentToLabel = new SpannableString("回复"); // 回复
			vCommentToLabel.setSpan(new ForegroundColorSpan(Color
					.parseColor("#646464")), 0, "回复".length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			vSpan.append(vCommentToLabel);
			vSpan.append(' ');

			SpannableString vCommentToNickName = new SpannableString(
					((com.eldebex.imfanliao.v2.model.TrendsComment) comments
							.get(position)).getCommentReplyNickName()); // 回复昵称
			vCommentToNickName.setSpan(new ForegroundColorSpan(Color
					.parseColor("#68839f")), 0,
					((com.eldebex.imfanliao.v2.model.TrendsComment) comments
							.get(position)).getCommentReplyNickName().length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			vSpan.append(vCommentToNickName);

			SpannableString vCommentContent = new SpannableString(
					": "
							+ ((com.eldebex.imfanliao.v2.model.TrendsComment) comments
									.get(position)).getCommentContent()); // 评论内容
			// The span end adds 2 for the ": " prefix: content "hi" gives ": hi" with a span from
			// 0 to 4, covering the whole string.
			vCommentContent.setSpan(new ForegroundColorSpan(Color
					.parseColor("#646464")), 0,
					((com.eldebex.imfanliao.v2.model.TrendsComment) comments
							.get(position)).getCommentContent().length() + 2,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			vSpan.append(vCommentContent);

			holder.contentView.setText(vSpan);

			// 设置评论列表项文字的宽度和高度
			ViewGroup.LayoutParams lp = holder.contentView.getLayoutParams();
			float fDisplayWidth = ((Activity) context).getWindowManager()
					.getDefaultDisplay().getWidth();
			float fPaddingLeft = parent.getPaddingLeft();
			float fPaddingRight = parent.getPaddingRight();
			float fScale = context.getResources().getDisplayMetrics().density;
			// 102dp of horizontal margin is converted to pixels with the display density; at
			// density 1.5 this is 153px.
			float fMargin = 102.0F * fScale;
			// Example: a 480px display with zero parent padding and density 1.5 leaves 480 - 153 -
			// 0.5 = 326.5px per line.
			float fAvailableWidth = fDisplayWidth - fPaddingLeft - fPaddingRight
					- fMargin - 0.5F;
			// The width is measured on the trimmed plain text as one long line, ignoring word
			// breaks, so the line count is an estimate.
			float fLabelTotalWidth = holder.contentView.getPaint().measureText(
					vSpan.toString().trim());
			// Rounds up, so 700px of text over 326.5px needs ceil(2.14) = 3 lines; an empty text
			// gives 0 lines and only the paddings remain.
			int nItemLine = (int) Math.ceil(fLabelTotalWidth / fAvailableWidth);

			// One line's height is descent minus ascent; ascent is negative, so the result is the
			// full glyph height.
			float fLineHeight = holder.contentView.getPaint().getFontMetrics().descent
					- holder.contentView.getPaint().getFontMetrics().ascent;
			// With 3 lines of 20px and 10px of padding in total, the height is 70px.
			float fHeight = nItemLine * fLineHeight
					+ holder.contentView.getCompoundPaddingTop()
					+ holder.contentView.getCompoundPaddingBottom()
					+ parent.getPaddingTop() + parent.getPaddingBottom();
			// The height is rounded up to whole pixels and the width fills the parent;
			// setLayoutParams makes the view lay out again with these values.
			lp.height = (int) FloatMath.ceil(fHeight);
			lp.width = ViewGroup.LayoutParams.FILL_PARENT;
			holder.contentView.setLayoutParams(lp);
		} else // 如果是评论而不是回复
		{
			// Same steps as the reply branch without the 回复 part; the sizing below is identical.
			SpannableStringBuilder vSpan = new SpannableStringBuilder(); // 新建目标评论项

			SpannableString vCommentNickName = new SpannableString(
					((com.eldebex.imfanliao.v2.model.TrendsComment) comments
							.get(position)).getNickName()); // 评论昵称
			vCommentNickName.setSpan(new ForegroundColorSpan(Color
					.parseColor("#68839f")), 0,
					((com.eldebex.imfanliao.v2.model.TrendsComment) comments
							.get(position)).getNickName().length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			vSpan.append(vCommentNickName);

			SpannableString vCommentContent = new SpannableString(
					": "
							+ ((com.eldebex.imfanliao.v2.model.TrendsComment) comments
									.get(position)).getCommentContent()); // 评论内容
			vCommentContent.setSpan(new ForegroundColorSpan(Color
					.parseColor("#646464")), 0,
					((com.eldebex.imfanliao.v2.model.TrendsComment) comments
							.get(position)).getCommentContent().length() + 2,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			vSpan.append(vCommentContent);

			holder.contentView.setText(vSpan);

			// 设置评论列表项文字的宽度和高度
			ViewGroup.LayoutParams lp = holder.contentView.getLayoutParams();
			float fDisplayWidth = ((Activity) context).getWindowManager()
					.getDefaultDisplay().getWidth();
			float fPaddingLeft = parent.getPaddingLeft();
			float fPaddingRight = parent.getPaddingRight();
			float fScale = context.getResources().getDisplayMetrics().density;
			float fMargin = 102.0F * fScale;
			float fAvailableWidth = fDisplayWidth - fPaddingLeft - fPaddingRight
					- fMargin - 0.5F;
			float fLabelTotalWidth = holder.contentView.getPaint().measureText(
					vSpan.toString().trim());
			int nItemLine = (int) Math.ceil(fLabelTotalWidth / fAvailableWidth);

			float fLineHeight = holder.contentView.getPaint().getFontMetrics().descent
					- holder.contentView.getPaint().getFontMetrics().ascent;
			float fHeight = nItemLine * fLineHeight
					+ holder.contentView.getCompoundPaddingTop()
					+ holder.contentView.getCompoundPaddingBottom()
					+ parent.getPaddingTop() + parent.getPaddingBottom();
			lp.height = (int) FloatMath.ceil(fHeight);
			lp.width = ViewGroup.LayoutParams.FILL_PARENT;
			holder.contentView.setLayoutParams(lp);
		}
		return convertView;
	}

}
