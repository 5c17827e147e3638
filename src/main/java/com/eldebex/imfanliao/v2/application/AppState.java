/*
 * Keeps user state for the whole process in static fields of the Application subclass, so any
 * component can set the current user's id, name and picture, and all components share one
 * UserProfile list, without holding an instance.
 */
package com.eldebex.imfanliao.v2.application;

import android.app.Application;

import com.eldebex.imfanliao.v2.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public final class AppState extends Application {
    public static List<UserProfile> items = new ArrayList<UserProfile>();

    private static String userId;
    private static String userName;
    private static String userPic;

    public static void setUserId(String userId) {
        AppState.userId = userId;
    }

    public static void setUserName(String userName) {
        AppState.userName = userName;
    }

    public static void setUserPic(String userPic) {
        AppState.userPic = userPic;
    }
}
