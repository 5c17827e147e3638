package com.eldebex.imfanliao.api;

/**
 * The session, held in static fields and reached only through the static methods. It is not an
 * Application: its static getUserId() would clash with Context.getUserId().
 */
public final class AppContext {

  	// 用户相关
    private static String userId;
    private static String token;
    private static String userName;
    private static String deviceId;
    
    public static String getUserId() {
		return userId;
	}

	public static void setUserId(String userId) {
		AppContext.userId = userId;
	}

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		AppContext.token = token;
	}

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		AppContext.userName = userName;
	}

	public static void setDeviceId(String deviceId) {
		AppContext.deviceId = deviceId;
	}

}
