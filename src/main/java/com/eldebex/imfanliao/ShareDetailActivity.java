/*
 * Shows one share passed as a serialized CanShare under the "duitangInfo" extra: picture, name
 * texts, avatar, nickname, content, the like, collect and comment counts, and a paged comment
 * list. onCreate fills the views and wires each control to a listener class that receives this
 * activity. Every onResume resets to the first comment page and starts three threads, one for
 * comments and one each for the like and collect status queries, all given the same
 * ShareDetailHandler. The flag, count and record-id fields are package-private so same-package
 * helpers can use them, and the static builders produce the like, favorite, add-friend and delete
 * query strings.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dodowaterfall.widget.ScaleImageView;
import com.example.android.bitmapfun.util.d;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.listview.commentXListView;
import com.eldebex.imfanliao.v2.c.FriendDao;
import com.eldebex.imfanliao.v2.model.CanShare;
import com.eldebex.imfanliao.v2.net.ShareCommentLoader;
import com.eldebex.imfanliao.v2.net.ShareIdThread;
import com.eldebex.imfanliao.v2.net.ShareOperateThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享详细信息页面
 * 
 */

public class ShareDetailActivity extends Activity {

	ProgressDialog progressDialog;
	private SharedPreferences prefs;// 用户信息

	private Button focusButton;// 关注按钮
	CanShare shareInfo;// 分享信息
	private TextView titleView;// 标题文字
	private TextView headerTitleView;
	private TextView resNameView;
	private ImageView avatarView;
	private TextView nickNameView;
	private TextView contentView;
	TextView likeCountView;
	TextView collectCountView;
	private TextView commentCountView;
	int likeCount;
	int collectCount;
	private int commentCount;
    boolean liked;
    boolean collected;

    String userId;// 用户id
	String likeRecordId;// 喜欢记录id
    String collectRecordId;
	// 拖动控制
	private ScrollView scrollView;

	commentXListView commentList;// 评论列表
	ShareDetailAdapter commentAdapter;// 评论适配器

	private Button backButton;
	private ScaleImageView imageView;
	private d imageFetcher;
	/**
	 * pageSize fixes how many comments each request asks for; pageNo is the next page requested
	 * and is reset to 1 on every resume.
	 */
	final private int pageSize = 4;// 一页评论的数目
	int pageNo = 1;// 服务器端评论表页数
	/**
	 * Raw list handed to ShareDetailAdapter in onCreate as its comment data.
	 */
	List comments = new ArrayList();// 评论列表

	// 消息处理
	Handler handler;

	/**
	 * The handler is built in the constructor, so it exists before onResume starts the threads
	 * that are given it.
	 */
	public ShareDetailActivity() {
		handler = new ShareDetailHandler(this);
	}

	// 构建“查询分享对应的评论”接口的URL
	final String buildCommentListUrl() {
		// Sorts by create_time descending; with pageNo 2, for example, the string ends in
		// "&page_size=4&page_no=2".
		StringBuilder url = new StringBuilder(
				"Action=canShareComment&test=eldebex&cmd=search&test=eldebex&copyRightId=2")
				.append("&reply_share_id=")
				.append(shareInfo.getId()).append(
						"&order_by=create_time&is_asc=false&page_size="
								+ pageSize + "&page_no=" + pageNo);
		return url.toString();
	}

	// 构建“删除分享”接口的URL
	static String buildDeleteShareUrl(String id) {
		return "Action=canShareOperate&test=eldebex&cmd=delete&id=" + id + "&test=eldebex&copyRightId=2";
	}

	// 构建“添加关注”接口的URL
	static String buildAddFriendUrl(ShareDetailActivity activity, String friendId) {
		return "Action=userRelation&cmd=add&test=eldebex&copyRightId=2&user_id=" + activity.userId
				+ "&friend_id=" + friendId + "&group_id=0";
	}

	// 根据是否喜欢切换图标
	static void updateLikeIcon(ShareDetailActivity activity) {
		// liked false shows R.drawable.like and true shows like1; the icon only reflects the flag,
		// so liked must be set before calling.
		if (!activity.liked) {
			activity.likeCountView.setCompoundDrawablesWithIntrinsicBounds(
					activity.getResources().getDrawable(R.drawable.like), null, null, null);
		} else {
			activity.likeCountView.setCompoundDrawablesWithIntrinsicBounds(
					activity.getResources().getDrawable(R.drawable.like1), null, null, null);
		}
	}

	// 根据是否收藏切换图标
	static void updateCollectIcon(ShareDetailActivity activity) {
		// Same pattern for collected: mark when false, mark1 when true.
		if (!activity.collected) {
			activity.collectCountView.setCompoundDrawablesWithIntrinsicBounds(
					activity.getResources().getDrawable(R.drawable.mark), null, null, null);
		} else {
			activity.collectCountView.setCompoundDrawablesWithIntrinsicBounds(
					activity.getResources().getDrawable(R.drawable.mark1), null, null, null);
		}
	}

	// 构建“喜欢”接口的URL
	static String buildLikeUrl(ShareDetailActivity activity) {
		// buildLikeUrl sends operate_type 1 and buildFavoriteUrl sends 2, the same values as the
		// two status queries in onResume.
		return "Action=canShareOperate&cmd=add&oprator_id=1&test=eldebex&user_id=" + activity.userId
				+ "&share_id=" + activity.shareInfo.getId() + "&operate_type=1";
	}

	// 构建“收藏”接口的URL
	static String buildFavoriteUrl(ShareDetailActivity activity) {
		return "Action=canShareOperate&cmd=add&oprator_id=1&test=eldebex&user_id=" + activity.userId
				+ "&share_id=" + activity.shareInfo.getId() + "&operate_type=2";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_detail);

		imageFetcher = new d(this, 800);
		
		prefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		userId = prefs.getString("userid", null);

        shareInfo = (CanShare) getIntent().getSerializableExtra("duitangInfo");
		// The three count strings must be plain integers; Integer.parseInt throws
		// NumberFormatException on empty or non-numeric text, which aborts onCreate.
		likeCount = Integer.parseInt(shareInfo.getLikeNum());
		collectCount = Integer.parseInt(shareInfo.getFavoriteNum());
		commentCount = Integer.parseInt(shareInfo.getCommentNum());

		scrollView = (ScrollView) this.findViewById(R.id.scroll);
        scrollView.smoothScrollTo(0, 0);// 将ScrollView滚动到顶部

		focusButton = (Button) this.findViewById(R.id.focus_share);
		// The follow button is hidden on the viewer's own share; the relation check below runs
		// afterwards and can still hide it, since status 0 or 2 overrides VISIBLE.
		if(userId.equals(shareInfo.getUserId())){
			focusButton.setVisibility(View.GONE);
        }else{
        	focusButton.setVisibility(View.VISIBLE);
        }
        focusButton.setOnClickListener(new ShareDetailFriendClickListener(this));
        
    	//判断好友关系
        if (FriendDao.getRelationStatus(ShareDetailActivity.this, userId, shareInfo.getUserId()) == 0) {
    		focusButton.setVisibility(View.GONE);
    	}
        else if (FriendDao.getRelationStatus(ShareDetailActivity.this, userId, shareInfo.getUserId()) == 2) {
        	focusButton.setVisibility(View.GONE);
	    	}
        
		imageView = (ScaleImageView) this.findViewById(R.id.imageView_detail);
        // An empty sharePics string selects the bundled foodimage drawable; otherwise
        // ApiClient.downloadUrl is prefixed to the stored path.
        if(shareInfo.getSharePics().equals("")){
            imageView.setImageResource(R.drawable.foodimage);
        }else {
            // 加载图片
            imageFetcher.a(ApiClient.downloadUrl + shareInfo.getSharePics(),
                    imageView, 798);
        }
		commentList = (commentXListView) this.findViewById(R.id.listView1);

		backButton = (Button) this.findViewById(R.id.back_btn);

		titleView = (TextView) this.findViewById(R.id.textView6);
        titleView.setText(shareInfo.getCanName());

		headerTitleView = (TextView) this.findViewById(R.id.sharedetail_title);
		headerTitleView.setText(shareInfo.getCanName());

		resNameView = (TextView) this.findViewById(R.id.text_resName);
		resNameView.setText(shareInfo.getCanResName());
        
        avatarView = (ImageView) this.findViewById(R.id.image_avatar);
        // A null or empty avatar falls back to the head drawable; otherwise the avatar path is
        // prefixed with ApiClient.downloadUrl.
        if (shareInfo.getAvatar()==null||shareInfo.getAvatar().equals("")) {
        	avatarView.setImageResource(R.drawable.head);
		}else if(shareInfo.getAvatar()!=null){
			//加载头像
			imageFetcher.a(ApiClient.downloadUrl+shareInfo.getAvatar(), avatarView);
		}
        avatarView.setOnClickListener(new ShareDetailLoadClickListener(
    			this));
        
		nickNameView = (TextView) this.findViewById(R.id.text_nick_name);
		nickNameView.setText(shareInfo.getNickName());
        
		contentView = (TextView) this.findViewById(R.id.text_content);
		contentView.setText(shareInfo.getShareContent());

		likeCountView = (TextView) this.findViewById(R.id.textView3);
		// Counts are shown with a leading space, so likeCount 12 displays as " 12人喜欢".
		likeCountView.setText(" " + likeCount + "人喜欢");
		likeCountView.setOnClickListener(new LikeClickListener(this));

		collectCountView = (TextView) this.findViewById(R.id.textView4);
		collectCountView.setText(" " + collectCount + "人收藏");
		collectCountView.setOnClickListener(new FavoriteClickListener(this));

		commentCountView = (TextView) this.findViewById(R.id.textView5);
		commentCountView.setText(" " + commentCount + "人评论");
		commentCountView
				.setOnClickListener(new ShareDetailCommentClickListener(this));
        
		commentAdapter = new ShareDetailAdapter(this, comments);
		commentList.setAdapter(commentAdapter);
		// Both pull-to-load and pull-to-refresh are on, and the list's callbacks go to
		// ShareDetailListListener.
		commentList.setPullLoadEnabled(true);
		commentList.enablePullRefresh();
		commentList.setXListViewListener(new ShareDetailListListener(this));

		imageView.setOnClickListener(new ShareImageClickListener(this));
		backButton.setOnClickListener(new ShareDetailBackClickListener(this));
	}

	// 加载数据
	@Override
	protected void onResume() {
		super.onResume();
		// Resetting pageNo means that returning to this screen reloads from the first comment page
		// instead of continuing where paging stopped.
		pageNo = 1;
		progressDialog = DialogHelper.showCancelableDialog(this, "正在加载数据");
		// The three threads start independently and share one handler, so their replies can arrive
		// in any order.
		new ShareCommentLoader(handler, 10000, buildCommentListUrl()).start();

		// 查询是否喜欢
		new ShareOperateThread(
				handler,
				"Action=canShareOperate&cmd=search&test=eldebex&copyRightId=2&user_id="
						+ userId + "&share_id=" + shareInfo.getId() + "&operate_type=1")
				.start();

		// 查询是否收藏
		new ShareIdThread(handler, "Action=canShareOperate&cmd=search&test=eldebex&copyRightId=2&user_id="
				+ userId + "&share_id=" + shareInfo.getId() + "&operate_type=2")
				.start();
	}

}
