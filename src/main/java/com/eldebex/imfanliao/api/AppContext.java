package com.eldebex.imfanliao.api;

import android.app.Application;

public final class AppContext extends Application {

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

	public static void setDeviceId(String deviceId) {
		AppContext.deviceId = deviceId;
	}

}
