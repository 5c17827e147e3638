/*
 * Turns JSON reply strings, each wrapped in a Response object, into maps, messages, gift lists or
 * a one-item result list. The methods are static and share no state, and each one returns a fresh
 * result. They differ on failure: some return an empty collection, one returns null, and one
 * returns partial data.
 */
package com.eldebex.imfanliao.v2.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eldebex.imfanliao.v2.application.Gift;
import com.eldebex.imfanliao.v2.application.ResultFlag;
import com.eldebex.imfanliao.v2.application.UserGift;

public final class GiftJsonParser {
	/**
	 * The map keys are "result", read from message, and "id". Null input gives an empty map. If id
	 * is missing, the map still holds "result", because the put for it has already run.
	 */
	public static HashMap parseResultMap(String jsonStr){
		HashMap ret = new HashMap();
		
		if(jsonStr != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);
				JSONObject responseObj = jsonObj.getJSONObject("Response");
				
				ret.put("result", responseObj.getString("message"));
				ret.put("id", responseObj.getString("id"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns null both for null input and for a reply that fails to parse or lacks message.
	 */
	public static String parseMessage(String jsonStr){
		String ret = null;
		
		if(jsonStr != null){
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);
				JSONObject responseObj = jsonObj.getJSONObject("Response");
				ret = responseObj.getString("message");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	
		return ret;
	}
	
	/**
	 * There is no null check here, but any exception is caught and dropped without logging. The
	 * list then holds the gifts parsed before the failure, and is empty if the reply itself is
	 * bad.
	 */
	public static List parseGiftList(String jsonStr){
		List giftList = new ArrayList(); 
		
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject response = jsonObj.getJSONObject("Response");
			JSONArray jsonArr = response.getJSONArray("app_gift_list");
			
			for(int i=0;i<jsonArr.length();i++){
				JSONObject obj = jsonArr.getJSONObject(i);
				
				Gift gift = new Gift();
				// getString throws when a key is missing, which ends the loop and keeps only the
				// earlier gifts.
				gift.setId(obj.getString("id"));
				gift.setName(obj.getString("name"));
				gift.setDrpt(obj.getString("drpt"));
				gift.setPic(obj.getString("pic"));
				gift.setCreditNeed(obj.getString("credit_need"));
				gift.setMoneyNeed(obj.getString("money_need"));
				gift.setCreateTime(obj.getString("create_time"));
				gift.setGiftCount(obj.getString("gift_count"));
				gift.setStartTime(obj.getString("start_time"));
				gift.setEndTime(obj.getString("end_time"));
				gift.setStatus(obj.getString("status"));
				
				giftList.add(gift);
			}
			
			System.out.println("array---->"+giftList.toString());
			
			// Returns the same list as the fallback below; the two exits differ only in whether
			// parsing finished.
			return giftList;
		} catch (Exception e) {
		}
		
		return giftList; 
	}
	
	/**
	 * Works like parseGiftList: exceptions are dropped, and a missing field in one entry keeps
	 * every earlier entry and loses the rest.
	 */
	public static List parseUserGiftList(String jsonStr){
		List userGiftList = new ArrayList(); 
		
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject response = jsonObj.getJSONObject("Response");
			JSONArray jsonArr = response.getJSONArray("usergift_info_list");
			
			for(int i=0;i<jsonArr.length();i++){
				JSONObject obj = jsonArr.getJSONObject(i);
				
				UserGift userGift = new UserGift();
				userGift.setId(obj.getString("id"));
				userGift.setSendUserid(obj.getString("send_userid"));
				userGift.setSendUserAvatar(obj.getString("send_user_avatar"));
				userGift.setSendUserNickName(obj.getString("send_user_nick_name"));
				userGift.setSendUserSex(obj.getString("send_user_sex"));
				userGift.setSendUserAge(obj.getString("send_user_age"));
				// The key names are used exactly as written, so any change on either side must
				// keep the same spelling.
				userGift.setRecevieUserid(obj.getString("recevie_userid"));
				userGift.setRecevieUserAvatar(obj.getString("recevie_user_avatar"));
				userGift.setRecevieUserNickName(obj.getString("recevie_user_nick_name"));
				userGift.setRecevieUserSex(obj.getString("recevie_user_sex"));
				userGift.setRecevieUserAge(obj.getString("recevie_user_age"));
				userGift.setGiftid(obj.getString("giftid"));
				userGift.setGiftname(obj.getString("giftname"));
				userGift.setGiftdrpt(obj.getString("giftdrpt"));
				userGift.setGiftpic(obj.getString("giftpic"));
				userGift.setCreditNeed(obj.getString("credit_need"));
				userGift.setMoneyNeed(obj.getString("money_need"));
				userGift.setGiftstatus(obj.getString("giftstatus"));
				userGift.setStatus(obj.getString("status"));
				userGift.setType(obj.getString("type"));
				userGift.setSentTime(obj.getString("sent_time"));
				userGift.setUpdatetime(obj.getString("updatetime"));
				
				userGiftList.add(userGift);
			}
			
			System.out.println("array---->"+userGiftList.toString());
			
			return userGiftList;
		} catch (Exception e) {
		}
		
		return userGiftList; 
	}
	
	/**
	 * The list holds at most one ResultFlag. On a JSONException it stays empty, because the item
	 * is added only after both fields are read.
	 */
	public static List parseResultList(String jsonStr){
		List resultList = new ArrayList();
		
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject responseObj = jsonObj.getJSONObject("Response");
			
			ResultFlag resultFlag = new ResultFlag();
			String result = responseObj.getString("result_flag");
			String message = responseObj.getString("message");
			
			resultFlag.setResultFlag(result);
			resultFlag.setMessage(message);
			resultList.add(resultFlag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return resultList;
	}
}
