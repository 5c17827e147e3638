package com.eldebex.imfanliao.api;

import com.eldebex.imfanliao.util.HttpUtil;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

public final class ApiClient {
	/**
	 * host is read from the app.server system property once, when the class is initialised, and
	 * falls back to the built-in default. The URL fields below are concatenated from it at that
	 * same moment, so setting the property after the class has loaded changes none of them.
	 */
	private static String host = System.getProperty("app.server", "www.app-server.example:8082");
	private static String apiUrl = "http://"+ host + "/app_api/api";
	/**
	 * downloadUrl ends in "filename=", so a caller appends a file name to it directly. It and
	 * uploadUrl are public so that callers outside this class can build their own requests.
	 */
	public static String downloadUrl = "http://" + host + "/app_api/download?filename=";
	public static String uploadUrl = "http://" + host + "/app_api/upload";
	private static String commonParams = "Action=user&copyRightId=2";
	/**
	 * Starts with '&', so it must follow at least one other pair and never begin a query.
	 */
	private static String copyRightSuffix = "&copyRightId=2";
	private static ApiClient instance = null;
	
	/**
	 * Synchronized, so two threads that both see null on the first call cannot each build an
	 * object; later calls return the same one.
	 */
	public synchronized static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}
	
	/**
	 * Private, so getInstance is the only place an ApiClient can be created.
	 */
	private ApiClient() {
		
	}
	
	/**
	 * URLEncoder.encode(String) uses the platform default charset, turns a space into '+' and '@'
	 * into %40, and throws NullPointerException when account is null.
	 */
	public static String getResetPasswordVerifyCode(String account) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = commonParams + "&cmd=gen_reset_password_verify_code&username=" + URLEncoder.encode(account);
		return httpUtil.get(apiUrl, params);
	}
	
	public static String getOrderList(String userId, int pageNo) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=canorder&cmd=default&user_id=" + userId + "&order_by=id&is_asc=false&page_size=10&page_no=" + pageNo + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String requestCustomerCall(String userId, int tableNum, String resId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=canCustomerCall&cmd=add&user_id=" + userId + "&table_num=" + tableNum + "&call_type=0&res_id=" + resId + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	
	/**
	 * Identical to requestCustomerCall except that call_type is 1 instead of 0.
	 */
	public static String requestCustomerCallType1(String userId, int tableNum, String resId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=canCustomerCall&cmd=add&user_id=" + userId + "&table_num=" + tableNum + "&call_type=1&res_id=" + resId + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	
	public static String searchResByName(String filter, int pageNo, String lat, String lng) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Only filter is encoded; lat and lng go in as given, so they must already be query-safe
		// text. This search sends no page_size, whereas searchResByFilter sends 10.
		String params = "Action=canresinfo&cmd=search&page_no=" + pageNo + "&res_name=" + URLEncoder.encode(filter) + "&Latitude=" + lat + "&Longitude=" + lng + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	/**
	 * register and login differ only in cmd; both start from commonParams and encode both
	 * credentials, so null for either throws NullPointerException before any request is made.
	 */
	public static String register(String username, String password) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = commonParams + "&cmd=reg&username=" + URLEncoder.encode(username) + "&password=" + URLEncoder.encode(password);
		return httpUtil.post(apiUrl, params);
	}
	
	public static String login(String username, String password) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = commonParams + "&cmd=login&username=" + URLEncoder.encode(username) + "&password=" + URLEncoder.encode(password);
		return httpUtil.post(apiUrl, params);
	}
	
	public static String searchResOrders(String resId, String orderType, int pageNo) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Filters by restaurant, while searchOrdersByType below filters by user and also asks for
		// descending id order.
		String params = "Action=canorder&cmd=search&res_id=" + resId + "&order_type=" + orderType + "&page_size=10&page_no=" + pageNo + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String searchOrdersByType(String userId, String order_type, int pageNo) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=canorder&cmd=search&user_id=" + userId + "&order_type=" + order_type + "&order_by=id&is_asc=false&page_size=10&page_no=" + pageNo + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	/**
	 * Both password methods send cmd=modPw. The only difference is the middle value: verify_code
	 * here, orginPassword in changePasswordWithOriginal.
	 */
	public static String changePassword(String username, String newPassword, String verifyCode) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = commonParams + "&cmd=modPw&username=" + URLEncoder.encode(username) + "&verify_code=" + URLEncoder.encode(verifyCode) + "&newPassword=" + URLEncoder.encode(newPassword);
		return httpUtil.post(apiUrl, params);
	}
	
	public static String changePasswordWithOriginal(String username, String originPassword, String newPassword) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = commonParams + "&cmd=modPw&username=" + URLEncoder.encode(username) + "&orginPassword=" + URLEncoder.encode(originPassword) + "&newPassword=" + URLEncoder.encode(newPassword);
		return httpUtil.post(apiUrl, params);
	}
	
	
	public static String updateUserInfo(String userId, String nickname, String bbsNickname, String sex, String birthday) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// nickname and bbsNickname are encoded; sex and birthday are appended raw, so they must
		// not contain '&', '=' or spaces.
		String params = "Action=user&user_id=" + userId + "&nick_name=" + URLEncoder.encode(nickname) + "&bbs_nickname=" + URLEncoder.encode(bbsNickname) + "&sex=" + sex + "&birthday=" + birthday + "&cmd=change_info" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String updateUserLocation(String userId, String location_lat, String location_long) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// The arguments arrive as latitude then longitude but are written longitude first; the
		// order of pairs in a query does not change their meaning. Unlike the other coordinate
		// methods, this one encodes both values.
		String params = "Action=user&user_id=" + userId + "&longitude=" + URLEncoder.encode(location_long) + "&latitude=" + URLEncoder.encode(location_lat) + "&cmd=change_info" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
		
	
	public static String addOrder(String userId, String resId, String time, String peopleNum, String tableType, String phoneNo, String contact, String remark, String order_type) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// time, phone, contact and remark are encoded, and check_type is fixed at 0. updateOrder
		// builds the same fields but keys the request by order id instead of user_id and uses
		// cmd=update.
		String params = "Action=canorder&user_id=" + userId + "&res_id=" + resId + "&order_time=" + URLEncoder.encode(time) + "&person_num=" + peopleNum
				+ "&table_type=" + tableType + "&phone=" + URLEncoder.encode(phoneNo) + "&contact=" + URLEncoder.encode(contact) + "&remark=" + URLEncoder.encode(remark) 
				+ "&order_type=" + order_type + "&check_type=0&cmd=add" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String updateOrder(String id, String resId, String time, String peopleNum, String tableType, String phoneNo, String contact, String remark, String order_type) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=canorder&id=" + id + "&res_id=" + resId + "&order_time=" + URLEncoder.encode(time) + "&person_num=" + peopleNum
				+ "&table_type=" + tableType + "&phone=" + URLEncoder.encode(phoneNo) + "&contact=" + URLEncoder.encode(contact) + "&remark=" + URLEncoder.encode(remark) 
				+ "&order_type=" + order_type + "&check_type=0&cmd=update" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String checkMobile(String userId, String mobileNo, String verifyCode) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// mobile and verify_code are appended as given, so they must already be digits or other
		// query-safe text.
		String params = "Action=user&test=tenfen&user_id=" + userId + "&mobile=" + mobileNo + "&verify_code=" + verifyCode + "&cmd=mobile_check" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String addDishesOrder(String resId, String order_id, String dishesId, double totalPrice, double discountPrice, double finalPrice) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// The doubles are rendered by string concatenation through Double.toString: 30 becomes
		// "30.0", 25.5 becomes "25.5", and 10,000,000 becomes "1.0E7". dishesId is passed as one
		// unencoded string.
		String params = "Action=candishesorder&res_id=" + resId 
				+ "&order_id=" + order_id + "&dishes=" + dishesId
				+ "&total_price=" + totalPrice + "&discount_price=" + discountPrice + "&final_price=" + finalPrice + "&order_type=1&check_type=0&cmd=add" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String updateDishesOrder(String dishesOrderId, String resId, String order_id, String dishesId, double totalPrice, double discountPrice, double finalPrice) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Same query as addDishesOrder, plus the dishes-order id and cmd=update.
		String params = "Action=candishesorder&id=" + dishesOrderId + "&res_id=" + resId 
				+ "&order_id=" + order_id + "&dishes=" + dishesId
				+ "&total_price=" + totalPrice + "&discount_price=" + discountPrice + "&final_price=" + finalPrice + "&order_type=1&check_type=0&cmd=update" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String getDishesOrder(String orderId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Uses the same order_type=1 as addDishesOrder, updateDishesOrder and submitOrder, so it
		// finds records written by those calls.
		String params = "Action=candishesorder&order_type=1&cmd=search&order_id=" + orderId + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String getAppUpdate() throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=appupdate&cmd=search&copyRightId=6";
		return httpUtil.get(apiUrl, params);
	}
	
	public static String searchResByFilter(String district, String township, String range, String lowAvgPrice, String highAvgPrice, String orderBy, String isAsc, String resBtype, int pageNo, String lat, String lng, String province, String city) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// equals is called on district and township, so both must be non-null. When empty, they
		// skip encoding, which gives the same text because encoding "" yields "". province and
		// city are always encoded and so must be non-null as well. Example: pageNo 2 yields
		// "&page_no=2&page_size=10".
		String params = "Action=canresinfo&cmd=search" 
				+ "&province=" + URLEncoder.encode(province) + "&city=" + URLEncoder.encode(city) + "&district=" + (!district.equals("") ? URLEncoder.encode(district) : district) + "&township=" + (!township.equals("") ? URLEncoder.encode(township) : township)
				+ "&range=" + range + "&low_avg_price=" + lowAvgPrice + "&high_avg_price=" + highAvgPrice + "&order_by=" + orderBy + "&is_asc=" + isAsc + "&res_btype=" + resBtype + "&page_no=" + pageNo + "&page_size=10&Latitude=" + lat + "&Longitude=" + lng + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String getResInfo(String resId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=canresinfo&cmd=get&id=" + resId + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String getResOrders(String resId, int pageNo) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Same as getOrderList but keyed by restaurant, and it requests no order_by or is_asc.
		String params = "Action=canorder&cmd=default&res_id=" + resId + "&page_size=10&page_no=" + pageNo + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String getGiftList() throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Asks for up to 99 gifts with status=0 in a single page.
		String params = "Action=gift&test=appvendor&cmd=search" + copyRightSuffix + "&page_size=99&status=0";
		String ret = httpUtil.post(apiUrl, params);
		// Runs only after post has returned, so nothing is printed when the request throws.
		System.out.println(apiUrl + "Action=gift&test=appvendor&cmd=search" + copyRightSuffix + "&page_size=99&status=0");
		return ret;
	}
	
	public static String shake(String resId, String Action, String lowAvgPrice, String highAvgPrice, String person_num) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// The caller supplies the Action, so one method serves any action name while cmd stays
		// fixed at shake. The prices and person count are appended raw.
		String params = "Action=" + Action + "&cmd=shake&res_id="+resId+"&low_avg_price=" + lowAvgPrice + "&high_avg_price=" + highAvgPrice + "&person_num=" + person_num + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String minusUserCredit(String verifyCode, String giftId, String credit) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// credit, giftId and verifyCode are appended raw; the user_id pair is fixed in the string
		// and does not come from the caller.
		String params = "Action=usercredit&test=appvendor&credit="+credit+"&user_id=8&operate=minus&gift_id="+giftId+"&cmd=update&verify_code="+verifyCode+"&copyRightId=2";
		String ret = httpUtil.get(apiUrl, params);
		System.out.println(apiUrl + params);
		return ret;
	}
	
	public static String addUserGift(String recevieUserid, String giftId, String giftType) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Only the receiver, gift id and gift type vary; type=0 and send_userid are fixed in the
		// string.
		String params = "Action=usergift&test=appvendor&type=0&cmd=add&recevie_userid="+recevieUserid+"&send_userid=1&gift_id="+giftId+"&gift_type="+giftType+"&copyRightId=2";
		String ret = httpUtil.get(apiUrl, params);
		System.out.println(apiUrl + params);
		return ret;
	}
	
	public static String searchUserGifts(String recevieUserid, String giftType, int pageSize, int pageNo) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Unlike most searches here, the caller chooses the page size. The search asks only for
		// status=0.
		String params = "Action=usergift&test=appvendor&type=0&cmd=search&recevie_userid="+recevieUserid+"&status=0&gift_type="+giftType+"&copyRightId=2&page_size="+pageSize+"&page_no="+pageNo;
		String ret = httpUtil.get(apiUrl, params);
		System.out.println(apiUrl + params);
		return ret;
	}
	
	public static String updateUserGift(String id) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Sends status=1 for the single record id, the opposite of the status=0 that
		// searchUserGifts filters on.
		String params = "Action=usergift&test=appvendor&type=1&cmd=update&copyRightId=2&status=1&id="+id;
		String ret = httpUtil.get(apiUrl, params);
		System.out.println(apiUrl + params);
		return ret;
	}
	
	public static String getUserInfo(String userId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=user&user_id=" + userId + "&cmd=get_userinfo" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String getOrder(String orderId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=canorder&test=tenfen&cmd=get&id=" + orderId + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	// 提交订单的菜品: order_type 1 = 已点菜
	public static String submitOrder(String resId, String orderId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Sends only id, res_id and order_type through cmd=update, unlike updateOrder, which
		// resends every order field.
		String params = "Action=canorder&cmd=update&id=" + orderId + "&res_id=" + resId + "&order_type=1" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	// 菜品相关接口
	public static String searchDishesByType(String resId, String dish_type, String pageNo)
			throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Pages of 12, compared with 20 in searchDishesByName. dish_type is encoded, but pageNo is
		// a String and is appended as given.
		String params = "Action=canmenuinfo&cmd=search" + "&page_size="
				+ 12 + "&res_id=" + resId
				+ "&dish_btype=" + URLEncoder.encode(dish_type) + "&page_no=" + pageNo
				+ copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}

	public static String searchDishesByName(String resId, String key_word, String pageNo)
			throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// The keyword is encoded and sent as dish_name, so the search is by name rather than by
		// the dish_btype that searchDishesByType uses.
		String params = "Action=canmenuinfo&cmd=search" + "&page_size="
				+ 20 + "&res_id=" + resId + "&dish_name="
				+ URLEncoder.encode(key_word) + "&page_no=" + pageNo
				+ copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}

	public static String getDishTypes(String resId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Asks the restaurant action, not the menu action, for the list of dish types of one
		// restaurant.
		String params = "Action=canresinfo&cmd=get_dishes_type&res_id=" + resId
				+ copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}

	public static String getDish(String disId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=canmenuinfo&cmd=get&id=" + disId + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
    /**
     * 获取菜品评论
     */
	public static String getDishComments(String dish_id, int pageNo)
            throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Three comments per page, requested in descending createtime order; getResComments uses
		// the same paging for restaurant comments.
		String params = "Action=candishcomment&cmd=search"
				+ "&page_size=" + 3
				+ "&order_by=createtime"
				+ "&is_asc=false"
				+ "&dish_id=" + dish_id
				+ "&page_no=" + pageNo
				+ copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
    
	/**
	 * 新增菜品评论
	 */
	public static String addDishComment(String res_id, String dish_id, String user_id, String comment, float score, String picture) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Only comment is encoded. score is a float, so 4.5f becomes "4.5" and 4f becomes "4.0",
		// and picture is appended raw.
		String params = "Action=candishcomment&res_id=" + res_id 
				+ "&dish_id=" + dish_id 
				+ "&user_id=" + user_id 
				+ "&comment=" + URLEncoder.encode(comment)
				+ "&score=" + score 
				+ "&picture=" + picture 
				+ "&cmd=add" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	// 添加餐馆收藏
    public static String addResCollect(String userId, String resId) throws IOException, URISyntaxException {
    	HttpUtil httpUtil = new HttpUtil();
		// addResVip below builds the same shape against canresvip.
		String params = "Action=canrescollect&res_id=" + resId + "&user_id=" + userId + "&cmd=add" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
    }
    
    public static String addResVip(String userId, String resId) throws IOException, URISyntaxException {
    	HttpUtil httpUtil = new HttpUtil();
		String params = "Action=canresvip&res_id=" + resId + "&user_id=" + userId + "&cmd=add" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
    }
    
    public static String updateUserAction(String actString, String imei, String version) throws IOException, URISyntaxException {
    	HttpUtil httpUtil = new HttpUtil();
		// user_id is fixed at 0, so this request is not tied to the logged-in user. act_string,
		// IMEI and version are appended raw.
		String params = "Action=useractionstat&user_id=0"
				+ "&act_string=" + actString 
				+ "&IMEI=" + imei
				+ "&version=" + version
				+ "&cmd=update" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
    }
    
    // 获取餐馆收藏列表
    public static String getResCollects(String userId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Lists one user's collected restaurants with status=0.
		String params = "Action=canrescollect&user_id=" + userId + "&status=0&cmd=search" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
    }
    
    // 获取VIP餐馆列表
    public static String getResVipDetail(String userId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Uses cmd=searchdetail with only a user id, whereas searchResVip asks about one
		// restaurant and user pair with cmd=search.
		String params = "Action=canresvip&user_id=" + userId + "&status=0&cmd=searchdetail" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
    }
    
    public static String searchResVip(String resId, String userId) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=canresvip&res_id=" + resId + "&user_id=" + userId + "&cmd=search" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
    }
	
	public static String getBranchRes(String resId, String lat, String lng) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Coordinates are passed raw under the same Latitude and Longitude keys that the
		// restaurant searches use.
		String params = "Action=canresinfo&cmd=branch&res_id=" + resId + "&Latitude=" + lat + "&Longitude=" + lng + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}

	// 添加餐馆评论
	public static String addResComment(String res_id, String user_id,
			String comment, float score, int taste_score, int service_score, 
			int environment_score, String picture) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Only comment is encoded. score is a float written like "4.5", while the three sub-scores
		// are ints written without a decimal point.
		String params = "Action=canrescomment&res_id=" + res_id 
				+ "&user_id=" + user_id + "&comment=" + URLEncoder.encode(comment)
				+ "&score=" + score 
				+ "&taste_score=" + taste_score 
				+ "&service_score=" + service_score 
				+ "&environment_score=" + environment_score
				+ "&picture=" + picture + "&cmd=add" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String getResComments(String resId, int pageNo) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		String params = "Action=canrescomment&page_size=3&order_by=createtime&is_asc=false&cmd=search&page_no="+pageNo+"&res_id=" + resId + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String getUserNotices(String userId, String time) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// time is encoded, so a value containing a space or ':' arrives as '+' or %3A.
		String params = "Action=userNotice&user_id=" + userId + "&createtime=" + URLEncoder.encode(time) + "&cmd=searchbycreatetime" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String submitFeedback(String content, String email) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Both content and email are encoded, so either one being null throws NullPointerException
		// before any request is made.
		String params = "Action=feedback&cmd=add&content=" + URLEncoder.encode(content) + "&email=" + URLEncoder.encode(email) + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String getCitiesByProvinceId(String id) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Asks for one page of up to 99 cities; the province id is encoded.
		String params = "Action=candistrict&cmd=getcitybypid&copyRightId=2&page_size=99&id="+URLEncoder.encode(id)+"&page_no=1" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String getDistrictsByCity(String province, String city) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// province and city are encoded and the request asks for a single page of 99, matching the
		// sizes used for the city list.
		String params = "Action=candistrict&province="
				+ URLEncoder.encode(province) + "&city=" + URLEncoder.encode(city)
				+ "&cmd=searchdistrictandtownshipbycity&page_no=1&page_size=99"
				+ copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
	public static String applyResRegistration(String userId, String resName, String resAddress, String provinceName, String cityName, 
			String lat, String lng) throws IOException, URISyntaxException {
		HttpUtil httpUtil = new HttpUtil();
		// Names and address are encoded while the coordinates are raw, and district_id is fixed at
		// 0 instead of coming from the caller.
		String params = "Action=canResApply&cmd=add&user_id=" + userId + "&longitude=" + lng + "&latitude=" + lat
				+ "&res_name=" + URLEncoder.encode(resName) + "&address=" + URLEncoder.encode(resAddress) + "&province=" + URLEncoder.encode(provinceName)
				+ "&city=" + URLEncoder.encode(cityName) + "&district_id=0" + copyRightSuffix;
		return httpUtil.get(apiUrl, params);
	}
	
}
