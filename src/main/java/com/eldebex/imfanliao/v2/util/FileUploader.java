/*
 * Uploads one file as a multipart POST to a fixed upload endpoint and returns the uuid that the
 * server echoes in its reply. The server address comes from a system property when the class
 * loads, and the download URL is built from the same host. The reply is scanned with a regular
 * expression and is never parsed as JSON.
 */
package com.eldebex.imfanliao.v2.util;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

public final class FileUploader {
	/**
	 * Read once at class load from the app.server property, with a fixed default; changing the
	 * property later has no effect.
	 */
	private static String apiHost = System.getProperty("app.server", "203.0.113.10:8082") + "/juju_api";
	private static String uploadUrl = "http://"+apiHost+"/upload";
	public static String downloadUrl = "http://"+apiHost+"/download";	  	

	public static String uploadFile(File file, String uuid) throws IOException{
		String uploadedUuid = null;
		
		HttpClient httpClient = new HttpClient();
	    PostMethod postMethod = new PostMethod(uploadUrl);
	    
	    try {
	    // A null or empty uuid or a null file skips the request, and the method returns null.
	    if(uuid != null && !"".equals(uuid) && file != null){
	    	// The uuid is sent twice: as the form field name and as the file name of the upload
	    	// part.
	    	Part[] parts = {
	    		new StringPart("name", uuid),
	    		new FilePart("upload", uuid, file)
	    	};
	    		  
	    	postMethod.setRequestEntity(
	    			new MultipartRequestEntity(parts, postMethod.getParams()));
	    	httpClient.executeMethod(postMethod);
	    		  
	    	String responseString = postMethod.getResponseBodyAsString();
	    	// Takes the first "uuid":"..." pair in the body; a body such as {"uuid":"ab12"} yields
	    	// ab12, and a body with no match gives null.
	    	Pattern uuidPattern = Pattern.compile("\"uuid\":\"([^\"]*)\"");
	    	Matcher matcher = uuidPattern.matcher(responseString);
	    	if(matcher.find()){
	    		uploadedUuid = matcher.group(1);
	    	}
	    }
	    } finally {
	    	// The connection is released even when executeMethod throws, and that IOException
	    	// still reaches the caller.
	    	postMethod.releaseConnection();
	    }

	    return uploadedUuid;
	}
}
