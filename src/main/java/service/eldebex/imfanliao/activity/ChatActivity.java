/*
 * Runs a one-to-one chat screen between the user stored in the "user" preferences and the receiver
 * named in the launching intent. onCreate loads the newest page of stored messages from
 * ChatDatabase into messages, queues this user's pending rows for resending on a single-thread
 * executor, and wires the emoji, "more" and voice panels. A pull on the list calls onRefresh,
 * which prepends the next older page. A picked or captured photo is shrunk, written as a JPEG,
 * handed to an upload thread and previewed through chatHandler. Static fields such as pageNumber,
 * lastSentTime, selectedImagePaths and sendExecutor are shared by every instance of this activity.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.buihha.audiorecorder.c;
import com.eldebex.imfanliao.ImageUtils;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.image.ImageLoader2;
import com.eldebex.imfanliao.listview.ListViewListener;
import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.network.PagedListThread;
import com.eldebex.imfanliao.v2.application.ExpressionResources;
import com.eldebex.imfanliao.v2.c.ChatDatabase;
import com.eldebex.imfanliao.v2.model.AddressInfo;
import com.eldebex.imfanliao.v2.net.ImageUploadThread;
import com.eldebex.imfanliao.v2.net.UpdateTimeThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements ListViewListener so the XListView can call back into onRefresh and onLoadMore; only
 * onRefresh does any work.
 */
public class ChatActivity extends Activity implements ListViewListener {
	
	/**
	 * Built in a field initializer, so it exists before onCreate runs; onActivityResult sends it
	 * what=4 messages carrying a preview bitmap and passes it to ImageUploadThread with code
	 * 10004.
	 */
	private Handler chatHandler = new ChatHandler(this);
	boolean voiceShown;
	Button recordButton;
	ChatAdapter adapter;
	/**
	 * One player is reused for every clip that playMusic opens, and onDestroy releases it.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	private SharedPreferences prefs;
	private View moreView; 
	private GridView attachGrid;
	GridView firstGiftGrid;
	GridView moreGrid2;
	GridView moreGrid3;
	GridView moreGrid4;
	/**
	 * Rows per database page, used for the first load in onCreate and for every onRefresh; with 12
	 * messages shown, the next refresh asks for offset 12 and limit 12.
	 */
	private int pageLimit = 12;
	XListView listView;
	
	ImageLoader2 imageLoader;
	ViewPager expressionPager;
	LinearLayout pageSelectLayout;
	ImageView expressionDot1;
	ImageView expressionDot2;
	ImageView expressionDot3;
	ImageView expressionDot4;
	InputMethodManager inputMethodManager;
	ViewPager giftPager;
	
	ArrayList expressionViews;
	ArrayList moreViews;  //更多里面的
    private GridView expressionGrid1;
	GridView expressionGrid2;
	GridView expressionGrid3;
	GridView expressionGrid4;
	/**
	 * Index-aligned with moreLabels; initMorePages reads only indexes 0 and 1 of both arrays.
	 */
	private int[] moreIcons = {R.drawable.sendfromcarmel_03, R.drawable.sendtakepictue,R.drawable.sendgift,	R.drawable.sendmore};
	private String[] moreLabels = { "相册", "拍照", "礼物", ""};

	String[] emojiNames;
	int[] expressionIcons1;
	String[] expressionNames1;
	int[] expressionIcons2;
	String[] expressionNames2;
	int[] expressionIcons3;
	String[] expressionNames3;
	View rootView;
	Dialog recordDialog;
	String userAvatar;
	LayoutInflater inflater;
	
	boolean emojiShown;
	
	ImageView giftDot1;
	ImageView giftDot2;
	ImageView giftDot3;
	ImageView giftDot4;
	LinearLayout pageSelectGift;
	boolean moreShown;
	int[] emojiIcons;
	EditText inputEdit;	
	
	/**
	 * Recordings shorter than this, in seconds, are reported as too short.
	 */
	static int minRecordSeconds = 1;	
	static int maxRecordSeconds = 60;	
	/**
	 * Holds one of STATE_IDLE (0), STATE_RECORDING (1) or STATE_STOPPING (2); it is static, so
	 * every instance of the activity shares it.
	 */
	static int recordState = 0;
	
	String messageText; 
	/**
	 * Uses the same action as the filter registered in onCreate, so a broadcast of this intent
	 * matches syncReceiver.
	 */
	Intent progressIntent = new Intent("com.example.communication.RECEIVER");
	static int STATE_RECORDING = 1;
	static int STATE_STOPPING =  2;
	/**
	 * Filled with the newest page in onCreate and grown at index 0 by onRefresh; its size is the
	 * offset of the next page to load.
	 */
	List messages = new ArrayList();
	ImageView moreBtn;
	private ImageView emotionBtn;
	ImageView voiceToggleBtn;
	Uri imageUri;
	
	private TextView titleView;
	Button sendButton;
	Button backButton;
	String userId;
	String userName;
	RelativeLayout topLayout;
	String receiverNickname;

	private MessageSyncReceiver syncReceiver;
	String receiverId;
	String receiverAvatar;
	
	
	private ImageView recordIcon;
	/**
	 * Keeps its "0" default when the conversation has no stored rows; onRefresh never changes it.
	 */
	String maxMessageId = "0";
	
	static int STATE_IDLE = 0; 
	private Thread recordThread;
	
	/**
	 * Static level that updateRecordIcon maps to an animation frame; any value up to 34.2 shows
	 * the first frame.
	 */
	static double soundLevel = 0;
	static float elapsedSeconds = 0;
	
	/**
	 * Written from column 13 of each row read in onCreate and onRefresh, so it ends with the value
	 * from the last row a cursor returned.
	 */
	static String lastSentTime;
	
	/**
	 * Set back to 1 in onCreate before the first PagedListThread request, and by resetPageNumber.
	 */
	static int pageNumber = 1;
	
	/**
	 * Cleared at the start of every onActivityResult, so after a photo is prepared it holds just
	 * that photo's path when handed to ImageUploadThread.
	 */
	public static List selectedImagePaths = new ArrayList();
	
	String uploadedImageId;
	String currentPath = null;
	String voiceFileName;
	String voiceFilePath;
	List imageList = new ArrayList();
	List voiceList = new ArrayList();
	ProgressDialog progressDialog;
	
	c audioRecorder;
	
	/**
	 * A single worker runs the resends queued in onCreate one at a time, in the order they were
	 * submitted; being static, it is shared by all instances and outlives any one activity.
	 */
	public static ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
	
	Handler handler = new SendResultHandler(this);
	List giftList = new ArrayList();
	List resultList = new ArrayList();
	String selectedGiftRecordId;
	String selectedGiftId;
	

	// 播放语音，正在播放时再次调用则停止
	void playMusic(String path) {
		try {
			if (this.mediaPlayer.isPlaying()) {
				this.mediaPlayer.stop();
			} else {
				this.mediaPlayer.reset();
				FileInputStream stream = new FileInputStream(new File(path));
				try {
					// Closing the stream right after this call is allowed because MediaPlayer
					// keeps its own duplicate of the descriptor, and the caller owns the original.
					this.mediaPlayer.setDataSource(stream.getFD());
				} finally {
					stream.close();
				}
				// prepare is synchronous and blocks the calling thread until the clip is ready;
				// start is only valid after it.
				this.mediaPlayer.prepare();
				this.mediaPlayer.start();
				// The completion listener is replaced with a fresh one on every play.
				this.mediaPlayer.setOnCompletionListener(new ChatPlayCompletionListener(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same reset that onCreate performs before requesting the first page.
	 */
	static void resetPageNumber() {
		pageNumber = 1;
	}

	/**
	 * The stream is closed in finally even when decoding throws OutOfMemoryError, which lets
	 * onActivityResult retry by opening a fresh stream. Null options decode at full size,
	 * BitmapFactory returns null for data it cannot decode, and an IOException from close is
	 * printed without replacing the result.
	 */
	private static Bitmap decodeAndClose(InputStream in, Options options) {
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity);
		
		this.inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        audioRecorder = new c();
		try {
			// a() is called once per activity, and any failure is printed so that setting up the
			// screen continues.
			audioRecorder.a();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		inflater = LayoutInflater.from(this);
		this.listView = (XListView) findViewById(R.id.list_chat);
		this.listView.setPullLoadEnabled(true);
		listView.setXListViewListener(this);
		listView.setFooterVisibility(View.GONE);
        // With the refresh time hidden, the header shows a fixed loading message instead.
        listView.showRefreshTime = false;
        listView.headerTimeView.setText("正在加载，请稍候");

		titleView = (TextView) findViewById(R.id.detail_title);

		
		Intent intentResult = this.getIntent();

		// The extras must use these exact keys; the nickname is trimmed at once, so the launching
		// intent has to supply it.
		receiverId = intentResult.getStringExtra("receviceid");
		receiverAvatar = intentResult.getStringExtra("receviceavatar");
		receiverNickname = intentResult.getStringExtra("recevicenickname");
		
		titleView.setText(receiverNickname.trim());
		
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		userName = prefs.getString("username", null);
		// userId is the sender side of every query below and the value that pending rows are
		// compared against before resending.
		userId = prefs.getString("userid", null);     //ID
		this.userAvatar=prefs.getString("avatar", null);
		
		syncReceiver = new MessageSyncReceiver(this );
		IntentFilter receiverFilter = new IntentFilter();
		receiverFilter.addAction("com.example.communication.RECEIVER");
		// Registered here and unregistered in onDestroy; the two calls must stay paired, because
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered.
		registerReceiver(syncReceiver, receiverFilter);

		
		this.messages.clear();
		// getInstance is called with this context before the static query methods are used; its
		// return value is not kept.
		ChatDatabase.getInstance(this);
		// Loads the newest page of this conversation: offset 0, at most pageLimit rows. With no
		// rows, messages stays empty and maxMessageId keeps its "0" default.
		Cursor lastPageCursor = ChatDatabase.queryMessagesPage(this.userId, receiverId, 0, pageLimit);
		// If the query returns rows R1, R2, R3, then R3 is added first, followed by R2 and R1, so
		// messages becomes [R3, R2, R1] and R1 sits at the bottom of the list.
		if (lastPageCursor.getCount() > 0)
		{
			// The cursor is read from its last row back to its first, so messages ends up in
			// the reverse of the query order. onRefresh relies on this by inserting older rows at
			// index 0.
			lastPageCursor.moveToLast();
			AddressInfo message = new AddressInfo();
			// maxMessageId is overwritten on every row, so after the loop it holds column 0 of the
			// cursor's first row, the newest message shown.
			maxMessageId = lastPageCursor.getString(0);

			// Columns 4, 5, 9, 10 and 11 are not read; column 13 feeds both setContactName and
			// lastSentTime.
			message.setProvince(lastPageCursor.getString(0));
			message.setCity(lastPageCursor.getString(1));
			message.setZipCode(lastPageCursor.getString(2));
			message.setStreet(lastPageCursor.getString(3));
			message.setDistrict(lastPageCursor.getString(6));
			message.setLatitude(lastPageCursor.getString(7));
			message.setDetailAddress(lastPageCursor.getString(8));
			message.setPhone(lastPageCursor.getString(12));
			message.setContactName(lastPageCursor.getString(13));
			// lastSentTime is overwritten on every row, so after the loop it holds column 13 of
			// the cursor's first row.
			lastSentTime = lastPageCursor.getString(13);
			messages.add(message);
			// moveToPrevious returns false once the cursor passes the first row, which ends the
			// loop after R1 has been added.
			while (lastPageCursor.moveToPrevious())
			{
				AddressInfo previousMessage = new AddressInfo();
				previousMessage.setProvince(lastPageCursor.getString(0));
				previousMessage.setCity(lastPageCursor.getString(1));
				previousMessage.setZipCode(lastPageCursor.getString(2));
				previousMessage.setStreet(lastPageCursor.getString(3));
				previousMessage.setDistrict(lastPageCursor.getString(6));
				previousMessage.setLatitude(lastPageCursor.getString(7));
				previousMessage.setDetailAddress(lastPageCursor.getString(8));
				previousMessage.setPhone(lastPageCursor.getString(12));
				previousMessage.setContactName(lastPageCursor.getString(13));
				lastSentTime = lastPageCursor.getString(13);
				maxMessageId = lastPageCursor.getString(0);
				messages.add(previousMessage);
			}
		}
		lastPageCursor.close();
		
		adapter = new ChatAdapter(this);
		listView.setAdapter(adapter);
		// Scrolls to the last adapter position so the newest message is in view; for 12 rows that
		// is position 11.
		listView.setSelection(adapter.getCount() - 1); 
		this.listView.setOnItemLongClickListener(new MessageLongClickListener(this));

		this.inputEdit = (EditText) this.findViewById(R.id.textView1);
		this.emotionBtn = (ImageView) this.findViewById(R.id.emotion_btn); 
		this.moreBtn = (ImageView) this.findViewById(R.id.chatting_more_btn);
		this.moreBtn.setOnClickListener(new MorePanelClickListener(this));                 
		this.emotionBtn.setOnClickListener(new EmojiPanelClickListener(this));
		this.pageSelectLayout = (LinearLayout) findViewById(R.id.page_select); 
		this.expressionDot1 = (ImageView) findViewById(R.id.page0_select);
		expressionDot2 = (ImageView) findViewById(R.id.page1_select);
		expressionDot3 = (ImageView) findViewById(R.id.page2_select);
		expressionDot4 = (ImageView) findViewById(R.id.page3_select);
		this.pageSelectGift = (LinearLayout) findViewById(R.id.page_selectgift); 
		this.giftDot1 = (ImageView) findViewById(R.id.page0_selectgift);
		giftDot2 = (ImageView) findViewById(R.id.page1_selectgift);
		giftDot3 = (ImageView) findViewById(R.id.page2_selectgift);
		giftDot4 = (ImageView) findViewById(R.id.page3_selectgift);
		inputEdit.setOnTouchListener(new InputFocusTouchListener(this));

		this.expressionPager = (ViewPager) findViewById(R.id.viewpager); 
		this.giftPager = (ViewPager) findViewById(R.id.viewpagergift);
		
		
		this.emojiIcons = ExpressionResources.emojiIcons;
		this.emojiNames = ExpressionResources.emojiNames;
		this.expressionIcons1 = ExpressionResources.giftIcons;
		this.expressionNames1 = ExpressionResources.giftNames;
		this.expressionIcons2 = ExpressionResources.giftIcons2;
		this.expressionNames2 = ExpressionResources.giftNames2;
		this.expressionIcons3 = ExpressionResources.giftIcons3;
		this.expressionNames3 = ExpressionResources.giftNames3;
		
		this.rootView =findViewById(R.id.activityRoot);
		
		// The listener runs after every layout pass of the root view, not just once.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
	    
		pageNumber = 1;
		// Results arrive on chatMessageHandler, which already exists because field initializers
		// run when the activity is constructed, before onCreate.
		new PagedListThread(chatMessageHandler, "8", "0", 27, pageNumber).start();
		
		//待发送的消息，再次发送
		this.sendButton = (Button)this.findViewById(R.id.button1);
		// Rows with status "1" are queued outgoing messages. Only rows whose column 6 equals
		// userId are resent, and rows from the other party are left as they are.
		Cursor pendingMessages = ChatDatabase.queryMessagesByStatus(userId, this.receiverId,"1");
		if (pendingMessages.getCount() > 0)
		{
			while (pendingMessages.moveToNext())
			{
				if (pendingMessages.getString(6).equals(this.userId))
				{
					
					// The thread receives columns 1, 6 and 0 of the row plus "2", and runs later
					// on sendExecutor, after onCreate has moved on.
					UpdateTimeThread messageSend = new UpdateTimeThread(pendingMessages.getString(1), pendingMessages.getString(6), pendingMessages.getString(0), "2");
					sendExecutor.execute(messageSend);
					// The row is marked "2" as soon as it is queued, before the executor runs it,
					// so reopening the screen will not pick up the same row again.
					ChatDatabase.updateSuccess(pendingMessages.getString(0), "2");
				}
			}
		}
		pendingMessages.close();
		this.sendButton.setOnClickListener(new SendMessageClickListener(this));
		
		this.backButton = (Button)this.findViewById(R.id.btn_back);
		this.topLayout = (RelativeLayout)this.findViewById(R.id.top_layout);
		// The back action is attached to the whole top layout; backButton itself gets no listener
		// here.
		this.topLayout.setOnClickListener(new ChatBackListener(this));
		
		this.inputEdit.addTextChangedListener(new ChatTextWatcher(this));
		imageLoader = new ImageLoader2(this);
		
		this.voiceToggleBtn = (ImageView) this.findViewById(R.id.ivPopUp);
		this.recordButton = (Button) this.findViewById(R.id.btn_rcd);
		
		this.recordButton.setOnTouchListener(new VoiceRecordTouchListener(this));
		voiceToggleBtn.setOnClickListener(new ChatToggleListener(this));
		
		this.initExpressionPages();
		this.initMorePages();
		
	}
	
	 /**
	  * Builds four pages, of which only the first gets an adapter and a click listener here. The
	  * first page reads emojiIcons[0..23], so emojiIcons needs at least 24 entries or this throws
	  * ArrayIndexOutOfBoundsException.
	  */
	 private void initExpressionPages() {
	        LayoutInflater inflater = LayoutInflater.from(this);
	        expressionViews = new ArrayList();
	        expressionGrid1 = (GridView) inflater.inflate(R.layout.grid1, null);
	        
	    	List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();  //新集合
	    	for (int i = 0; i < 24; i++) { //先复写一遍24个表情
	    		Map<String, Object> listItem = new HashMap<String, Object>();
	    		listItem.put("image", this.emojiIcons[i]);
	    		listItems.add(listItem);
	    	}

	    	// Each map's "image" value is bound to R.id.image in one singleexpression cell.
	    	SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems, R.layout.singleexpression,
	    			new String[] { "image" }, new int[] {R.id.image });
	    	this.expressionGrid1.setAdapter(simpleAdapter);
	    	this.expressionGrid1.setOnItemClickListener(new EmojiItemClickListener(this));
	    	expressionViews.add(expressionGrid1);
	        
	        expressionGrid2 = (GridView) inflater.inflate(R.layout.grid2, null);
	        expressionViews.add(expressionGrid2);
	        
	        expressionGrid3 = (GridView) inflater.inflate(R.layout.grid3, null);
	        expressionViews.add(expressionGrid3);  //四个表情分四页显示的
	        
	        expressionGrid4 = (GridView) inflater.inflate(R.layout.grid4, null);
	        expressionViews.add(expressionGrid4);

	        ChatPagerAdapter mPagerAdapter= new ChatPagerAdapter(this);
	        expressionPager.setAdapter(mPagerAdapter);
            expressionPager.setOnPageChangeListener(new ExpressionPageChangeListener(this));
	    }
	    

	    /**
	     * Page one is moreView, which holds two grids, gird1 and gird2; only gird1 is filled here,
	     * with the album and camera entries taken from indexes 0 and 1.
	     */
	    private void initMorePages() {
	        LayoutInflater inflater = LayoutInflater.from(this);
	        moreViews = new ArrayList(); 
	        moreView = inflater.inflate(R.layout.moregird1, null);
            this.attachGrid = (GridView) moreView.findViewById(R.id.gird1);
            this.firstGiftGrid = (GridView) moreView.findViewById(R.id.gird2);
	        
	    	List<Map<String, Object>> attachItems = new ArrayList<Map<String, Object>>();
	    	for (int i = 0; i < 2; i++) {  //只显示两个
	    		Map<String, Object> listItem = new HashMap<String, Object>();
	    		listItem.put("image", this.moreIcons[i]);
	    		listItem.put("text", this.moreLabels[i]);
	    		attachItems.add(listItem); 
	    	}
	    
	    	SimpleAdapter attachAdapter = new SimpleAdapter(this, attachItems, R.layout.chat_more_item,
	    			new String[] { "image", "text" }, new int[] { R.id.iv_image, R.id.tx_text});
	    	 this.attachGrid.setAdapter(attachAdapter);
	    	 this.attachGrid.setOnItemClickListener(new ChatAttachItemListener(this));

	        moreGrid2 = (GridView) inflater.inflate(R.layout.moregird2, null);
	        moreGrid3 = (GridView) inflater.inflate(R.layout.moregird3, null);
	        moreGrid4 = (GridView) inflater.inflate(R.layout.moregird4, null);
	        // The pager shows these four views in the order they are added here.
	        moreViews.add(moreView);
	        moreViews.add(moreGrid2);
	        moreViews.add(moreGrid3);
	        moreViews.add(moreGrid4);
	        
	        ChatFacePagerAdapter morePagerAdapter = new ChatFacePagerAdapter(this);  //一共四页
	        giftPager.setAdapter(morePagerAdapter);
	        giftPager.setOnPageChangeListener(new GiftPageChangeListener(this));  
	  
	    }
	  
		
	   	Handler chatMessageHandler = new ChatMessageHandler(this);
	   

      /**
       * Every thread that startRecordThread creates runs this same runnable instance.
       */
      private Runnable recordTimerRunnable = new RecordTimerRunnable(this);
      
		 @Override
		    public final void onRefresh() {
			 

			 //这段代码的功能是（列表上拉刷新时的）调取指定用户的消息数（一页12个）

		        ChatDatabase.getInstance(this);
				// The offset messages.size() skips the rows already shown. If 12 are shown, rows
				// 12 to 23 come back; row 12 is inserted at index 0 first, then row 13 pushes it
				// down, and so on, so row 23 ends at the top and row 12 at index 11. That keeps
				// the order onCreate set up. An empty cursor leaves the list unchanged, but the
				// refresh is still stopped.
				Cursor pageCursor = ChatDatabase.queryMessagesPage(this.userId, this.receiverId, messages.size(), pageLimit);
				AddressInfo message = new AddressInfo();
				while (pageCursor.moveToNext())
				{
					AddressInfo moreMessage = new AddressInfo();
					moreMessage.setProvince(pageCursor.getString(0));
					moreMessage.setCity(pageCursor.getString(1));
					moreMessage.setZipCode(pageCursor.getString(2));
					moreMessage.setStreet(pageCursor.getString(3));
					moreMessage.setDistrict(pageCursor.getString(6));
					moreMessage.setLatitude(pageCursor.getString(7));
					moreMessage.setDetailAddress(pageCursor.getString(8));
					moreMessage.setPhone(pageCursor.getString(12));
					moreMessage.setContactName(pageCursor.getString(13));
					lastSentTime = pageCursor.getString(13);
					messages.add(0, moreMessage);
				}
				pageCursor.close();
				
				// The adapter must be told after the list has changed, or the new rows will not
				// appear.
				adapter.notifyDataSetChanged();
			       
		        // Both the header and footer states are ended, whichever one started the refresh.
		        this.listView.stopRefresh();
		        this.listView.stopLoadMore();
		    }

		    @Override
		    public final void onLoadMore() {
		        
		    }
		    
		    /**
		     * In voice mode the record button replaces the text field and the toggle shows
		     * chat_pen_style; otherwise the toggle shows chat_voice_style.
		     */
		    public final void setVoicePanelVisible(boolean isVoiceMode) {
			if (isVoiceMode) {
				this.recordButton.setVisibility(View.VISIBLE);
				this.inputEdit.setVisibility(View.GONE);
				this.voiceToggleBtn.setImageResource(R.drawable.chat_pen_style);
			} else {
				this.recordButton.setVisibility(View.GONE);
				this.inputEdit.setVisibility(View.VISIBLE);
				this.voiceToggleBtn.setImageResource(R.drawable.chat_voice_style);
			}
		}
        /**
         * Shows or hides the expression pager together with its page dots; when shown, the button
         * takes the same pen drawable as voice mode.
         */
        public final void setEmojiPanelVisible(boolean visible)
  	    {  
        		
    		if (visible)
    		{   
    	
    			this.expressionPager.setVisibility(View.VISIBLE);
    			this.pageSelectLayout.setVisibility(View.VISIBLE);
    			this.emotionBtn.setImageResource(R.drawable.chat_pen_style);
    		}
    		else 
    		{
    			this.expressionPager.setVisibility(View.GONE);
    			this.pageSelectLayout.setVisibility(View.GONE);
    			this.emotionBtn.setImageResource(R.drawable.chatting_setmode_biaoqing_btn);
    		}
  	    }  
        
        /**
         * Builds a new dialog on each call. requestWindowFeature(1) is Window.FEATURE_NO_TITLE and
         * has to come before setContentView. recordIcon is reassigned here, so updateRecordIcon
         * depends on this having run first.
         */
        final void showRecordDialog() {
    	    this.recordDialog = new Dialog(this, R.style.DialogStyle);
    	    this.recordDialog.requestWindowFeature(1);
    	    Window localWindow =this.recordDialog.getWindow();
    	    localWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	    this.recordDialog.setContentView(R.layout.my_dialog); 
    	    this.recordIcon = ((ImageView) this.recordDialog.findViewById(R.id.dialog_img));  //显示录音动画
    	    this.recordDialog.show();
    	}
        
        /**
         * Opening the panel also shows voiceToggleBtn, but closing it leaves that button as it is.
         */
        public final void setMorePanelVisible(boolean visible)  
  	    {
    		if (visible)
    		{ 
    			this.voiceToggleBtn.setVisibility(View.VISIBLE);
    			this.giftPager.setVisibility(View.VISIBLE);
    			this.pageSelectGift.setVisibility(View.VISIBLE);
    			
    		}
    		else 
    		{
    			this.giftPager.setVisibility(View.GONE);
    			this.pageSelectGift.setVisibility(View.GONE);
    		
    		}
  	    }  
        
        
        
        /**
         * Builds the toast view by hand: an image above white 14sp text, padded 20 pixels on each
         * side and centred on screen.
         */
        final void cancelRecording() {
    	    Toast localToast = new Toast(this);
    	    LinearLayout mLinearLayout = new LinearLayout(this);
    	    mLinearLayout.setOrientation(LinearLayout.VERTICAL);
    	    mLinearLayout.setPadding(20, 20, 20, 20);
    	    ImageView mImageView = new ImageView(this);
    	    mImageView.setImageResource(R.drawable.voice_to_short);
    	    TextView mTextView = new TextView(this);
    	    mTextView.setText("时间太短   录音失败");
    	    mTextView.setTextSize(14.0F);
    	    mTextView.setTextColor(Color.WHITE);
    	    mLinearLayout.addView(mImageView);
    	    mLinearLayout.addView(mTextView);
    	    mLinearLayout.setGravity(Gravity.CENTER);
    	    mLinearLayout.setBackgroundResource(R.drawable.record_bg);
    	    localToast.setView(mLinearLayout);
    	    localToast.setGravity(Gravity.CENTER, 0, 0);
    	    localToast.show();
    	}
        
        /**
         * Creates a new thread on each call, and the reference to any earlier thread is
         * overwritten.
         */
        final void startRecordThread(){
        	
        	this.recordThread = new Thread(recordTimerRunnable);
        	this.recordThread.start();    
        	}

        	
        	/**
        	 * Maps the static soundLevel to one of 14 frames by checking upper bounds in order.
        	 * For example, 34.2 gives frame 01, 34.43 falls in (34.425, 34.435] and gives frame
        	 * 09, and 34.5 gives frame 14. The bands differ in width: most are 0.025, the two
        	 * after 34.325 are 0.05, and (34.425, 34.435] is 0.01. It touches a view, so it must
        	 * run on the UI thread after showRecordDialog.
        	 */
        	final void updateRecordIcon()
        	{
	     
        		if(soundLevel <=34.2)        //不同level显示不同icon
        	    {
        	    this.recordIcon.setImageResource(R.drawable.record_animate_01);
        	    } else  if(soundLevel > 34.2 && soundLevel <= 34.225)
        	    {
        	    	this.recordIcon.setImageResource(R.drawable.record_animate_02);
        	    } else if(soundLevel > 34.225 && soundLevel <= 34.25)
	    	    {
	    	    	this.recordIcon.setImageResource(R.drawable.record_animate_03);
	    	    }
         	    else if(soundLevel > 34.25 && soundLevel <=34.275)
       	    {
       	    	this.recordIcon.setImageResource(R.drawable.record_animate_04);
       	    }
        		else if(soundLevel > 34.275 && soundLevel <= 34.3)
         	    {
         	    	this.recordIcon.setImageResource(R.drawable.record_animate_05);
         	    }
         	    else if(soundLevel > 34.3 && soundLevel <=34.325)
       	    {
       	    	this.recordIcon.setImageResource(R.drawable.record_animate_06);
       	    }
         	   else if(soundLevel > 34.325 && soundLevel <= 34.375)
     	    {
     	    	this.recordIcon.setImageResource(R.drawable.record_animate_07);
     	    }
     	    else if(soundLevel > 34.375 && soundLevel <=34.425)
   	    {
   	    	this.recordIcon.setImageResource(R.drawable.record_animate_08);
   	    }
     	  else if(soundLevel > 34.425 && soundLevel <=34.435)
	    {
	    	this.recordIcon.setImageResource(R.drawable.record_animate_09);
	    }
     	  else if(soundLevel > 34.435 && soundLevel <= 34.45)
		    {
		    	this.recordIcon.setImageResource(R.drawable.record_animate_10);
		    }
    	    else if(soundLevel > 34.45 && soundLevel <=34.46)	   	    {
   	    	this.recordIcon.setImageResource(R.drawable.record_animate_11);
   	    }
	    	  else if(soundLevel > 34.46&& soundLevel <=34.475)
    {
    	this.recordIcon.setImageResource(R.drawable.record_animate_12);
    }
    	  else if(soundLevel > 34.475 && soundLevel <=34.49)
	    {
	    	this.recordIcon.setImageResource(R.drawable.record_animate_13);
	    }
    	  else if(soundLevel > 34.49)
		    {
		    	this.recordIcon.setImageResource(R.drawable.record_animate_14);
		    }
        	    
     	 }
        	      
        	
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       	
       	// Only request codes 1 and 2 are handled, and each needs resultCode -1, which is
       	// Activity.RESULT_OK; selectedImagePaths is cleared first for every result.
       	super.onActivityResult(requestCode, resultCode, data);
       	Bitmap photo = null;
       	selectedImagePaths.clear();
		switch (requestCode) {
		case 1:
			if (resultCode == -1)
			{
				// imageUri is used when set; otherwise the returned content URI is resolved
				// through the MediaStore DATA column to a file path and wrapped as a file URI.
				Uri source = this.imageUri;
				if (source == null && data != null)
				{
					 Uri originalUri  = data.getData(); //获得图片的uri
					 String[] proj = {MediaStore.Images.Media.DATA};     //将图片uri转成file url
	                 Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
				     cursor.moveToFirst();
	                 int column_index = cursor.getColumnIndex(proj[0]);
	                 String fileLocation= cursor.getString(column_index);
	                 cursor.close();
	                 File newFile = new File(fileLocation);
	                source = Uri.fromFile(newFile);
				}
			    if (source != null)
			    {
			    	File targetFile = ImageUtils.createImageFile(this);
					ContentResolver resolver = this.getContentResolver();
					try {
						photo = decodeAndClose(resolver.openInputStream(source), null);
					} catch (FileNotFoundException e) {
						Log.e("Exception", e.getMessage(), e);
					} catch (OutOfMemoryError e) {
						// 内存不足时缩小一半再解码
						Options options = new BitmapFactory.Options();
						// A sample size of 2 halves both width and height, so 4000x3000 decodes as
						// 2000x1500 with a quarter of the pixels.
						options.inSampleSize = 2;
						try {
							photo = decodeAndClose(resolver.openInputStream(source), options);
						} catch (FileNotFoundException e2) {
							e2.printStackTrace();
						} catch (OutOfMemoryError e2) {
							Toast.makeText(this, "内存不足无法载入照片", Toast.LENGTH_LONG).show();
						}
					}
					// A null photo, from a failed decode or from both attempts running out of
					// memory, leaves the switch with no upload and no preview.
					if (photo == null) break;
					try {
						FileOutputStream out = new FileOutputStream(targetFile);  //目标文件
						    photo = ImageUtils.scaleAndCompress(photo);
                        // The already scaled bitmap is written as JPEG at quality 70, then flushed
                        // and closed before its path is used.
                        photo.compress(Bitmap.CompressFormat.JPEG, 70, out);
						out.flush();
						out.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					String resultLocation = targetFile.getAbsolutePath();
					selectedImagePaths.add(resultLocation);
					// The upload runs on its own thread and reports through chatHandler under code
					// 10004.
					ImageUploadThread theUpload = new ImageUploadThread(this.chatHandler, 10004, selectedImagePaths);
					theUpload.start();
			    	
				    // The preview is decoded separately from the written file at sample size 3, so
				    // the bitmap that is shown is not the one uploaded.
				    Options factor = new BitmapFactory.Options();
		            factor.inSampleSize = 3; //待显示图片的像素大小
		            Bitmap previewBitmap = BitmapFactory.decodeFile(resultLocation, factor);
		            // Only the camera branch opens a cancelable progress dialog, and it keeps it
		            // in progressDialog.
		            this.progressDialog = DialogHelper.showCancelableDialog( this, "正在发送图片");
		            this.progressDialog.show();
		            
		            Message messageSend = new Message();
		            messageSend.what = 4;
		            messageSend.obj = previewBitmap;
		            // what=4 carries the preview bitmap to chatHandler on the main thread.
		            this.chatHandler.sendMessage(messageSend);
			    }

			}
			
			break;
		case 2:  
			// This branch needs a non-null data intent, reads its URI directly, and has no retry
			// for OutOfMemoryError.
			if (resultCode == -1 && data != null)  
            {
				Uri source = data.getData();
				if (source != null)  
                {
					File targetFile = ImageUtils.createImageFile(this); 
					
						ContentResolver resolver = this.getContentResolver();
						try {

							photo = decodeAndClose(resolver
											.openInputStream(source), null); // 得到bitmap图片
						} catch (FileNotFoundException e) {
							Log.e("Exception", e.getMessage(), e);
						}


					if (photo == null) break;
					try {
						FileOutputStream out = new FileOutputStream(targetFile);
						photo = ImageUtils.scaleAndCompress(photo);
						photo.compress(Bitmap.CompressFormat.JPEG, 70, out);
						out.flush();
						out.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}   
					String resultLocation = targetFile.getAbsolutePath();
					selectedImagePaths.add(resultLocation);
					ImageUploadThread theUpload = new ImageUploadThread(this.chatHandler, 10004, selectedImagePaths);
					theUpload.start();
										
				    Options factor = new BitmapFactory.Options();
		            factor.inSampleSize = 3; //待显示图片的像素大小
		            Bitmap previewBitmap = BitmapFactory.decodeFile(resultLocation, factor);
		            Message messageSend = new Message();
		            messageSend.what = 4;
		            messageSend.obj = previewBitmap;
		            this.chatHandler.sendMessage(messageSend);
				}

			}

			break;
		default:
			break;
		}
    }
		
	        @Override
	        protected void onStart() {
	            super.onStart();
				try {
					// b() runs every time the activity starts; an IOException is printed, so
					// startup is not interrupted.
					this.audioRecorder.b();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }

	        @Override
	        protected void onDestroy() {
	            super.onDestroy();
				// Unregistering here matches the registration in onCreate. After release,
				// mediaPlayer cannot be used again, so playMusic must not be called later.
				unregisterReceiver(syncReceiver);
				this.mediaPlayer.release();
				try {
					this.audioRecorder.b();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }

	        @Override
	        protected void onResume() {
	            super.onResume();


	        }

}
