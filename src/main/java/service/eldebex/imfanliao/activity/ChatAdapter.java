package service.eldebex.imfanliao.activity;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.util.DownloadTask;
import com.eldebex.imfanliao.v2.model.AddressInfo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Row adapter for the chat screen; reads activity.messages directly, so it always mirrors that
 * list's current contents.
 */
final class ChatAdapter extends BaseAdapter {
	final ChatActivity activity;
	
	ChatAdapter(ChatActivity chat) {
		this.activity = chat;
	}
	
	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	ChatAdapter(ChatActivity chat, byte unused) {
		this(chat);
	}
	
	@Override
	public int getCount() {
		return this.activity.messages.size();
	}
	
	@Override
	public Object getItem(int position) {
		return this.activity.messages.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0L;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		
		// A message whose getCity equals activity.userId uses the friend layout; every other
		// message uses the self layout.
		if(((AddressInfo)this.activity.messages.get(position)).getCity().equals(this.activity.userId)){
			//好友的聊天信息
			view=this.activity.inflater.inflate(R.layout.chat_item_friend, null);
			TextView textView = (TextView) view.findViewById( R.id.text_chat_friend );
			ImageView imageView = (ImageView) view.findViewById( R.id.image_chat_friend );
			TextView textView2 = (TextView) view.findViewById( R.id.time );
			ImageView imageView2 = (ImageView) view.findViewById( R.id.image_chatto );
			// Picture and time views start hidden and are shown below only for image messages or
			// older timestamps.
			imageView2.setVisibility(View.GONE);
			textView2.setVisibility(View.GONE);
			TextView textView3 = (TextView) view.findViewById( R.id.yuyintime );
			// Any message text containing "_mp3" is treated as voice and gets the voice icon
			// instead of its text.
			if(((AddressInfo)this.activity.messages.get(position)).getPhone().contains("_mp3")){
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chatto_voice_playing, 0);
				textView3.setVisibility(View.VISIBLE);
			}else{
				//设置显示聊天内容
				textView.setText( new StringBuilder(String.valueOf(((AddressInfo)this.activity.messages.get(position)).getPhone())).toString() );
				textView3.setVisibility(View.GONE);
			}
			
			
			//这里显示对方头像
			if(!("").equals(((AddressInfo)this.activity.messages.get(position)).getZipCode()) && ((AddressInfo)this.activity.messages.get(position)).getZipCode() != null){
				this.activity.imageLoader.displayImage(new StringBuilder(String.valueOf(ApiClient.downloadUrl))
						.append(((AddressInfo)this.activity.messages.get(position)).getZipCode()).toString(), imageView);
			}else{
				imageView.setBackgroundResource(R.drawable.head);
				imageView.setImageResource(R.drawable.head);
				Drawable drawable = imageView.getResources().getDrawable(R.drawable.head);
				imageView.setImageDrawable(drawable);
			}
			
			//这里应该是判断消息发送的时间。然后在分别显示出来。
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			try {
				// The last two characters of getContactName are dropped before parsing. A
				// ParseException leaves the time view hidden.
				Date dt1 = formatter.parse(((AddressInfo)this.activity.messages.get(position)).getContactName().substring(0, ((AddressInfo)this.activity.messages.get(position)).getContactName().length()-2));
				long lTime1 = dt1.getTime();
				long lTime2 = System.currentTimeMillis();
				long sub=lTime2-lTime1;
				// The time is shown only when the message is more than 180000 ms (3 minutes) old.
				if(sub>180000){
					textView2.setVisibility(View.VISIBLE);
					textView2.setText(((AddressInfo)this.activity.messages.get(position)).getContactName().substring(0, ((AddressInfo)this.activity.messages.get(position)).getContactName().length()-2));  
				}else{
					textView2.setVisibility(View.GONE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}  
			
			//好友语音
			final String filestr = ((AddressInfo)this.activity.messages.get(position)).getPhone();
			final String fileFriendDir=Environment.getExternalStorageDirectory().getAbsolutePath()+"/FanLiaoYuYin";
			
			if(filestr.contains("_mp3")){
				// Drops the first character and the last five, then turns "_mp3" into ".mp3" and
				// keeps the text after the last "_". Example: "[u_v_mp3abcd]" gives "u_v_mp3",
				// then "u_v.mp3", then "v.mp3".
				String aa= filestr.substring(1, filestr.length()-5).replace("_mp3", ".mp3");
				final String filename=aa.substring(aa.lastIndexOf("_")+1);
				File fff=new File(fileFriendDir+"/down/"+filename);
				// The download starts only when the extracted file is not yet in down/. It runs
				// asynchronously, so a click made before it finishes can still miss the file.
				if(!fff.exists()){
					// The URL is downloadUrl plus the content without its first and last
					// characters.
					DownloadTask downloadTask=new DownloadTask(ApiClient.downloadUrl+filestr.substring(1, filestr.length()-1), fileFriendDir, this.activity);
					downloadTask.execute();
				}
				
				textView.setOnClickListener(new FriendVoiceClickListener(this, filestr, fileFriendDir, filename));
			}else if(filestr.endsWith(".jpg]")||filestr.endsWith(".JPEG]")||filestr.endsWith(".jpeg]")){
				imageView2.setVisibility(View.VISIBLE);
				textView.setVisibility(View.GONE);
				this.activity.imageLoader.displayImage(ApiClient.downloadUrl+filestr.substring(1, filestr.length()-1), imageView2);
				imageView2.setOnClickListener(new FriendImageClickListener(this, filestr));
			}
		}else{
			//自己的聊天信息
			view=this.activity.inflater.inflate(R.layout.chat_item_self, null);
			TextView textView = (TextView) view.findViewById( R.id.text_chat_self );
		    ImageView imageView = (ImageView) view.findViewById( R.id.image_chat_self );
			TextView textView2 = (TextView) view.findViewById( R.id.time );
			ImageView imageView2 = (ImageView) view.findViewById( R.id.image_chatfrom );
			imageView2.setVisibility(View.GONE);
			
			//初始化声音文件播放
			if(((AddressInfo)this.activity.messages.get(position)).getPhone().contains("_mp3")){
				// Self voice messages clear the text and show only the icon. Friend voice messages
				// keep their text.
				textView.setText("");
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chatfrom_voice_playing, 0);
			}else{
				//设置显示聊天内容
				textView.setText(((AddressInfo)this.activity.messages.get(position)).getPhone());
			}
			
			//这里显示自身头像
			if(!("").equals(((AddressInfo)this.activity.messages.get(position)).getZipCode()) && ((AddressInfo)this.activity.messages.get(position)).getZipCode() != null){
				this.activity.imageLoader.displayImage(new StringBuilder(String.valueOf(ApiClient.downloadUrl))
						.append( ((AddressInfo)this.activity.messages.get(position)).getZipCode() ).toString(), imageView);
			}else{
				imageView.setBackgroundResource(R.drawable.head);
				imageView.setImageResource(R.drawable.head);
				Drawable drawable = imageView.getResources().getDrawable(R.drawable.head);
				imageView.setImageDrawable(drawable);
			}
			
			//点击自身头像的回调方法：
			imageView.setOnClickListener(new SelfAvatarClickListener(this, position));
			
			//这里应该是判断消息发送的时间。然后在分别显示出来。
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			// No initial GONE here, so a parse failure leaves the time view in its layout default.
			try {
				Date dt1 = formatter.parse(((AddressInfo)this.activity.messages.get(position)).getContactName().substring(0, ((AddressInfo)this.activity.messages.get(position)).getContactName().length()-2));
				long lTime1 = dt1.getTime();
				long lTime2 = System.currentTimeMillis();
				long sub=lTime2-lTime1;
				if(sub>180000){
					textView2.setVisibility(View.VISIBLE);
					textView2.setText(((AddressInfo)this.activity.messages.get(position)).getContactName().substring(0, ((AddressInfo)this.activity.messages.get(position)).getContactName().length()-2));  
				}else{
					textView2.setVisibility(View.GONE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}  
			final String filestr2 = ((AddressInfo)this.activity.messages.get(position)).getPhone();
			if(filestr2.contains("_mp3")){
			
				final String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/FanLiaoYuYin";
				String aa= filestr2.substring(1, filestr2.length()-5).replace("_mp3", ".mp3");
				final String filename=aa.substring(aa.lastIndexOf("_")+1);
				File fff=new File(fileDir+"/down/"+filename);
				if(!fff.exists()){
					DownloadTask downloadTask=new DownloadTask(ApiClient.downloadUrl+filestr2.substring(1, filestr2.length()-1), fileDir, this.activity);
					downloadTask.execute();
				}
				textView.setOnClickListener(new SelfVoiceClickListener(this, filestr2, fileDir, filename));
			}else if(filestr2.endsWith(".jpg]")||filestr2.endsWith(".JPEG]")||filestr2.endsWith(".jpeg]")){
				imageView2.setVisibility(View.VISIBLE);
				textView.setVisibility(View.GONE);
				this.activity.imageLoader.displayImage(ApiClient.downloadUrl+filestr2.substring(1, filestr2.length()-1), imageView2);
				imageView2.setOnClickListener(new SelfImageClickListener(this, filestr2));
			}
		}
		return view;
	}
}
