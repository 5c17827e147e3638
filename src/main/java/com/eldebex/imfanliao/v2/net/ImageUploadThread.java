/*
 * Uploads a list of local image files one by one as multipart POSTs to ApiClient.uploadUrl and
 * pulls the uuid out of each response body. The uuids are joined into one comma-separated string.
 * After the loop that string goes to the Handler as Message.obj, under a reply code chosen from
 * the request code given to the constructor. The caller supplies only the Handler, the request
 * code and the list of path strings.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

public final class ImageUploadThread extends Thread{
	private Handler handler;
	private int messageType;
	/**
	 * Built up across loop passes; it starts empty in the constructor and is reset to empty when
	 * an upload throws.
	 */
	private String uploadedIds;
	/**
	 * Raw List whose elements are cast to String as file paths. The cast runs before the try, so a
	 * non-String element ends the thread without any message being sent.
	 */
	private List filePaths;
	
	public ImageUploadThread(Handler handler,int messageType,List filePaths)
	{
		this.handler = handler;
		this.messageType = messageType;
		this.uploadedIds = "";
		this.filePaths = filePaths;
	}
	
	public final void run()
	{
		super.run();
		// Uploads run one after another on this thread. The first exception stops the loop and
		// drops the ids gathered so far, so an empty string is sent.
		for(int i=0;i<filePaths.size();i++)
		{
			File file = new File((String) filePaths.get(i));
			// 没有取到 uuid 时保持为空字符串
			String ids = "";
			String name = null;;
			try {
				// 通过POST方法
				name = file.getName();
				HttpClient client = new HttpClient();
				PostMethod filePost = new PostMethod(ApiClient.uploadUrl);
				// A file with an empty name is not sent, but its slot still gets an empty id, so
				// positions in the joined string stay aligned with filePaths. For example, paths
				// "/p/a.jpg" and "" give "uuidA,". A body without a uuid match leaves an empty
				// slot the same way.
				if(!(name == null || "".equals(name))){
					Part[] parts = { new StringPart("name", name),new FilePart("upload",name,file) };
					filePost.setRequestEntity(new MultipartRequestEntity(parts, filePost.getParams()));
					client.executeMethod(filePost);
					String str = filePost.getResponseBodyAsString();
					// The capture runs from the first "uuid":" to the next quote
					// in the body.
					Pattern pattern = Pattern.compile("\"uuid\":\"([^\"]*)\"");
					Matcher matcher = pattern.matcher(str);
					
					if (matcher.find()) {
						ids = matcher.group(1);
					}
				}
				// Only the last path gets no trailing comma, e.g. three uploads give "a,b,c".
				if(i == filePaths.size() - 1)
					uploadedIds += (ids);
				else
				{
					uploadedIds += ids + ",";
				}
			} 
			catch (Exception e) {
				e.printStackTrace();
				uploadedIds = "";
				break;
			}
			
		}
		System.out.println("上传图片------>" + uploadedIds);
		// With an empty path list the loop is skipped and an empty string is still delivered.
		Message message;
		// Request codes map to reply codes: 10000 to 10001, 10012 to 10013, 10004 to 10005, 20008
		// to 20009 and 9530 to 9531. Any other code sends nothing.
		if(messageType == 10000)
		{
			message = handler.obtainMessage(10001,uploadedIds);
			handler.sendMessage(message);
		}else if(messageType == 10000)
		{
			message = handler.obtainMessage(10001,uploadedIds);
			handler.sendMessage(message);
		}else if(messageType == 10000)
		{
			message = handler.obtainMessage(10001, uploadedIds);
			handler.sendMessage(message);
		}else if(messageType == 10000)
		{
			message = handler.obtainMessage(10001, uploadedIds);
			handler.sendMessage(message);
		}else if(messageType == 10012)
		{
			message = handler.obtainMessage(10013, uploadedIds);
			handler.sendMessage(message);
		}else if(messageType == 10004)
		{
			message = handler.obtainMessage(10005, uploadedIds);
			handler.sendMessage(message);
		}else if(messageType == 20008)
		{
			message = handler.obtainMessage(20009, uploadedIds);
			handler.sendMessage(message);
		}else if(messageType == 9530)
		{
			message = handler.obtainMessage(9531, uploadedIds);
			handler.sendMessage(message);
		}
		
	}
}
