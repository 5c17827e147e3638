/*
 * Builds query strings for the app's HTTP endpoints and sends each one through a new HttpUtil,
 * returning the server's reply as a String. Every request method is static. Each joins its
 * arguments into a "key=value&..." string with fixed Action and cmd pairs and passes it to
 * HttpUtil with one of the base URLs below. The base URLs are computed once, at class load, from
 * the app.server system property, so setting that property later changes nothing. IOException and
 * URISyntaxException from HttpUtil reach the caller unchanged.
 */
package com.eldebex.imfanliao.v2.api;

import com.eldebex.imfanliao.util.HttpUtil;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

public final class ApiClient {
    /**
     * Used for user-account calls; it holds the same value as apiUrl, since both read app.server
     * with the same default and append the same path.
     */
    private static String userApiUrl = "http://" + System.getProperty("app.server", "www.server.example:8082") + "/app_api/api";
    public static String apiUrl = "http://" + System.getProperty("app.server", "www.server.example:8082") + "/app_api/api";
    /**
     * Prefix for user-account queries, already starting with Action=user, so later pairs are
     * appended after a leading '&'.
     */
    private static String userParams = "Action=user&test=examplecorp&copyRightId=2";
    /**
     * Begins with '&', so it is appended directly after the last pair of a query.
     */
    private static String commonParams = "&copyRightId=2&test=examplecorp";
    /**
     * Uses the same app.server host as apiUrl with /upload as the path; downloadUrl follows the
     * same rule with /download.
     */
    public static String uploadUrl = "http://" + System.getProperty("app.server", "www.server.example:8082") + "/app_api/upload";
    public static String downloadUrl = "http://" + System.getProperty("app.server", "www.server.example:8082") + "/app_api/download";

    private static ApiClient instance;

    private ApiClient() {
    }

    /**
     * synchronized makes concurrent first calls create a single instance. The request methods are
     * static, so they can be called without it.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }

        return instance;
    }

    public static String isUserExist(String phone) throws IOException,
            URISyntaxException {
        // 判断用户是否存在
        HttpUtil httpUtil = new HttpUtil();
        // phone is appended unencoded after the user prefix, e.g. 13800000000 ends the query with
        // "&cmd=isExist&username=13800000000".
        String data = userParams + "&cmd=isExist&username=" + phone;
        return httpUtil.get(userApiUrl, data);
    }

    public static String searchCanActivities(String userID, int pageNo)
            throws IOException, URISyntaxException {
        // 获取活动列表
        HttpUtil httpUtil = new HttpUtil();
        String params = "Action=canActivity&cmd=search&test=examplecorp&copyRightId=1&user_id="+userID+"&page_no="+pageNo+"&page_size=12";
        return httpUtil.get(apiUrl, params);
    }

    public static String searchActivityOperates(String canID, int pageNo, String latitude, String longitude) throws IOException,
            URISyntaxException {
        // 获取参与活动列表
        HttpUtil httpUtil = new HttpUtil();
        // operate_type is sent as the literal value "1,5", and latitude and longitude go in
        // unencoded.
        String data = "Action=canActivityOperate&test=examplecorp&cmd=search&copyRightId=1&operate_type=1,5&activity_id="
                + canID + "&page_no="+pageNo+"&page_size=12&longitude=" + longitude + "&latitude=" + latitude;

        String result = httpUtil.get(apiUrl, data);
        // Prints the full URL only after get returns, so nothing is printed if it throws.
        System.out.println(apiUrl + "?" + data);
        return result;
    }

    public static String updateActivityOperate(String operateId, String operateType)
            throws IOException, URISyntaxException {
        // 更新活动状态
        HttpUtil httpUtil = new HttpUtil();
        String params = "Action=canActivityOperate&cmd=update&copyRightId=2&test=examplecorp&id="+operateId+"&operate_type="+operateType;
        return httpUtil.get(apiUrl, params);
    }

    public static String searchActivityComments(String canID, String pageSize, int pageNo)
            throws IOException, URISyntaxException {
        // 获取活动评论列表
        HttpUtil httpUtil = new HttpUtil();
        // Unlike the other list queries, page_size comes from the caller here.
        String params = "Action=canActivityComment&cmd=search&test=examplecorp&copyRightId=1&reply_activity_id="+canID+"&page_size="+pageSize+"&page_no="+pageNo;
        return httpUtil.get(apiUrl, params);
    }

    public static String getCanRank(String type, String pageSize, int pageNo, String latitude,
            String longitude, String province, String city) throws IOException,
            URISyntaxException {
        // 获取排行榜
        HttpUtil httpUtil = new HttpUtil();

        // type is sent as order_by, and start_date is fixed in the string. Only province and city
        // are encoded, using the one-argument encode with the platform default charset, while the
        // other methods name UTF-8.
        String params = "Action=canActivity&cmd=getCanRank&start_date=2012-09-09&order_by="+type+"&page_no="
                + pageNo
                + "&page_size="+pageSize+"&latitude=" + latitude + "&longitude=" + longitude
                + "&province=" + URLEncoder.encode(province) + "&city="
                + URLEncoder.encode(city) + commonParams;
        return httpUtil.get(apiUrl, params);
    }


    public static String modifyPassword(String phone, String newPassword, String verifyCode) throws IOException,
            URISyntaxException {
        // 用户修改密码
        HttpUtil httpUtil = new HttpUtil();

        // Only newPassword is UTF-8 encoded, so '&' or '+' in it stays inside the value; phone and
        // verifyCode go in unchanged.
        String data = userParams + "&cmd=modPw&username=" + phone + "&verify_code=" + verifyCode + "&newPassword=" + URLEncoder.encode(newPassword, "UTF-8");

        // This is the one request in the class sent with post rather than get.
        return httpUtil.post(userApiUrl, data);
    }


    public static String getAroundActivities(String latitude, String longitude, String pageSize, int pageNum, String userID)
            throws IOException, URISyntaxException {
        // 获取周边活动
        HttpUtil httpUtil = new HttpUtil();
        String params = "Action=canActivity&test=examplecorp&cmd=getAround&copyRightId=1&latitude="+latitude+"&longitude="+longitude+"&page_size="+pageSize+"&page_no="+pageNum+"&user_id="+userID;
        // Printed before the request, so it appears even when the call fails.
        System.out.println("dddddd"+apiUrl +"?"+params);
        return httpUtil.get(apiUrl, params);
    }




    public static String updateCommunicationInfo(String sendId, String receId, String id, String time, String staus)
            throws IOException, URISyntaxException {
        // 更新状态
        HttpUtil httpUtil = new HttpUtil();
        // time is the only value that is encoded, and staus is sent as sent_status.
        String params = "Action=commucationInfo&cmd=update&test=examplecorp&id=" + id + "&send_userid=" + sendId + "&recevie_userid=" + receId + "&copyRightId=2&recevie_time="+URLEncoder.encode(time, "UTF-8")+"&sent_status="+staus;
        String result =  httpUtil.get(apiUrl, params);
        System.out.println("aaa"+apiUrl+"?"+params);
        return result;
    }


    public static String addActivity(String userID, String title, String type, String targetType, String peopleNum, String customType, String visibleRange, String resourceID, String resourceType, String canDate, String remark)
            throws IOException, URISyntaxException {
        HttpUtil httpUtil = new HttpUtil();
        // canDate is encoded first, and title and remark are encoded inline, while ids and type
        // codes go in as given. If any of the three is null, encode throws NullPointerException
        // before a request is sent.
        canDate = URLEncoder.encode(canDate, "UTF-8");
        String params = "Action=canActivity&cmd=add&test=examplecorp&" + "user_id=" + userID
                + "&can_title=" + URLEncoder.encode(title, "UTF-8") + "&can_type="
                + type + "&target_type="+targetType+"&people_num="+peopleNum+"&custom_type=" + customType + "&can_res_type="
                + resourceType + "&can_date=" + canDate + "&remark="
                + URLEncoder.encode(remark, "UTF-8") + "&visible_range="
                + visibleRange + "&can_res_id=" + resourceID;

        String result = httpUtil.get(apiUrl, params);
        System.out.println(apiUrl + "?" + params);
        return result;
    }




    public static String getUserInfo(String userID) throws IOException,
            URISyntaxException {
        // 获取用户信息
        HttpUtil httpUtil = new HttpUtil();
        String data = "Action=user&user_id=" + userID
                + "&cmd=get_userinfo" + commonParams;
        return httpUtil.get(userApiUrl, data);
    }

    public static String getMessageListByStatus(String userID, String staus) throws IOException, URISyntaxException {
        //获取messagelist
        HttpUtil httpUtil = new HttpUtil();
        // No page_no is sent; only page_size=99 limits the result.
        String params = "Action=commucationInfo&cmd=getMessageListByStatus&test=examplecorp&recevie_userid="+userID+"&sent_status="+staus+"&copyRightId=2&page_size=99";
        return httpUtil.get(apiUrl, params);
    }


    public static String getActivitiesByOperateType(String userID, String type, int pageNum) throws IOException, URISyntaxException {
        // 获取活动类型列表
        HttpUtil httpUtil = new HttpUtil();
        String params = "Action=canActivity&test=examplecorp&cmd=getListByOperateType&test=examplecorp&copyRightId=2&user_id="+userID+"&operate_type="+type
                +"&page_no="+pageNum+"&page_size=12";
        return httpUtil.get(apiUrl, params);
    }

    public static String addActivityOperate(String userId, String activityId,
                                            String operateType) throws IOException, URISyntaxException {
        // 活动状态
        HttpUtil httpUtil = new HttpUtil();
        String params = "Action=canActivityOperate&cmd=add&oprator_id=1&test=examplecorp&user_id="+userId+"&activity_id="+activityId+"&operate_type="+operateType;
        return httpUtil.get(apiUrl, params);
    }



    /**
     * Sends the caller's string as it is, so the caller supplies Action, cmd and any encoding.
     */
    public static String requestApi(String params)
            throws IOException, URISyntaxException {
        // 请求
        HttpUtil httpUtil = new HttpUtil();

        return httpUtil.get(apiUrl, params);
    }



    public static String getActivity(String canId, String userID)
            throws IOException, URISyntaxException {
        // 获取活动
        HttpUtil httpUtil = new HttpUtil();
        String params = "Action=canActivity&cmd=get&test=examplecorp&id="+canId+"&user_id="+userID+"&copyRightId=2";
        String result = httpUtil.get(apiUrl, params);
        System.out.println("tyu"+apiUrl +"?"+params);
        return result;
    }







    public static String getShareListByOperateType(String userID, String type, int pageNum) throws IOException, URISyntaxException {
        // 获取分享类型列表
        HttpUtil httpUtil = new HttpUtil();
        String params = "Action=canShare&test=examplecorp&cmd=getListByOperateType&test=examplecorp&copyRightId=1&user_id="+userID+"&operate_type="+type
                +"&page_no="+pageNum+"&page_size=12";
        return httpUtil.get(apiUrl, params);
    }




    public static String addActivityComment(String userId, String activityId,
                                             String content) throws IOException, URISyntaxException {
        // 添加评论
        HttpUtil httpUtil = new HttpUtil();
        // If content is null, encode throws NullPointerException before the request.
        String params ="Action=canActivityComment&cmd=add&oprator_id=1&test=examplecorp&user_id="+userId+"&reply_activity_id="+activityId+"&content="+URLEncoder.encode(content, "UTF-8");
        return httpUtil.get(apiUrl, params);
    }

    public static String sendMessage(String sendUserId,String recevieUserId, String content) throws IOException, URISyntaxException {
        // 发送消息
        HttpUtil httpUtil = new HttpUtil();
        // Only content is encoded; both user ids are appended as given.
        String params = "Action=commucationInfo&cmd=send&test=examplecorp&send_userid="+sendUserId+"&recevie_userid="+recevieUserId+"&content="+URLEncoder.encode(content, "UTF-8")+"&copyRightId=2";
        return httpUtil.get(apiUrl, params);
    }
}
