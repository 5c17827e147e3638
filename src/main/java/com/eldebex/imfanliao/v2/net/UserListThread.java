/*
 * Runs one API request on a worker thread, turns the reply into a List of UserDetail objects and
 * posts that list to the Handler as Message.obj. The constructor used decides the parser. The
 * three-argument form keeps the caller's request code and parses Response.user_info_list. The
 * two-argument form fixes the code at 50339 and parses Response.user_list with its user_-prefixed
 * keys. Each parser returns a new non-null list and, on a JSON error, keeps the rows completed
 * before the failing one.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.model.UserDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserListThread extends Thread{
	private Handler handler;
	private int messageType;
	private String requestData;
	/**
	 * Replaced wholesale by the parser's result in run; the list made in the constructors is only
	 * a placeholder until then.
	 */
	private List userList;
	/**
	 * false selects parseUserInfoList and true selects parseUserList; only the constructors set
	 * it.
	 */
	private boolean isUserList;
	
	/**
	 * The caller's messageType picks the reply code in run. A code other than 10006, 10000 or
	 * 50339 gets no reply.
	 */
	public UserListThread(Handler handler,int messageType,String requestData)
	{
		userList = new ArrayList();
		this.handler = handler;
		this.messageType = messageType;
		this.requestData = requestData;
		this.isUserList = false;
	}
	
	/**
	 * Fixes the request code at 50339, so run replies with 50340 carrying the user_list parse
	 * unless requestApi throws.
	 */
	public UserListThread(Handler handler,String requestData)
	{
		userList = new ArrayList();
		this.handler = handler;
		this.messageType = 50339; //写死消息类型
		this.requestData = requestData;
		this.isUserList = true;
	}
	
	/**
	 * Uses the strict getJSONObject, getJSONArray and getString calls, so a row missing any listed
	 * key throws JSONException. The loop stops there and the rows already added are kept. For
	 * example, three rows where the second lacks album return a list of one. A null response skips
	 * parsing and yields an empty list.
	 */
	private static List parseUserInfoList(String response){
		List userList = new ArrayList();
		if(response != null){
		try {
			JSONObject responseJsonObject = new JSONObject(response);
			JSONObject detailJsonObject;
			detailJsonObject = responseJsonObject.getJSONObject("Response");
			JSONArray jsonArray = detailJsonObject.getJSONArray("user_info_list");
			for(int i=0;i<jsonArray.length();i++)
			{
				UserDetail ud = new UserDetail();
				JSONObject jObject = jsonArray.getJSONObject(i);
				// Every key below must be present; getString also turns a non-string JSON value
				// such as a number into its string form.
				ud.setId(jObject.getString("id"));
				ud.setJid(jObject.getString("jid"));
				ud.setNickName(jObject.getString("nick_name"));
				ud.setBbsNickName(jObject.getString("bbs_nick_name"));
				ud.setSex(jObject.getString("sex"));
				ud.setBirthday(jObject.getString("birthday"));
				ud.setCompany(jObject.getString("company"));
				ud.setSchool(jObject.getString("school"));
				ud.setProvince(jObject.getString("province"));
				ud.setCity(jObject.getString("city"));
				ud.setRemark(jObject.getString("remark"));
				ud.setAvatar(jObject.getString("avatar"));
				ud.setRegisterTime(jObject.getString("register_time"));
				ud.setEmail(jObject.getString("email"));
				ud.setEmailCheck(jObject.getString("email_check"));
				ud.setMobile(jObject.getString("mobile"));
				ud.setMobileCheck(jObject.getString("mobile_check"));
				ud.setHeight(jObject.getString("height"));
				ud.setWeight(jObject.getString("weight"));
				ud.setConstellation(jObject.getString("constellation"));
				ud.setMonthlyIncome(jObject.getString("monthlyIncome"));
				ud.setProfession(jObject.getString("profession"));
				ud.setMaritalStatus(jObject.getString("maritalStatus"));
				ud.setSmoke(jObject.getString("smoke"));
				ud.setDrink(jObject.getString("drink"));
				ud.setNation(jObject.getString("nation"));
				ud.setEducation(jObject.getString("education"));
				ud.setUpdateTime(jObject.getString("update_time"));
				ud.setAlbum(jObject.getString("album"));
				ud.setAge(jObject.getString("age"));
				ud.setLongitude(jObject.getString("longitude"));
				ud.setLatitude(jObject.getString("latitude"));
				ud.setVisitNum(jObject.getString("visit_num"));
				ud.setResidence(jObject.getString("residence"));
				ud.setOrdinaryResidence(jObject.getString("ordinary_residence"));
				userList.add(ud);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		return userList;
	}
	
	/**
	 * Follows the same strategy for the user_list shape. Keys carry a user_ prefix except
	 * update_time, ordinary_residence, order_num, res_num and ordinary_res_names. A missing key
	 * ends parsing with the rows built so far, and a null response gives an empty list.
	 */
	private static List parseUserList(String response){
		List userList = new ArrayList();
		if(response != null){
			try {
				JSONObject responseJsonObject = new JSONObject(response);
				JSONObject detailJsonObject;
				detailJsonObject = responseJsonObject.getJSONObject("Response");
				JSONArray jsonArray = detailJsonObject.getJSONArray("user_list");
				for(int i=0;i<jsonArray.length();i++)
				{
					UserDetail ud = new UserDetail();
					JSONObject jObject = jsonArray.getJSONObject(i);
					// user_id is stored as the id of the UserDetail, so consumers read the same id
					// field whichever parser ran.
					ud.setId(jObject.getString("user_id"));
					ud.setNickName(jObject.getString("user_nick_name"));
					ud.setSex(jObject.getString("user_sex"));
					ud.setRemark(jObject.getString("user_remark"));
					ud.setAvatar(jObject.getString("user_avatar"));
					ud.setMobile(jObject.getString("user_mobile"));
					ud.setHeight(jObject.getString("user_height"));
					ud.setWeight(jObject.getString("user_weight"));
					ud.setConstellation(jObject.getString("user_constellation"));
					ud.setMonthlyIncome(jObject.getString("user_monthlyIncome"));
					ud.setProfession(jObject.getString("user_profession"));
					ud.setMaritalStatus(jObject.getString("user_maritalStatus"));
					ud.setSmoke(jObject.getString("user_smoke"));
					ud.setDrink(jObject.getString("user_drink"));
					ud.setNation(jObject.getString("user_nation"));
					ud.setEducation(jObject.getString("user_education"));
					ud.setUpdateTime(jObject.getString("update_time"));
					
					ud.setAge(jObject.getString("user_age"));
					
					ud.setResidence(jObject.getString("user_residence"));
					ud.setOrdinaryResidence(jObject.getString("ordinary_residence"));
					
					ud.setOrderNum(jObject.getString("order_num"));//预约次数
					ud.setResNum(jObject.getString("res_num"));//场所个数
					ud.setOrdinaryResNames(jObject.getString("ordinary_res_names"));//常去场所
					
					userList.add(ud);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return userList;
	}
	
	public final void run()
	{
		super.run();
		try {
			// requestData is sent as given, and the reply is printed to stdout before parsing.
			String ret = ApiClient.getInstance().requestApi(requestData);
			System.out.println("ret----->" + ret );
			// Both parsers return a list instead of null, so obj is a list whenever a reply is
			// sent.
			if(!isUserList)
				userList = parseUserInfoList(ret);
			else
				userList = parseUserList(ret);
			Message message;
			// Reply codes: 10006 gives 10007, 10000 gives 10001 and 50339 gives 50340; other
			// request codes send nothing.
			if(messageType == 10006)
			{
				message = handler.obtainMessage(10007,userList);
				handler.sendMessage(message);
			}else if(messageType == 10000)
			{
				message = handler.obtainMessage(10001, userList);
				handler.sendMessage(message);
			}else if(messageType == 10000)
			{
				message = handler.obtainMessage(10001, userList);
				handler.sendMessage(message);
			}else if(messageType == 50339)
			{
				message = handler.obtainMessage(50340, userList);
				handler.sendMessage(message);
			}
			
		} catch (Exception e) {
			// A failure in requestApi, or an unchecked exception from parsing, is only printed;
			// the Handler then receives no message at all.
			e.printStackTrace();
		}
		
	}

}
