/*
 * Runs a camera scanning screen: once the preview surface exists and the camera driver opens, a
 * CaptureActivityHandler is created, and each decoded result comes back through handleDecode. A
 * decoded text containing the scheme name is split on '/'. A first segment of 0 opens the
 * restaurant screen. A first segment of 1 fetches the dish over ApiClient, loads the stored
 * selection for the dish's edition, and offers the dish in a dialog unless its id is already
 * chosen. hasSurface and handler link the lifecycle callbacks: onResume, surfaceCreated and
 * onPause decide when the camera is opened, decoded from and closed.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.Result;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.common.CustomDialogBuilder;
import com.eldebex.imfanliao.bean.BooK;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.zxing.camera.CameraManager;
import com.eldebex.imfanliao.zxing.decoding.CaptureActivityHandler;
import com.eldebex.imfanliao.zxing.decoding.InactivityTimer;
import com.eldebex.imfanliao.zxing.view.ViewfinderView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	/**
	 * Assigned in a field initializer so that selectedListStore, declared after it, gets a
	 * non-null context; field initializers run in textual order, so swapping the two would pass
	 * null.
	 */
	public Activity activity = this;
	private InactivityTimer inactivityTimer;
	/**
	 * Non-null only while the camera is open; onPause quits and clears it so initCamera builds a
	 * fresh one on the next resume.
	 */
	CaptureActivityHandler handler;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
	 * the camera at once and waiting for the callback.
	 */
	private boolean hasSurface;
	private ViewfinderView viewfinderView;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	private Button cancelButton;
	private Button selectButton;

	String characterSet;
	/**
	 * Starts empty and is replaced by the stored list only when the scanned edition's file exists,
	 * so otherwise it keeps its previous contents.
	 */
	List selectedList = new ArrayList();
	LocalXmlStore selectedListStore = new LocalXmlStore(activity);

	BooK book;

	/**
	 * Matches on id alone; an empty list gives false.
	 */
	private boolean isAlreadySelected(BooK book) {
		boolean isAlready = false;
		for (int i = 0; i < selectedList.size(); i++) {
			if (book.getId() == ((BooK) selectedList.get(i)).getId()) {
				isAlready = true;
				break;
			}
		}
		return isAlready;
	}

	// Saves the list and reports whether the stored file now exists.
	void saveSelectedList(String edition, List list) {
		try {
			String fileName = selectedListStore.saveDishes(edition, list);
			// The store returns a bare file name, resolved here against the app's private files
			// directory. The file's existence is the only success signal; an exception is a
			// failure.
			String dir = "/data/data/" + activity.getPackageName() + "/files/";
			if (new File(dir + fileName).exists()) {
				Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	Vector decodeFormats;
	String scanResult;

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * The inactivity timer is reset, and beep and vibration fire, before the text is examined, so
	 * they happen even for results that lead nowhere.
	 */
	public final void handleDecode(Result result) {
		inactivityTimer.onActivity();
		// mediaPlayer stays null when onResume could not prepare the beep.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
		scanResult = result.getText();
		if (scanResult.equals("")) {
			Toast.makeText(CaptureActivity.this, "扫描失败", Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intentSub = new Intent();
			// Texts without the scheme name are dropped with no feedback.
			if (scanResult.contains("jucanbao")) {
				String[] split = scanResult.substring(
						scanResult.indexOf("jucanbao://") + 11).split("/");
				Log.v("subs", scanResult.substring(scanResult
						.indexOf("jucanbao://") + 11));
				if (split[0].equals("0") && split.length > 1) {
					// Stored coordinates are forwarded as strings, with fixed defaults when none
					// are saved.
					SharedPreferences prefs = getSharedPreferences("user",
							MODE_PRIVATE);
					intentSub.putExtra("locallat",
							"" + prefs.getString("latitude", "39.116"));
					intentSub.putExtra("locallon",
							"" + prefs.getString("longitude", "116.816"));
					intentSub.putExtra("rest_id", "" + split[1]);
					Log.v("aaaaaaaaaa", split[0] + "");
					Log.v("aaaaaaaaaa", split[1] + "");
					intentSub.setClass(CaptureActivity.this, RestInfo.class);
					CaptureActivity.this.startActivity(intentSub);
					// Finishing removes the scanner from the back stack once RestInfo is started.
					CaptureActivity.this.finish();
				} else if (split[0].equals("1") && split.length > 2) {
					// Shows the rescan button, whose listener restarts this activity.
					selectButton.setVisibility(View.VISIBLE);
					book = new BooK();
					// The third segment is passed to parseMenuInfo, which waits for
					// ApiClient.getDish on this thread. If no dish is read, the scan fails.
					if (!parseMenuInfo(book, split[2] + "")) {
						Toast.makeText(CaptureActivity.this, "扫描失败", Toast.LENGTH_SHORT).show();
						return;
					}
					// The stored selection for an edition is looked up as <edition>.xml in the
					// app's files directory.
					File selectedListFile = new File("/data/data/"
							+ activity.getPackageName() + "/files/"
							+ book.getEdition() + ".xml");
					if (selectedListFile.exists()) {
						// A load error is only printed, so the duplicate check below runs against
						// the old list.
						try {
							selectedList = selectedListStore.loadDishes(book
									.getEdition());
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (isAlreadySelected(book)) {
						Toast.makeText(CaptureActivity.this, "您已选该菜品",
								Toast.LENGTH_LONG).show();
					} else {
						CustomDialogBuilder builder = new CustomDialogBuilder(
								 CaptureActivity.this);
						builder.setMessage(book.getTitle());
						builder.setNegativeButton("不要啦", new ScanCancelListener(CaptureActivity.this));
						builder.setPositiveButton("来一份", new ScanConfirmListener(CaptureActivity.this));

						builder.create().show();
					}
				}
			}
		}

	}

	/**
	 * Fills book from can_menuinfo_list and returns whether a dish was read. With several entries
	 * the last one wins, and an empty list leaves book unchanged. A parse error stops partway,
	 * prints the error and returns false.
	 */
	private static boolean parseMenuInfo(BooK book, String dishId) {

		ApiClient.getInstance();
		try {
			String ret = ApiClient.getDish(dishId);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject jobj = new JSONObject(ret);
				JSONObject response = jobj.getJSONObject("Response");
				JSONArray dishArray = response.getJSONArray("can_menuinfo_list");
				for (int i = 0; i < dishArray.length(); i++) {
					JSONObject dish = dishArray.getJSONObject(i);
					book.setId(dish.getInt("id"));
					book.setTitle(dish.getString("dish_name"));
					book.setPrice(dish.getDouble("dish_price"));
					book.setEdition(dish.getString("res_id"));
					book.setDiscount(dish.getDouble("discount_price"));
					book.setPublisher(dish.getString("detail_drpt"));
					book.setRating(Float.valueOf(dish.getString("score"))
							.floatValue());
					book.setLanguage(dish.getString("dish_btype"));
				}
				return dishArray.length() > 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public final Handler getHandler() {
		return handler;
	}

	public final void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.camera);

		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		// Initialises the CameraManager that CameraManager.get() returns in initCamera and
		// onPause; it must run before either.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		cancelButton = (Button) findViewById(R.id.btn_cancel_scan);
		selectButton = (Button) findViewById(R.id.btn_select);
		selectButton.setOnClickListener(new View.OnClickListener() {

			// Starts a new instance of this screen and finishes the current one, so scanning
			// begins again with a new camera session.
			public void onClick(View v) {
				Intent intent = new Intent(activity, CaptureActivity.class);
				startActivity(intent);
				finish();
			}
		});
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Decoding is stopped before the driver is closed; clearing handler lets initCamera create
		// a new one on resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		// Beep only in normal ringer mode; silent and vibrate modes turn it off for this resume.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// The player is built once and reused across resumes; handleDecode's playBeep check
		// silences it when the ringer later changes.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);

			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(completionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// prepare runs synchronously on this thread.
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failure leaves no player, which handleDecode treats as no beep.
				mediaPlayer = null;
			}
		}
		vibrate = true;

		cancelButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				CaptureActivity.this.finish();
			}
		});
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// Either exception returns without creating a handler, so no decoding starts.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is kept, so a repeated call does not create a second one.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Guarded so a repeated callback does not open the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is reset; the camera is closed in onPause.
		hasSurface = false;

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinds after each play so the next start plays the beep from its beginning.
			mediaPlayer.seekTo(0);
		}
	};

}
