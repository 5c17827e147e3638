/*
 * Loads a page of shared entries from a URL in the background and hands them to the list adapter.
 * doInBackground runs loadShareList with the first parameter as the URL. requestShareList checks
 * the network, fetches the body as UTF-8, parses Response.can_share_list into CanShare objects and
 * dismisses the activity's progress dialog. onPostExecute then replaces the adapter's items in
 * mode 1 or appends them in mode 2, and reports to the list that the refresh or load-more has
 * finished.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.eldebex.imfanliao.v2.model.CanShare;
import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ShareListLoadTask extends AsyncTask<String, Void, List<CanShare>> {
	final SharedListActivity activity;
	private Context context;
	
	// 1 = refresh the list, 2 = append the next page
	private int mode = 1;
	
	/**
	 * mode decides what onPostExecute does; any value other than 1 or 2 leaves the adapter and the
	 * list unchanged.
	 */
	public ShareListLoadTask(SharedListActivity activity, Context context, int mode) {
		this.activity = activity;
		this.context = context;
		this.mode = mode;
	}
	
	@Override
	protected void onPreExecute() {		
	}

	private List<CanShare> requestShareList(String url) throws IOException {
		NetworkInfo info = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		String json = "";
		List<CanShare> itemList = new ArrayList<CanShare> ();
		
		// When there is no active or available network, no request is made and json stays empty.
		// Parsing that throws a JSONException, which is caught, so an empty list comes back.
		if(info != null ? info.isAvailable() : false) {
			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpGet httpGet = new HttpGet(url);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				json = EntityUtils.toString(httpEntity, "UTF-8");
			} catch(IOException e) {
				Log.e("IOException is : ", e.toString());
				e.printStackTrace();
				
				DialogHelper.dismissDialog(activity.progressDialog);
				
				return itemList;
			} finally {
				// The finally block shuts down the connection manager on both success and failure.
				httpClient.getConnectionManager().shutdown();
			}
		}
		
		Log.d( "MainActiivty", "json:" + json );
		
		if(json != null) {
			try {
				JSONObject jsonObject = (new JSONObject(json)).getJSONObject("Response");
				JSONArray jsonArray = jsonObject.getJSONArray("can_share_list");
				// Each getString throws when a field is missing, which ends the loop: if entry 2
				// lacks like_num, entries 0 and 1 are kept and the rest are dropped.
				for(int i=0; i<jsonArray.length(); i++) {
					JSONObject itemObject = jsonArray.getJSONObject(i);
					
					CanShare rec = new CanShare();
					rec.setId(itemObject.getString("id"));
					rec.setUserId(itemObject.getString("user_id"));
					rec.setAvatar(itemObject.getString("avatar"));
					rec.setNickName(itemObject.getString("nick_name"));
					rec.setSex(itemObject.getString("sex"));
					rec.setAge(itemObject.getString("age"));
					rec.setShareContent(itemObject.getString("share_content"));
					rec.setSharePics(itemObject.getString("share_pics"));
					rec.setShareDate(itemObject.getString("share_date"));
					rec.setCanResId(itemObject.getString("can_res_id"));
					rec.setCanResType(itemObject.getString("can_res_type"));
					rec.setCanResName(itemObject.getString("can_res_name"));
					rec.setVisibleRange(itemObject.getString("visible_range"));
					rec.setCanType(itemObject.getString("can_type"));
					rec.setCanName(itemObject.getString("can_name"));
					rec.setStatus(itemObject.getString("status"));
					
					rec.setCommentNum(itemObject.getString("comment_num"));
					rec.setFavoriteNum(itemObject.getString("favorite_num"));
					rec.setLikeNum(itemObject.getString("like_num"));
					
					itemList.add(rec);
				}
			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
		
		DialogHelper.dismissDialog(activity.progressDialog);
		
		return itemList;
	}
	
	private List<CanShare> loadShareList(String... params) {
		List<CanShare> itemList = null;
		
		try {
			// Only the first parameter is used, as the request URL.
			itemList = requestShareList(params[0]);
		} catch(IOException e) {
			e.printStackTrace();
		}
		
		return itemList;
	}

	@Override
	protected List<CanShare> doInBackground(String... params) {
		return loadShareList(params);
	}

	@Override
	protected void onPostExecute(final List<CanShare> result) {
		// Mode 1 calls onRefreshComplete after the new data is in place, while mode 2 calls
		// onLoadMoreComplete before appending.
		if(this.mode == 1) {
			activity.adapter.setItems(result);
			activity.adapter.notifyDataSetChanged();  

			activity.listView.onRefreshComplete();
		} else if(this.mode == 2) {
			activity.listView.onLoadMoreComplete();

			activity.adapter.addItems(result);
			activity.adapter.notifyDataSetChanged(); 
		}	
	}
}
