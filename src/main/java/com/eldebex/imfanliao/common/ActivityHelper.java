package com.eldebex.imfanliao.common;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.util.Stack;

/**
 * Registry of the open activities: each screen adds itself in onCreate, and the exit flow
 * finishes them all and ends the app.
 */
public final class ActivityHelper {

	private static final ActivityHelper INSTANCE = new ActivityHelper();
	private static Stack<Activity> activities = new Stack<Activity>();

	private ActivityHelper() {
	}

	public static ActivityHelper getInstance() {
		return INSTANCE;
	}

	// Other names the screens use for getInstance.
	public static ActivityHelper init() {
		return INSTANCE;
	}

	public static ActivityHelper setup() {
		return INSTANCE;
	}

	public static ActivityHelper resetState() {
		return INSTANCE;
	}

	public static ActivityHelper prepare() {
		return INSTANCE;
	}

	public static synchronized void addActivity(Activity activity) {
		activities.add(activity);
	}

	// Other names the screens use for addActivity.
	public static void init(Activity activity) {
		addActivity(activity);
	}

	public static void setup(Activity activity) {
		addActivity(activity);
	}

	/**
	 * Finishes every registered activity that is still open and empties the registry.
	 */
	public static synchronized void clearTasks() {
		for (int i = 0; i < activities.size(); i++) {
			Activity activity = activities.get(i);
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	/**
	 * Ends the app's process once its screens are finished; Android starts it anew the next time
	 * the user opens the app.
	 */
	public static void restartApp(Context context) {
		Log.v("ActivityHelper", "exit " + context.getPackageName());
		Process.killProcess(Process.myPid());
	}

	/**
	 * Asks the server for the update link off the main thread and hands the download to the
	 * platform's download manager.
	 */
	public static void downloadUpdate(Context context) {
		new UpdateDownloadThread(context).start();
	}
}
