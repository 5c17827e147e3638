/*
 * Uploads a picture file to RestInfo.menuUploadUrl as a multipart POST under a fixed file name,
 * pulls the "uuid" value out of the response text with a regular expression and stores it in
 * RestInfo.uploadUuid. When a uuid was found it sends what=3 to RestInfo's handler; in
 * RestInfoHandler that code shows the success toast. HTTP and I/O errors are printed and send no
 * message.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

final class ImageUploadThread2 extends Thread {

	final RestInfoHandler owner;
	private final File file;

	ImageUploadThread2(RestInfoHandler restInfoHandler, File file) {
		owner = restInfoHandler;
		this.file = file;
	}

	public final void run() {
		try {
			if (file.getTotalSpace() > 0) {
				String url = RestInfo.menuUploadUrl;
				File res = file;

				HttpClient httpClient = new HttpClient();
				PostMethod postMethod = new PostMethod(url);

				String resName = "linuxfrh1.jpg";
				System.out.println("upload res " + resName);

				// uuid stays null when the response has no match, and that null is then written to
				// uploadUuid, replacing any earlier value.
				String uuid = null;
				if (!"".equals(resName) && res != null) {
					Part[] parts = { new StringPart("name", resName),
							new FilePart("upload", resName, res) };
					// 以multipart方式包装上传请求
					MultipartRequestEntity mre = new MultipartRequestEntity(
							parts, postMethod.getParams());
					postMethod.setRequestEntity(mre);

					try {
					httpClient.executeMethod(postMethod);

					// 请求返回的结果
					String responseResult = postMethod.getResponseBodyAsString();

					// 利用正则表达式从结果中提取'uuid'值
					Pattern p = Pattern.compile("\"uuid\":\"([^\"]*)\"");
					// For a body containing "uuid":"a1b2", group 1 is a1b2; only the first match
					// is used.
					Matcher m = p.matcher(responseResult);
					if (m.find()) {
						uuid = m.group(1);
					}
					} finally {
						// Release runs in finally, so the connection is freed even when executing
						// the request or reading the body throws.
						postMethod.releaseConnection();
					}
				}
				owner.owner.uploadUuid = uuid;
			}

			Log.v("url", RestInfo.menuUploadUrl);
			if (owner.owner.uploadUuid != null && file.getTotalSpace() > 0) {
				Message msg = new Message();
				msg.what = 3;
				owner.owner.handler.sendMessage(msg);
			}

		} catch (HttpException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

}
