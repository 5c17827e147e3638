/*
 * Runs a blocking fetch off the main thread for one page of activities, turns each returned entry
 * into a UserProfile and reports the outcome through the caller's Handler. Results go into the
 * static AppState.items list, which this code only appends to and never clears. Successive pages
 * therefore accumulate there, and the Handler's own thread should read the list only after the
 * completion message arrives.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.model.UserProfile;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of activities with operate type "1" and appends each one to the shared
 * AppState.items. It then sends what=1, or what=2 when the reply is null or an exception occurs.
 */
public final class ActivityListThread extends Thread {
    /**
     * Receives the completion message on whatever thread owns its Looper; obtainMessage binds each
     * message to this handler.
     */
    Handler handler;
    /**
     * Passed unchanged to the API as the page index; this class does no range checking.
     */
    int pageNumber;
    String keyword;
    String userId;

    public ActivityListThread(String userId, Handler handler, int pageNumber, String keyword) {
        this.userId = userId;
        this.handler = handler;
        this.pageNumber = pageNumber;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ApiClient.getInstance();
            // The operate type is fixed at "1"; only the user id and page vary between calls.
            String jsonStr = ApiClient.getActivitiesByOperateType(this.userId, "1", this.pageNumber);
            if (jsonStr != null) {
                JSONArray activityList = (new JSONObject(jsonStr)).optJSONObject("Response").optJSONArray
                        ("can_activity_list");

                // A reply lacking "Response" or "can_activity_list" throws here and ends in the
                // catch, which sends what=2.
                for (int i = 0; i < activityList.length(); ++i) {
                    // optJSONObject yields null for an entry that is not an object, so the next
                    // line then throws, and entries added earlier in this loop stay in
                    // AppState.items.
                    JSONObject activityJson = activityList.optJSONObject(i);
                    UserProfile userProfile = new UserProfile();
                    // optString returns an empty string for an absent key, so a missing field
                    // leaves the property empty instead of failing the page.
                    userProfile.setUserId(activityJson.optString("id"));
                    userProfile.setNickName(activityJson.optString("user_id"));
                    userProfile.setAvatar(activityJson.optString("avatar"));
                    userProfile.setSex(activityJson.optString("nick_name"));
                    userProfile.setAge(activityJson.optString("sex"));
                    userProfile.setId(activityJson.optString("age"));
                    userProfile.setBirthday(activityJson.optString("can_title"));
                    userProfile.setCompany(activityJson.optString("can_type"));
                    userProfile.setSchool(activityJson.optString("target_type"));
                    userProfile.setProvince(activityJson.optString("people_num"));
                    userProfile.setCity(activityJson.optString("costom_type"));
                    userProfile.setRemark(activityJson.optString("can_date"));
                    userProfile.setResidence(activityJson.optString("can_res_id"));
                    userProfile.setEmail(activityJson.optString("can_res_type"));
                    userProfile.setEmailCheck(activityJson.optString("can_res_name"));
                    userProfile.setMobile(activityJson.optString("remark"));
                    userProfile.setMobileCheck(activityJson.optString("visible_range"));
                    userProfile.setHeight(activityJson.optString("visit"));
                    userProfile.setWeight(activityJson.optString("favorite_num"));
                    userProfile.setConstellation(activityJson.optString("enter_num"));
                    userProfile.setProfession(activityJson.optString("comment_num"));
                    userProfile.setMaritalStatus(activityJson.optString("create_time"));
                    userProfile.setSmoke(activityJson.optString("update_time"));
                    userProfile.setDrink(activityJson.optString("status"));
                    userProfile.setNation(activityJson.optString("activity_status"));
                    userProfile.setEducation(activityJson.optString("score"));
                    userProfile.setUpdateTime(activityJson.optString("couple_type"));

                    // Adds to the shared list straight from this worker thread. For example, a
                    // page of 10 entries that fails at the 7th leaves 6 added before what=2 is
                    // sent.
                    AppState.items.add(userProfile);
                }

                // Sent only after the whole loop finishes, so a what=1 receiver sees every entry
                // of the page already in the list.
                Message message = this.handler.obtainMessage();
                message.what = 1;
                this.handler.sendMessage(message);
            } else {
                Message message = this.handler.obtainMessage();
                message.what = 2;
                this.handler.sendMessage(message);
            }
        } catch (Exception e) {
            // Catches JSON parse failures and null dereferences alike, so the handler always gets
            // what=1 or what=2 and never waits forever.
            e.printStackTrace();
            Message message = this.handler.obtainMessage();
            message.what = 2;
            this.handler.sendMessage(message);
        }
    }
}
