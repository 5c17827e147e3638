/*
 * Builds one list row for each chat message in the activity's messages list. It picks the friend
 * layout when the message's getCity() value equals the activity's userId, and the self layout
 * otherwise. Each row gets text or a voice icon, an avatar loaded through the activity's
 * imageLoader, and a timestamp that is shown only for messages older than three minutes. For a
 * voice message, the archive is downloaded when its extracted file is missing. For a picture
 * message, the image is loaded. The click listeners created here pass the message content back to
 * the activity for playback, full-size viewing or profile display.
 */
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

final class ChatAdapter extends BaseAdapter {
	final ChatActivity activity;
	
	ChatAdapter(ChatActivity chat) {
		this.activity = chat;
	}
	
	/**
	 * The byte argument is ignored, and this constructor only delegates to the one-argument form.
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
		// Every row reports id 0, so ids cannot be used to tell rows apart.
		return 0L;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		
		if(((AddressInfo)this.activity.messages.get(position)).getCity().equals(this.activity.userId)){
			//好友的聊天信息
			view=this.activity.inflater.inflate(R.layout.chat_item_friend, null);
			TextView textView = (TextView) view.findViewById( R.id.text_chat_friend );
			ImageView avatarView = (ImageView) view.findViewById( R.id.image_chat_friend );
			TextView timeView = (TextView) view.findViewById( R.id.time );
			ImageView pictureView = (ImageView) view.findViewById( R.id.image_chatto );
			pictureView.setVisibility(View.GONE);
			timeView.setVisibility(View.GONE);
			TextView voiceTimeView = (TextView) view.findViewById( R.id.yuyintime );
			// Content that contains "_mp3" is treated as a voice message: a play icon is drawn
			// beside the text and the voice-duration view is made visible.
			if(((AddressInfo)this.activity.messages.get(position)).getPhone().contains("_mp3")){
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chatto_voice_playing, 0);
				voiceTimeView.setVisibility(View.VISIBLE);
			}else{
				//设置显示聊天内容
				textView.setText( new StringBuilder(String.valueOf(((AddressInfo)this.activity.messages.get(position)).getPhone())).toString() );
				voiceTimeView.setVisibility(View.GONE);
			}
			
			
			//这里显示对方头像
			if(!("").equals(((AddressInfo)this.activity.messages.get(position)).getZipCode()) && ((AddressInfo)this.activity.messages.get(position)).getZipCode() != null){
				this.activity.imageLoader.displayImage(new StringBuilder(String.valueOf(ApiClient.downloadUrl))
						.append(((AddressInfo)this.activity.messages.get(position)).getZipCode()).toString(), avatarView);
			}else{
				avatarView.setBackgroundResource(R.drawable.head);
				avatarView.setImageResource(R.drawable.head);
				Drawable drawable = avatarView.getResources().getDrawable(R.drawable.head);
				avatarView.setImageDrawable(drawable);
			}
			
			//这里应该是判断消息发送的时间。然后在分别显示出来。
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			try {
				// getContactName() carries the send time. Its last two characters are dropped
				// before parsing, so a 21-character value keeps its first 19, which is the length
				// of the yyyy-MM-dd HH:mm:ss pattern.
				Date sentDate = formatter.parse(((AddressInfo)this.activity.messages.get(position)).getContactName().substring(0, ((AddressInfo)this.activity.messages.get(position)).getContactName().length()-2));
				long sentMillis = sentDate.getTime();
				long nowMillis = System.currentTimeMillis();
				long sub=nowMillis-sentMillis;
				// 180000 ms is three minutes. A message sent at 12:00:00 and drawn at 12:02:59
				// keeps the time hidden, while one drawn at 12:03:01 shows it.
				if(sub>180000){
					timeView.setVisibility(View.VISIBLE);
					timeView.setText(((AddressInfo)this.activity.messages.get(position)).getContactName().substring(0, ((AddressInfo)this.activity.messages.get(position)).getContactName().length()-2));  
				}else{
					timeView.setVisibility(View.GONE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}  
			
			//好友语音
			final String content = ((AddressInfo)this.activity.messages.get(position)).getPhone();
			// Voice archives are kept under FanLiaoYuYin on external storage, and extracted audio
			// goes into its down subfolder.
			final String fileFriendDir=Environment.getExternalStorageDirectory().getAbsolutePath()+"/FanLiaoYuYin";
			
			if(content.contains("_mp3")){
				// Trace for content "[a_b_mp3.zip]": dropping the first character and the last
				// five gives "a_b_mp3", the replace gives "a_b.mp3", and the text after the last
				// underscore gives the filename "b.mp3".
				String aa= content.substring(1, content.length()-5).replace("_mp3", ".mp3");
				final String filename=aa.substring(aa.lastIndexOf("_")+1);
				File extractedFile=new File(fileFriendDir+"/down/"+filename);
				if(!extractedFile.exists()){
					// The download URL uses the content with only its first and last characters
					// removed, so "[a_b_mp3.zip]" becomes downloadUrl followed by "a_b_mp3.zip".
					DownloadTask downloadTask=new DownloadTask(ApiClient.downloadUrl+content.substring(1, content.length()-1), fileFriendDir, this.activity);
					downloadTask.execute();
				}
				
				// The listener receives the same directory and filename so it can unzip into down
				// and play exactly the file checked above.
				textView.setOnClickListener(new FriendVoiceClickListener(this, content, fileFriendDir, filename));
			}else if(content.endsWith(".jpg]")||content.endsWith(".JPEG]")||content.endsWith(".jpeg]")){
				pictureView.setVisibility(View.VISIBLE);
				textView.setVisibility(View.GONE);
				this.activity.imageLoader.displayImage(ApiClient.downloadUrl+content.substring(1, content.length()-1), pictureView);
				pictureView.setOnClickListener(new FriendImageClickListener(this, content));
			}
		}else{
			//自己的聊天信息
			view=this.activity.inflater.inflate(R.layout.chat_item_self, null);
			TextView textView = (TextView) view.findViewById( R.id.text_chat_self );
		    ImageView avatarView = (ImageView) view.findViewById( R.id.image_chat_self );
			TextView timeView = (TextView) view.findViewById( R.id.time );
			ImageView pictureView = (ImageView) view.findViewById( R.id.image_chatfrom );
			pictureView.setVisibility(View.GONE);
			
			//初始化声音文件播放
			if(((AddressInfo)this.activity.messages.get(position)).getPhone().contains("_mp3")){
				// A self voice message shows empty text beside the icon. A friend voice row keeps
				// whatever text its layout already holds.
				textView.setText("");
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chatfrom_voice_playing, 0);
			}else{
				//设置显示聊天内容
				textView.setText(((AddressInfo)this.activity.messages.get(position)).getPhone());
			}
			
			//这里显示自身头像
			if(!("").equals(((AddressInfo)this.activity.messages.get(position)).getZipCode()) && ((AddressInfo)this.activity.messages.get(position)).getZipCode() != null){
				this.activity.imageLoader.displayImage(new StringBuilder(String.valueOf(ApiClient.downloadUrl))
						.append( ((AddressInfo)this.activity.messages.get(position)).getZipCode() ).toString(), avatarView);
			}else{
				avatarView.setBackgroundResource(R.drawable.head);
				avatarView.setImageResource(R.drawable.head);
				Drawable drawable = avatarView.getResources().getDrawable(R.drawable.head);
				avatarView.setImageDrawable(drawable);
			}
			
			//点击自身头像的回调方法：
			avatarView.setOnClickListener(new SelfAvatarClickListener(this, position));
			
			//这里应该是判断消息发送的时间。然后在分别显示出来。
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			try {
				// This uses the same timestamp rule as the friend branch. On a parse failure, the
				// time view keeps its layout default because this branch never hides it first.
				Date sentDate = formatter.parse(((AddressInfo)this.activity.messages.get(position)).getContactName().substring(0, ((AddressInfo)this.activity.messages.get(position)).getContactName().length()-2));
				long sentMillis = sentDate.getTime();
				long nowMillis = System.currentTimeMillis();
				long sub=nowMillis-sentMillis;
				if(sub>180000){
					timeView.setVisibility(View.VISIBLE);
					timeView.setText(((AddressInfo)this.activity.messages.get(position)).getContactName().substring(0, ((AddressInfo)this.activity.messages.get(position)).getContactName().length()-2));  
				}else{
					timeView.setVisibility(View.GONE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}  
			final String content = ((AddressInfo)this.activity.messages.get(position)).getPhone();
			if(content.contains("_mp3")){
			
				final String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/FanLiaoYuYin";
				// The filename is derived the same way as in the friend branch, so both sides look
				// for the same extracted file under down.
				String aa= content.substring(1, content.length()-5).replace("_mp3", ".mp3");
				final String filename=aa.substring(aa.lastIndexOf("_")+1);
				File extractedFile=new File(fileDir+"/down/"+filename);
				if(!extractedFile.exists()){
					DownloadTask downloadTask=new DownloadTask(ApiClient.downloadUrl+content.substring(1, content.length()-1), fileDir, this.activity);
					downloadTask.execute();
				}
				textView.setOnClickListener(new SelfVoiceClickListener(this, content, fileDir, filename));
			}else if(content.endsWith(".jpg]")||content.endsWith(".JPEG]")||content.endsWith(".jpeg]")){
				pictureView.setVisibility(View.VISIBLE);
				textView.setVisibility(View.GONE);
				// The picture URL is the content without its first and last characters, appended
				// to ApiClient.downloadUrl.
				this.activity.imageLoader.displayImage(ApiClient.downloadUrl+content.substring(1, content.length()-1), pictureView);
				pictureView.setOnClickListener(new SelfImageClickListener(this, content));
			}
		}
		return view;
	}
}
