/*
 * Binds a list of Trends items to rows built from three layouts, chosen by info type: text only
 * ("0"), with a picture grid ("1"), and with a link ("2"). Each row is inflated afresh and gets
 * its own listeners, which keep this adapter and reach back into its items, context, handler and
 * user id. The signed-in user's id and nickname are read from preferences once, in the
 * constructor; the id decides whether a row shows its delete control. Comment lists are stretched
 * to fit all their rows, and share times are shown as minutes, hours or days ago.
 */
package service.eldebex.imfanliao.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.image.ImageLoader;
import com.eldebex.imfanliao.v2.model.Trends;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class TrendsAdapter extends BaseAdapter {

	/**
	 * Backing list of Trends objects. The delete, like and profile listeners read it, and the
	 * delete confirmation removes from it directly, so it has to be the same list this adapter
	 * displays.
	 */
	ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Used for inflating, loading preferences and images, and by the listeners to start activities
	 * and show toasts.
	 */
	Context context;
	/**
	 * Not used for drawing here; LikeClickListener hands it on to TrendsOperatePopup.
	 */
	boolean useParentWindow;
	Dialog replyDialog;
	/**
	 * Text of the comment being written; buildAddCommentParams URL-encodes it into the add
	 * request.
	 */
	String commentText;
	private ImageLoader imageLoader;
	private SharedPreferences prefs;
	/**
	 * Both initial values are replaced in the constructor by the stored preferences, which are
	 * null when absent. A null userId matches no trend, so no delete control is shown.
	 */
	String userId = "";
	String nickName = "";
	/**
	 * Created in a field initializer, so it binds to the Looper of the thread that constructs the
	 * adapter. That thread must have a Looper, or the no-argument Handler constructor throws.
	 */
	Handler handler = new MessageHandler(TrendsAdapter.this);
	
	/**
	 * Overwritten by each buildPicItem call with that row's comma-split picture names.
	 */
	String[] picUrls;

	/**
	 * 构造函数
	 */
	public TrendsAdapter(ArrayList items, Context context, boolean useParentWindow) {
		// The caller's list is kept by reference, so changes made through either side are shared.
		this.items = items;
		this.context = context;
		this.useParentWindow = useParentWindow;
		imageLoader = new ImageLoader(context);
		inflater = LayoutInflater.from(context);
		// Private "user" preferences are read here; they must be saved before the adapter is
		// built, because they are not read again.
		prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		this.userId = prefs.getString("userid", null);
		this.nickName = prefs.getString("nick_name", null);
	}

	public final List getItems() {
		return items;
	}

	/**
	 * Swaps the backing list without notifying the view; call notifyDataSetChanged afterwards so
	 * the rows are redrawn.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	/**
	 * getCount
	 */
	public final int getCount() {
		return this.items.size();
	}

	/**
	 * Get item
	 */
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Get id
	 */
	public final long getItemId(int position) {
		// Row ids are just positions, so they shift whenever an item before them is removed.
		return position;
	}
	
	@Override
	public final int getItemViewType(int position) {
		// Maps info type "0", "1" and "2" to view types 0, 1 and 2, and any other value to -1,
		// which getView answers with a null row. A null info type throws here.
		return ((Trends) items.get(position)).getInfoType().equals("0") ? 0 : ((Trends) items.get(position)).getInfoType().equals("1") ? 1 : ((Trends) items.get(position)).getInfoType().equals("2") ? 2 : -1;
	}

	@Override
	public final int getViewTypeCount() {
		// Matches the three layouts getItemViewType can select.
		return 3;
	}
	
	/**
	 * getView
	 */
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is never reused. Each call inflates a new row and builds new listeners, so
		// every listener holds the position the row was bound for.
		if (this.getItemViewType(position) == 0) {
			NoPicViewHolder holder = new NoPicViewHolder(this);
			convertView = inflater.inflate(R.layout.list_trends_no_pic, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_trend_name);
			holder.headImage = (ImageView) convertView.findViewById(R.id.list_trend_head);
			holder.nameText.setOnClickListener(new NoPicNameClickListener(this, position));
			holder.headImage.setOnClickListener(new NoPicHeadClickListener(this, position));
			holder.timeText = (TextView) convertView.findViewById(R.id.list_trend_time);
			holder.deleteText = (TextView) convertView.findViewById(R.id.list_trend_delete);
			holder.likeText = (TextView) convertView.findViewById(R.id.list_trend_like);
			holder.contentText = (TextView) convertView.findViewById(R.id.list_trends_content);
			holder.operateButton = (Button) convertView.findViewById(R.id.list_trends_open_operate);
			holder.commentList = (ListView) convertView.findViewById(R.id.list_trend_comment);
			
			// Avatars load from ApiClient.downloadUrl joined with the stored path. A null or empty
			// path shows the default head drawable instead.
			if (((Trends) items.get(position)).getAvatar() != null && !((Trends) items.get(position)).getAvatar().equals("")) {
				imageLoader.display(ApiClient.downloadUrl + ((Trends) items.get(position)).getAvatar(), holder.headImage);
			} else {
				holder.headImage.setImageResource(R.drawable.head);
			}
			holder.nameText.setText(((Trends) items.get(position)).getNickName());
			// The share time is turned into a relative label against the current clock; see
			// formatTime.
			holder.timeText.setText(formatTime(((Trends) items.get(position)).getShareTime(), System.currentTimeMillis()));
			
			// The delete control is only ever made visible here, so on other users' trends the
			// layout's own default applies.
			if (((Trends) items.get(position)).getUserId().equals(userId)) {
				holder.deleteText.setVisibility(View.VISIBLE);
			}
			
			// The listener is given the trend id rather than the position, and the confirm step
			// matches items by that id.
			holder.deleteText.setOnClickListener(new DeleteClickListener(this, ((Trends) items.get(position)).getId()));
			
			holder.likeText.setText(((Trends) items.get(position)).getLikeUsers());
			
			holder.contentText.setText(((Trends) items.get(position)).getContent());
			
			// The comment list is filled, sized and given listeners only when the trend has
			// comments; otherwise it keeps the layout's defaults.
			if (((Trends) items.get(position)).getCommentsList().size() != 0) {
				holder.commentAdapter = new CommentAdapter(((Trends) items.get(position)).getCommentsList(), context);
				holder.commentList.setAdapter(holder.commentAdapter);
				holder.commentAdapter.notifyDataSetChanged();
				holder.commentList.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除点击后背景
				
				// Sums each comment row's measured height plus one divider, then adds 20 pixels.
				// For example, three rows of 40 pixels with a 1-pixel divider give 3 × 41 + 20 =
				// 143. The list is then tall enough to show all rows without scrolling inside the
				// outer list.
				int totalHeight = 0;
				int adapterCount = holder.commentAdapter.getCount();
				ViewGroup.LayoutParams params = holder.commentList.getLayoutParams(); // listview 自适应
		        for (int i = 0; i < adapterCount; i ++) {
		        	// Each row is built with a null convertView and measured unconstrained, so its
		        	// height comes from its content alone.
		        	View listItem = holder.commentAdapter.getView(i, null, holder.commentList);
		        	listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		        	totalHeight += listItem.getMeasuredHeight() + holder.commentList.getDividerHeight();
		        }
		        params.height = totalHeight + 20;
		        // The width fills the parent and the height is fixed from the sum above.
		        params.width = ViewGroup.LayoutParams.FILL_PARENT;
		        holder.commentList.setLayoutParams(params);
				
			    holder.commentList.setOnItemClickListener(new ReplyItemClickListener(this, position));
			    holder.commentList.setOnItemLongClickListener(new CommentLongClickListener(this));
			}
			
			// The like button listener keeps the button itself so the popup can be anchored to it.
			holder.operateButton.setOnClickListener(new LikeClickListener(this, holder.operateButton, position));
		} else if (this.getItemViewType(position) == 1) {
			// Picture and link rows are built by their own methods, which follow the same steps as
			// the text-only row.
			convertView = buildPicItem(position);
		} else if (this.getItemViewType(position) == 2) {
			convertView = buildTransmitItem(position);
		} else {
			// Unknown info types produce no view at all.
			convertView = null;
		}
		
		return convertView;
	}

	/**
	 * Builds a picture row: the same header, delete, like, content and comment handling as a
	 * text-only row, plus a grid of the trend's pictures.
	 */
	private View buildPicItem(int position) {
		PicViewHolder holder = new PicViewHolder(this);
		View view = inflater.inflate(R.layout.list_trends_pic, null);
		holder.nameText = (TextView) view.findViewById(R.id.list_trends_pic_name);
		holder.headImage = (ImageView) view.findViewById(R.id.list_trends_pic_head);
		
		holder.nameText.setOnClickListener(new PicNameClickListener(this, position));
		holder.headImage.setOnClickListener(new PicHeadClickListener(this, position));
		
		holder.timeText = (TextView) view.findViewById(R.id.list_trends_pic_time);
		// The delete control uses the same view id as in the text-only layout.
		holder.deleteText = (TextView) view.findViewById(R.id.list_trend_delete);
		holder.likeText = (TextView) view.findViewById(R.id.list_trends_pic_like);
		holder.contentText = (TextView) view.findViewById(R.id.list_trends_pic_content);
		holder.operateButton = (Button) view.findViewById(R.id.list_trends_pic_open_operate);
		holder.picGrid = (GridView) view.findViewById(R.id.list_trends_pic_grid);
		holder.commentList = (ListView) view.findViewById(R.id.list_trend_pic_comment);
		
		if (((Trends) items.get(position)).getAvatar() != null && !((Trends) items.get(position)).getAvatar().equals("")) {
			imageLoader.display(ApiClient.downloadUrl + ((Trends) items.get(position)).getAvatar(), holder.headImage);
		} else {
			holder.headImage.setImageResource(R.drawable.head);
		}
		holder.nameText.setText(((Trends) items.get(position)).getNickName());
		holder.timeText.setText(formatTime(((Trends) items.get(position)).getShareTime(), System.currentTimeMillis()));
		
		if (((Trends) items.get(position)).getUserId().equals(userId)) {
			holder.deleteText.setVisibility(View.VISIBLE);
		}
		
		holder.deleteText.setOnClickListener(new DeleteClickListener(this, ((Trends) items.get(position)).getId()));
		
		holder.likeText.setText(((Trends) items.get(position)).getLikeUsers());
		
		holder.contentText.setText(((Trends) items.get(position)).getContent());
		
		// Fresh per row, because it also becomes the grid's tag and the list that
		// PicGridItemClickListener reads.
		List list = new ArrayList();
		list.clear();
		// Picture names are split on commas: "a.jpg,b.jpg" gives two entries. An empty string
		// still yields one empty entry, and a null value throws.
		picUrls = ((Trends) items.get(position)).getPics().split(",");
        for (int i = 0; i < picUrls.length; i ++) {
        	list.add(picUrls[i]);
        }
		holder.picAdapter = new PicGridAdapter(context, list);
		holder.picGrid.setAdapter(holder.picAdapter);
		// PicGridItemClickListener reads this tag, so the tag has to hold the same list the grid
		// shows.
		holder.picGrid.setTag(list);
		holder.picAdapter.notifyDataSetChanged();
		holder.picGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除点击后背景
		
		// Layout heights are in pixels. Up to four pictures get 120, and more get 250; for
		// example, 5 pictures give 250.
		ViewGroup.LayoutParams params = holder.picGrid.getLayoutParams();  //动态设置GridView高度
        int size = picUrls.length;
        if (size <= 4) {
        	params.height = 120;
        } else {
        	params.height = 250;
        }
        params.width = ViewGroup.LayoutParams.FILL_PARENT;
        holder.picGrid.setLayoutParams(params);
        
        // The listener receives the picture count and list, but it opens the viewer using the
        // grid's tag.
        holder.picGrid.setOnItemClickListener(new PicGridItemClickListener(this, size, list));
		
		if (((Trends) items.get(position)).getCommentsList().size() != 0) {
			holder.commentAdapter = new CommentAdapter(((Trends) items.get(position)).getCommentsList(), context);
			holder.commentList.setAdapter(holder.commentAdapter);
			holder.commentAdapter.notifyDataSetChanged();
			holder.commentList.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除点击后背景
			
			int totalHeight = 0;
			int adapterCount = holder.commentAdapter.getCount();
			ViewGroup.LayoutParams listParams = holder.commentList.getLayoutParams(); // listview 自适应
	        for (int i = 0; i < adapterCount; i ++) {
	        	View listItem = holder.commentAdapter.getView(i, null, holder.commentList);
	        	listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	        	totalHeight += listItem.getMeasuredHeight() + holder.commentList.getDividerHeight();
	        }
	        listParams.height = totalHeight + 20;
	        listParams.width = ViewGroup.LayoutParams.FILL_PARENT;
	        holder.commentList.setLayoutParams(listParams);
			
		    holder.commentList.setOnItemClickListener(new ReplyItemClickListener(this, position));
		    holder.commentList.setOnItemLongClickListener(new CommentLongClickListener(this));
		}
		
		holder.operateButton.setOnClickListener(new LikeClickListener(this, holder.operateButton, position));
		
		return view;
	}
	
	/**
	 * Builds a link row: the same header, delete, like, content and comment handling as a
	 * text-only row, plus a tappable link area showing the trend's URL.
	 */
	private View buildTransmitItem(final int position) {
		TransmitViewHolder holder = new TransmitViewHolder(this);
		View view = inflater.inflate(R.layout.list_trends_transmit, null);
		holder.nameText = (TextView) view.findViewById(R.id.list_trend_name);
		holder.headImage = (ImageView) view.findViewById(R.id.list_trend_head);
		
		holder.nameText.setOnClickListener(new TransmitNameClickListener(this, position));
		holder.headImage.setOnClickListener(new TransmitHeadClickListener(this, position));
		
		holder.timeText = (TextView) view.findViewById(R.id.list_trend_time);
		holder.deleteText = (TextView) view.findViewById(R.id.list_trend_delete);
		holder.likeText = (TextView) view.findViewById(R.id.list_trend_like);
		holder.linkLayout = (LinearLayout) view.findViewById(R.id.list_trends_link_layout);
		holder.linkText = (TextView) view.findViewById(R.id.list_trends_link);
		holder.contentText = (TextView) view.findViewById(R.id.list_trends_content);
		holder.operateButton = (Button) view.findViewById(R.id.list_trends_open_operate);
		holder.commentList = (ListView) view.findViewById(R.id.list_trend_comment);
		
		if (((Trends) items.get(position)).getAvatar() != null && !((Trends) items.get(position)).getAvatar().equals("")) {
			imageLoader.display(ApiClient.downloadUrl + ((Trends) items.get(position)).getAvatar(), holder.headImage);
		} else {
			holder.headImage.setImageResource(R.drawable.head);
		}
		holder.nameText.setText(((Trends) items.get(position)).getNickName());
		holder.timeText.setText(formatTime(((Trends) items.get(position)).getShareTime(), System.currentTimeMillis()));
		
		if (((Trends) items.get(position)).getUserId().equals(userId)) {
			holder.deleteText.setVisibility(View.VISIBLE);
		}
		
		holder.deleteText.setOnClickListener(new DeleteClickListener(this, ((Trends) items.get(position)).getId()));
		
		holder.likeText.setText(((Trends) items.get(position)).getLikeUsers());
		
		// The trend's URL is shown in the link text view.
		holder.linkText.setText(((Trends) items.get(position)).getUrl());
		
		// LinkClickListener is given the TextView rather than the URL string, so it acts on
		// whatever the view shows when clicked.
		holder.linkLayout.setOnClickListener(new LinkClickListener(this, holder.linkText));
		
		holder.contentText.setText(((Trends) items.get(position)).getContent());
		
		if (((Trends) items.get(position)).getCommentsList().size() != 0) {
			holder.commentAdapter = new CommentAdapter(((Trends) items.get(position)).getCommentsList(), context);
			holder.commentList.setAdapter(holder.commentAdapter);
			holder.commentAdapter.notifyDataSetChanged();
			holder.commentList.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除点击后背景
			
			int totalHeight = 0;
			int adapterCount = holder.commentAdapter.getCount();
			ViewGroup.LayoutParams params = holder.commentList.getLayoutParams(); // listview 自适应
	        for (int i = 0; i < adapterCount; i ++) {
	        	View listItem = holder.commentAdapter.getView(i, null, holder.commentList);
	        	listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	        	totalHeight += listItem.getMeasuredHeight() + holder.commentList.getDividerHeight();
	        }
	        params.height = totalHeight + 20;
	        params.width = ViewGroup.LayoutParams.FILL_PARENT;
	        holder.commentList.setLayoutParams(params);
			
		    holder.commentList.setOnItemClickListener(new ReplyItemClickListener(this, position));
		    holder.commentList.setOnItemLongClickListener(new CommentLongClickListener(this));
		}
		
		holder.operateButton.setOnClickListener(new LikeClickListener(this, holder.operateButton, position));
		
		return view;
	}
	
	// 删除评论的请求参数
	static String buildDeleteCommentParams(String commentId) {
		// Only the comment id varies between requests, and it is joined into the request without
		// encoding.
		return "Action=canUserShareComment&cmd=delete&test=eldebex&id=" + commentId + "&copyRightId=2";
	}
	
	// 发表评论的请求参数
	static String buildAddCommentParams(TrendsAdapter adapter, String shareId, String commentId) {
		// Only the comment text is URL-encoded, using the platform default charset. The user id,
		// share id and reply comment id are joined in unchanged, and a null userId appears as
		// "null".
		return "Action=canUserShareComment&cmd=add&test=eldebex&user_id=" + adapter.userId + "&content=" + URLEncoder.encode(adapter.commentText)
				+ "&reply_share_id=" + shareId + "&copyRightId=2&reply_comment_id=" + commentId;
	}
	
	/**
	 * Turns a share time string into a relative label measured against now, in milliseconds.
	 */
	private static String formatTime(String time, long now) {
		// The last two characters are dropped, and the rest must match the pattern exactly. The
		// input needs at least two characters, or substring throws.
		String dateStr = time.substring(0, time.length() - 2);
		// Parsing uses the device's default time zone, so the stored times are read as local
		// times.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long start = 0;
		try {
			// If parsing fails, the trace is printed and start stays 0, so the duration counts
			// from the epoch.
			start = format.parse(dateStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Times in the future are clamped to zero and shown as "0分钟前".
		long duration = now - start >= 0 ? now - start : 0;
		long min = duration / (1000 * 60);
		long hour = duration / (1000 * 60 * 60);
		long day = duration / (1000 * 60 * 60 * 24);
		
		// The smallest fitting unit is chosen, rounding down: 59 minutes gives "59分钟前", 90 minutes
		// gives "1小时前", and 30 hours gives "1天前".
		return min < 60 ? min + "分钟前" : hour < 24 ? hour + "小时前" : day + "天前";
	} 
}
