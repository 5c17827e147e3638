/*
 * Uploads one file with FileUploader on its own thread and posts the returned identifier to the
 * handler as message 10000. The identifier is null when the upload throws or returns nothing.
 */
package com.eldebex.imfanliao.network;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;

import org.apache.commons.httpclient.HttpException;

import com.eldebex.imfanliao.v2.util.FileUploader;

public final class FileUploadThread extends Thread {

	private int replyCode;
	private Handler handler;
	private File file;
	private String uuid;
	private String fileName;
	
	public FileUploadThread(Handler handler, File file, String fileName) {
		this.file = file;
		this.handler = handler;
		this.fileName = fileName;
		this.replyCode = 10000;
	}
	
	@Override
	public void run() {
		
		try {
			uuid = FileUploader.uploadFile(file,fileName);
			if (uuid != null) {
				System.out.println("======thread uuid" + uuid);
			}
			
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// replyCode is set to 10000 by the constructor and not changed, so the message is sent
		// after every run.
		if (10000 == replyCode) {
			Message msg = handler.obtainMessage(10000, uuid);
			handler.sendMessage(msg);
		}
	}
	
}
