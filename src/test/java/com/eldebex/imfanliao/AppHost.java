package com.eldebex.imfanliao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.TabActivity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Plays the host's part for the tests and the start, as Android would: the stand-in backend on
 * 127.0.0.1, the permissions the app asks for, each activity the app starts built from its
 * intent, a TabActivity's current tab content built as its child, and time for the app's
 * threads and delayed messages.
 */
public final class AppHost {

	/** Activities built so far, in order; the last one not finished is the screen shown. */
	public final List<Activity> activities = new ArrayList<Activity>();

	/** Services started so far. */
	public final List<Service> services = new ArrayList<Service>();

	public AppHost() {
		StubServer.ensureStarted();
		Application app = RuntimeEnvironment.getApplication();
		try {
			PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
					PackageManager.GET_PERMISSIONS);
			shadowOf(app).grantPermissions(info.requestedPermissions);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// Android keeps the app's files in /data/data/<package>/files and shared storage at
		// /sdcard, paths the code names; here they lead to this test's folders.
		try {
			link(Paths.get("/data/data", app.getPackageName(), "files"), app.getFilesDir().toPath());
			link(Paths.get("/sdcard"), Environment.getExternalStorageDirectory().toPath());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void link(Path device, Path here) throws IOException {
		Files.createDirectories(here);
		Files.createDirectories(device.getParent());
		if (Files.isDirectory(device, LinkOption.NOFOLLOW_LINKS)) {
			try (java.util.stream.Stream<Path> old = Files.walk(device)) {
				old.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
		Files.deleteIfExists(device);
		Files.createSymbolicLink(device, here);
	}

	public StubServer server() {
		return StubServer.ensureStarted();
	}

	/** Builds and shows the activity that intent names, as the child of parent if not null. */
	public Activity open(Intent intent, Activity parent) {
		Class<? extends Activity> type;
		try {
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		org.robolectric.android.controller.ActivityController<? extends Activity> controller =
				Robolectric.buildActivity(type, intent);
		Activity activity;
		if (parent != null) {
			// A tab's content runs as the child of its TabActivity, in the tab's content view,
			// with no window of its own.
			shadowOf(controller.get()).setParent(parent);
			activity = controller.create().start().postCreate(null).resume().get();
		} else {
			activity = controller.setup().get();
		}
		activities.add(activity);
		if (activity instanceof TabActivity) {
			openTab((TabActivity) activity);
		}
		return activity;
	}

	/** Builds the current tab's content activity of tabs and shows it in the tab content. */
	public Activity openTab(TabActivity tabs) {
		TabHost host = tabs.getTabHost();
		Intent intent = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
		Activity child = open(intent, tabs);
		// Robolectric's TabActivity keeps its tabs in a TabHost of its own, outside the layout.
		ViewGroup content = (ViewGroup) tabs.findViewById(android.R.id.tabcontent);
		content.removeAllViews();
		content.addView(child.getWindow().getDecorView());
		return child;
	}

	/** Switches tabs to tab index and builds that tab's content. */
	public Activity switchTab(TabActivity tabs, int index) {
		tabs.getTabHost().setCurrentTab(index);
		return openTab(tabs);
	}

	/** The screen shown: the last activity built that is not finished. */
	public Activity current() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (!activities.get(i).isFinishing()) {
				return activities.get(i);
			}
		}
		return null;
	}

	/** Lets the main looper run for millis of app time, with real time for the app's threads. */
	public void run(long millis) {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Builds each activity the app has started since the last call, and starts each service it
	 * has started; returns the last activity, or null.
	 */
	public Activity next() {
		Activity last = null;
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null) {
				last = open(intent, null);
			}
		}
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			try {
				Class<? extends Service> type = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Service.class);
				services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1).get());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return last;
	}

	/** Runs the app until condition holds, building what it starts; false after 10 s. */
	public boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			run(100);
			next();
			if (condition.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	/** Runs the app (without building what it starts) until condition holds; false after 10 s. */
	public boolean until(BooleanSupplier condition) {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			run(50);
			if (condition.getAsBoolean()) return true;
		}
		return false;
	}

	/** Runs the app until the latest toast says text; false after 10 s. */
	public boolean toast(String text) {
		return waitFor(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
	}

	/** Runs body with the V1 API pointed at a closed port, as a server that cannot be reached. */
	public static void unreachable(Runnable body) {
		String url = org.robolectric.util.ReflectionHelpers.getStaticField(com.eldebex.imfanliao.api.ApiClient.class, "apiUrl");
		org.robolectric.util.ReflectionHelpers.setStaticField(com.eldebex.imfanliao.api.ApiClient.class, "apiUrl", "http://127.0.0.1:1/app_api/api");
		try {
			body.run();
		} finally {
			org.robolectric.util.ReflectionHelpers.setStaticField(com.eldebex.imfanliao.api.ApiClient.class, "apiUrl", url);
		}
	}

	/** Runs the app until it shows an alert other than a progress dialog, and returns it; fails after 10 s. */
	public android.app.AlertDialog alert() {
		org.junit.Assert.assertTrue(waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)));
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Runs the app until no dialog shows any more (its loads answered), so that no thread of this
	 * test answers into the next one; false after 10 s.
	 */
	public boolean settle() {
		return waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
	}

	/** Runs the app, following what it starts, until it starts nothing for quietMillis. */
	public Activity rest(long quietMillis) {
		long end = System.currentTimeMillis() + 30000;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
			run(100);
			if (next() != null) {
				quietSince = System.currentTimeMillis();
			}
		}
		return current();
	}

	/** Takes the device off the network. */
	public static void offline() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setDefaultNetworkActive(false);
	}

	/** Logs u in as the app's login does: prefs "user" keep its username and userid. Returns u. */
	public static java.util.Map<String, String> login(java.util.Map<String, String> u) {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("username", u.get("username"))
				.putString("userid", u.get("id")).commit();
		return u;
	}

	/** The shown view of list's row i (counted after its headers), once the app has laid it out. */
	public View row(android.widget.ListView list, int i) {
		run(100);
		return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/** Taps view id of activity; returns the intent of the activity the tap started, or null. */
	public static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The text of the text view id under view. */
	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The text of the text view id of activity. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of the visible text views under view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** The window root of view's activity, or of its tab host where it is a tab's content. */
	public static View root(Activity activity) {
		View view = activity.getWindow().getDecorView();
		ViewParent parent = view.getParent();
		while (parent instanceof View) {
			view = (View) parent;
			parent = view.getParent();
		}
		return view;
	}

	/**
	 * Plays the part of the camera or gallery app that activity started for a result last: the
	 * camera writes a width x height photo where EXTRA_OUTPUT says, the gallery hands back the URI
	 * of such a photo; then the result goes back to activity. Returns the photo file.
	 */
	public static File pickPhoto(Activity activity, int width, int height) {
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		Uri output = started.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		File file = photo(output != null ? new File(output.getPath()) : new File(activity.getCacheDir(), "gallery" + Gallery.paths.size() + ".jpg"), width, height);
		Intent data = output != null ? null : new Intent().setData(galleryImage(file));
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
		return file;
	}

	/**
	 * Plays the app that activity started for a result last, which must ask for action: writes a
	 * 400 x 300 photo to its output and hands back data. Returns what was asked.
	 */
	public static org.robolectric.shadows.ShadowActivity.IntentForResult answer(Activity activity, String action, Intent data) {
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		org.junit.Assert.assertEquals(action, asked.intent.getAction());
		photo(new File(((Uri) asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()), 400, 300);
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
		return asked;
	}

	/** Plays the gallery that activity started for a result last, which must ask to pick: hands back file's item. */
	public static void pick(Activity activity, File file) {
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		org.junit.Assert.assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(galleryImage(file)));
	}

	/** Writes a width x height JPEG photo to file, as a camera, crop or gallery app leaves it; returns file. */
	public static File photo(File file, int width, int height) {
		file.getParentFile().mkdirs();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
			android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return file;
	}

	/**
	 * Plays the gallery's part: returns the content URI a picker hands back for file, whose path
	 * the media provider then gives as its _data column.
	 */
	public static Uri galleryImage(File file) {
		Gallery.paths.add(file.getPath());
		Robolectric.setupContentProvider(Gallery.class, "media");
		return Uri.parse("content://media/external/images/media/" + (Gallery.paths.size() - 1));
	}

	/** The media provider of galleryImage. */
	public static final class Gallery extends ContentProvider {
		static final List<String> paths = new ArrayList<String>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { paths.get(Integer.parseInt(uri.getLastPathSegment())) });
			return cursor;
		}

		@Override
		public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			return android.os.ParcelFileDescriptor.open(new File(paths.get(Integer.parseInt(uri.getLastPathSegment()))),
					android.os.ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
