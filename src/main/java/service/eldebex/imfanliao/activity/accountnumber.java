/*
 * Shows the signed-in user's profile inside a tab host and lets the user replace their avatar.
 * Profile fields come from the "user" SharedPreferences in onCreate and onRestart, and
 * refreshUserInfo either loads the stored avatar image or asks UserListThread for user info, with
 * the reply going to handler. Results for request 118 (a content URI) and request 1 (an image at
 * cameraUri) open the system crop activity as request 2 or 3. The cropped image is recompressed
 * into a temporary JPEG, its path goes into the static imagePaths list for ImageUploadThread, and
 * a downsampled copy is posted to handler as what 4. The other rows open related screens.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldebex.imfanliao.ImageUtils;
import com.eldebex.imfanliao.LoginActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;
import com.eldebex.imfanliao.activity.MyKeep;
import com.eldebex.imfanliao.activity.MyVip;
import com.eldebex.imfanliao.activity.NoticeActivity;
import com.eldebex.imfanliao.activity.OrderActivity;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.api.AppContext;
import com.eldebex.imfanliao.image.ImageLoader2;
import com.eldebex.imfanliao.v2.model.UserDetail;
import com.eldebex.imfanliao.v2.net.ImageUploadThread;
import com.eldebex.imfanliao.v2.net.UserListThread;
import com.eldebex.imfanliao.v2.util.ConstellationUtil;
import com.eldebex.imfanliao.v2.util.ImageRounder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class accountnumber extends Activity implements View.OnClickListener {

	private ImageLoader2 imageLoader;
	private SharedPreferences prefs;
	/**
	 * Copied from the "user" preferences. sex, age, jid and constellation default to "0" when
	 * absent, while username and nickName default to null.
	 */
	private String username, nickName, constellation, age, sex, jid;
	/**
	 * Package-visible and read by buildAvatarChangeParams; when null or empty, onCreate sends the
	 * user to the login screen.
	 */
	String userId;
	/**
	 * Stored avatar path, appended to ApiClient.downloadUrl when loading. When null or empty, the
	 * user-info request is made instead.
	 */
	String avatar;
	private LinearLayout myInfoLayout, takeSharePicLayout, writeNoteLayout,
			publishDateLayout, takePicLayout;
	private TextView accountView;
	private TextView nickNameView;
	private TextView ageView;
	private ImageView sexIconView;
	ImageView myPhotoView;
	private TextView starView;
	private TextView nearVisitView;
	private TextView foodView;
	private TextView activityView;
	private TextView trendsView;
	private TextView settingView;
	private TextView noticeView;
	private TextView orderView;
	private TextView resView;
	private TextView vipView;
	// 待上传的头像图片路径
	public static List imagePaths = new ArrayList();
	/**
	 * File that the crop started as request 3 writes to, and that case 3 reads back; it keeps its
	 * old value if createImageFile returns null.
	 */
	private Uri cropOutputUri;
	/**
	 * Crop input for request 1 and crop output for request 2; case 118 replaces it with a fresh
	 * file before cropping.
	 */
	Uri cameraUri;
	Context context;
	UserDetail userInfo;
	/**
	 * Target of the user-info reply (what 10000), the upload reply (10004) and the preview bitmap
	 * (4) posted from this class.
	 */
	Handler handler = new AccountHandler(this);
	/**
	 * Sent as the avatar parameter by buildAvatarChangeParams; it is package-visible and is not
	 * set within this class.
	 */
	String avatarUrl;

	/**
	 * Returns a new ARGB_8888 bitmap of the same size. The source is drawn through a rounded
	 * rectangle whose corner radius is half the width, so a square source becomes a circle: a
	 * 100x100 bitmap gets radius 50. The shape is painted first, and the source is then drawn with
	 * SRC_IN, so only pixels inside the shape keep the source's colours and the rest stay
	 * transparent.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) { // 圆角
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(),
				bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = bitmap.getWidth() / 2;

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * With no stored avatar and no user info fetched yet, this requests the user info, and the
	 * reply comes to handler as what 10000. Otherwise it loads the image from downloadUrl + avatar.
	 * The text fields are set in both cases.
	 */
	final void refreshUserInfo() {
		if (avatar == null || avatar.equals("")) {
			if (userInfo == null)
				new UserListThread(
						handler,
						10000,
						"Action=user&test=examplecorp&user_id="
								+ userId
								+ "&cmd=get_userinfo&copyRightId=2").start();
		} else {
			imageLoader.displayImage(ApiClient.downloadUrl + avatar,
					myPhotoView);
		}
		accountView.setText("账号：" + username + "   饭聊号:" + jid);
		nickNameView.setText(nickName);
		ageView.setText(age + "岁");
		// Only "0" selects the female icon, and any other value selects male; a missing preference
		// defaults to "0", so it shows female.
		if (sex.equals("0"))
			sexIconView.setImageResource(R.drawable.female);
		else
			sexIconView.setImageResource(R.drawable.male);
		starView.setText(ConstellationUtil.getConstellation(constellation));
		AppContext.setDeviceId(avatar);
	}

	// 修改头像的请求参数
	static String buildAvatarChangeParams(accountnumber activity) {
		// Values are appended as they are; a null userId or avatarUrl appears as the text null in
		// the parameters.
		return "Action=user&cmd=change_info&test=examplecorp&copyRightId=2&user_id="
				+ activity.userId + "&avatar=" + activity.avatarUrl;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The static path list is emptied on every result, so each upload started below is given
		// only the path added during this call.
		imagePaths.clear();
		switch (requestCode) {
		case 118:
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri uri = data.getData();
				// Looks up the file-system path of the picked image in the DATA column; when that
				// path is null, the content URI itself is cropped instead.
				final String[] proj = { MediaStore.Images.Media.DATA };
				final Cursor cursor = this.getContentResolver().query(uri,
						proj, null, null, null);
				cursor.moveToFirst();
				final String filePath = cursor.getString(cursor
						.getColumnIndex(proj[0]));
				cursor.close();
				// A fresh file becomes the crop output, and case 2 reads the cropped image back
				// from this same cameraUri.
				cameraUri = Uri.fromFile(ImageUtils.createImageFile(this));
				final Uri photoUri = filePath != null ? Uri.fromFile(new File(filePath)) : uri;
				Intent cropIntent = new Intent("com.android.camera.action.CROP");
				cropIntent.setDataAndType(photoUri, "image/*");
				cropIntent.putExtra("crop", "true");
				cropIntent.putExtra("aspectX", 1);
				cropIntent.putExtra("aspectY", 1);
				// The crop is fixed at 1:1 and 800x800 with scaling allowed; return-data false
				// makes the cropper write to EXTRA_OUTPUT instead of returning the image in the
				// Intent.
				cropIntent.putExtra("outputX", 800);
				cropIntent.putExtra("outputY", 800);
				cropIntent.putExtra("scale", true);
				cropIntent.putExtra("scaleUpIfNeeded", true);

				cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				cropIntent.putExtra("return-data", false);
				cropIntent.putExtra("noFaceDetection", true);
				cropIntent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());
				// Request 2 routes the crop result to case 2, which reads cameraUri.
				startActivityForResult(cropIntent, 2);
			}

			break;
		case 1:
			// Needs a cameraUri that is already set; unlike case 118, the crop output goes to
			// cropOutputUri and comes back as request 3.
			if (resultCode == Activity.RESULT_OK && cameraUri != null) {
				Intent cropIntent = new Intent("com.android.camera.action.CROP");
				cropIntent.setDataAndType(cameraUri, "image/*");
				cropIntent.putExtra("crop", "true");
				cropIntent.putExtra("aspectX", 1);
				cropIntent.putExtra("aspectY", 1);

				int width = getWindowManager().getDefaultDisplay().getWidth();
				cropIntent.putExtra("outputX", 800);
				cropIntent.putExtra("outputY", 800);
				cropIntent.putExtra("scale", true);
				cropIntent.putExtra("scaleUpIfNeeded", true);
				File file = ImageUtils.createImageFile(this);
				// If no file can be created, cropOutputUri keeps its previous value, which may be
				// null.
				if (file != null)
					cropOutputUri = Uri.fromFile(file);
				cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
				cropIntent.putExtra("outputFormat",
						Bitmap.CompressFormat.JPEG.toString());
				cropIntent.putExtra("return-data", false);
				startActivityForResult(cropIntent, 3);
			}

			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				if (cameraUri != null) {
					// Decodes the crop written to cameraUri; a null bitmap ends this case with
					// nothing saved or uploaded.
					Bitmap bitmap = ImageUtils.decodeUri(this, cameraUri);
					if (bitmap != null) {
						// The image is rescaled by scaleAndCompress and written at JPEG quality 70
						// to a new temp file; any write error returns before the upload.
						final File tmpFile = ImageUtils
								.createImageFile(accountnumber.this);
						try {
							FileOutputStream out = new FileOutputStream(tmpFile);
							bitmap = ImageUtils.scaleAndCompress(bitmap);
							bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
							out.flush();
							out.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							return;
						} catch (IOException e) {
							e.printStackTrace();
							return;
						}

						/**********上传图片 **********/

						String imagePath = tmpFile.getAbsolutePath();
						// Added after the clear at the top of the method, so the list holds just
						// this path when it is handed to the upload thread.
						imagePaths.add(imagePath);

						ImageUploadThread t = new ImageUploadThread(handler,
								10004, imagePaths);
						t.start();

						final BitmapFactory.Options options = new BitmapFactory.Options();
						// A downsampled copy is decoded only for the preview sent to handler as
						// what 4; the full file on disk is what gets uploaded.
						options.inSampleSize = 3;

						bitmap = BitmapFactory.decodeFile(imagePath, options);

						Message message = new Message();
						message.what = 4;
						message.obj = bitmap;
						handler.sendMessage(message);

						/*********上传图片 ************/
					}
				}
			}

			break;
		case 3:
			// Runs whatever the result code is, as long as a crop output was set; a missing or
			// unreadable file leaves bitmap null.
			if (cropOutputUri != null) {
				Bitmap bitmap = null;
				InputStream in = null;
				try {
					in = getContentResolver().openInputStream(cropOutputUri);
					bitmap = BitmapFactory.decodeStream(in);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				}
				// Fallback for a cropper that returns the image in the "data" extra instead of
				// writing the output file.
				if (bitmap == null && data != null) {
					Bundle extra = data.getExtras();
					if (extra != null)
						bitmap = (Bitmap) extra.getParcelable("data");
				}
				if (bitmap != null) {
					// From here the steps are the same as in case 2: save as JPEG at quality 70,
					// upload the path with what 10004, then post a preview as what 4.
					final File tmpFile = ImageUtils
							.createImageFile(accountnumber.this);
					try {
						FileOutputStream out = new FileOutputStream(tmpFile);
						bitmap = ImageUtils.scaleAndCompress(bitmap);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
						out.flush();
						out.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						return;
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}

					/**********上传图片 **********/

					String imagePath = tmpFile.getAbsolutePath();
					imagePaths.add(imagePath);

					ImageUploadThread t = new ImageUploadThread(handler,
							10004, imagePaths);
					t.start();

					final BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 3;

					bitmap = BitmapFactory.decodeFile(imagePath, options);

					Message message = new Message();
					message.what = 4;
					message.obj = bitmap;
					handler.sendMessage(message);

					/*********上传图片 ************/
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent mIntent = null;
		switch (v.getId()) {
		case R.id.account_myphoto:
			// The photo tap opens a dialog, and each of its two button listeners is given the
			// dialog along with this activity.
			final Dialog dialog = new Dialog(this, R.style.MyDialog);
			dialog.setContentView(R.layout.dialog_way_pic);
			Button bt_cemara = (Button) dialog.findViewById(R.id.bt_camera);
			Button bt_album = (Button) dialog.findViewById(R.id.bt_album);
			bt_cemara.setOnClickListener(new CameraClickListener2(this, dialog));
			bt_album.setOnClickListener(new AlbumClickListener(this, dialog));
			dialog.show();
			break;
		case R.id.layout_near_visit:
			mIntent = new Intent();
			mIntent.setClass(this, VisitedListActivity.class);
			startActivity(mIntent);
			break;
		case R.id.layout_food:
			startActivity(new Intent(context, diliciousfood_activity.class));
			break;
		case R.id.layout_activity:
			startActivity(new Intent(context, activity_activity.class));
			break;
		case R.id.layout_trends:
			mIntent = new Intent();
			mIntent.setClass(this, TrendsActivity.class);
			// TrendsActivity gets type false and MySelf true, with this user's id and username, so
			// it is opened for the user's own trends.
			mIntent.putExtra("type", false);
			mIntent.putExtra("MySelf", true);
			mIntent.putExtra("user_id", userId);
			mIntent.putExtra("user_name", username);
			startActivity(mIntent);
			break;
		case R.id.layout_set:
			mIntent = new Intent();
			mIntent.setClass(this, SetActivity.class);
			startActivity(mIntent);
			break;
		case R.id.layout_notice:
			startActivity(new Intent(context, NoticeActivity.class));
			break;
		case R.id.layout_order:
			startActivity(new Intent(context, OrderActivity.class));
			break;
		case R.id.layout_res:
			startActivity(new Intent(context, MyKeep.class));
			break;
		case R.id.layout_vip:
			startActivity(new Intent(context, MyVip.class));
			break;
		case R.id.layout_my_info:
			startActivity(new Intent(context, MyInfoActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 竖屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		imageLoader = new ImageLoader2(this, 1);
		setContentView(R.layout.mydetail);
		context = this;
		// Profile fields are read before any view setup, and refreshUserInfo at the end of
		// onCreate depends on them.
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		username = prefs.getString("username", null);
		userId = prefs.getString("userid", null);
		avatar = prefs.getString("avatar", null);
		nickName = prefs.getString("nick_name", null);
		sex = prefs.getString("sex", "0");
		age = prefs.getString("age", "0");
		jid = prefs.getString("jid", "0");
		constellation = prefs.getString("constellation", "0");

		takeSharePicLayout = (LinearLayout) findViewById(R.id.take_sharepic);
		takeSharePicLayout.setOnClickListener(new AccountShareClickListener(this));
		publishDateLayout = (LinearLayout) findViewById(R.id.publish_date);
		publishDateLayout.setOnClickListener(new PublishClickListener(this));
		writeNoteLayout = (LinearLayout) findViewById(R.id.write_note);
		writeNoteLayout.setOnClickListener(new AddTrendsClickListener(this));
		takePicLayout = (LinearLayout) findViewById(R.id.take_pic);
		takePicLayout.setOnClickListener(new MyInfoClickListener(this));

		// With no user id, the login screen is started and finish is called, but the rest of
		// onCreate still runs to the end.
		if (userId == null || userId.equals("")) {
			Toast.makeText(this, "请重新登录", Toast.LENGTH_LONG).show();
			Intent mIntent = new Intent();
			mIntent.setClass(this, LoginActivity.class);
			startActivity(mIntent);
			finish();
		}
		myInfoLayout = (LinearLayout) findViewById(R.id.layout_my_info);
		myPhotoView = (ImageView) findViewById(R.id.account_myphoto);
		// A rounded 100x100 placeholder head photo shows until refreshUserInfo loads the stored
		// avatar.
		Bitmap headbitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.headphoto);
		myPhotoView.setImageBitmap(ImageRounder.createRoundedBitmap(100, 100,
				headbitmap, 0.0f));
		accountView = (TextView) findViewById(R.id.text_jujuid);
		nickNameView = (TextView) findViewById(R.id.chatdetail_title);
		sexIconView = (ImageView) findViewById(R.id.imageView2);
		ageView = (TextView) findViewById(R.id.textView2);
		starView = (TextView) findViewById(R.id.text_star);
		nearVisitView = (TextView) findViewById(R.id.layout_near_visit);
		activityView = (TextView) findViewById(R.id.layout_activity);
		foodView = (TextView) findViewById(R.id.layout_food);
		trendsView = (TextView) findViewById(R.id.layout_trends);
		settingView = (TextView) findViewById(R.id.layout_set);
		noticeView = (TextView) findViewById(R.id.layout_notice);
		orderView = (TextView) findViewById(R.id.layout_order);
		resView = (TextView) findViewById(R.id.layout_res);
		vipView = (TextView) findViewById(R.id.layout_vip);
		activityView.setOnClickListener(this);
		foodView.setOnClickListener(this);
		nearVisitView.setOnClickListener(this);
		myInfoLayout.setOnClickListener(this);
		myPhotoView.setOnClickListener(this);
		trendsView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		noticeView.setOnClickListener(this);
		orderView.setOnClickListener(this);
		resView.setOnClickListener(this);
		vipView.setOnClickListener(this);
		// onResume runs right after onCreate and calls refreshUserInfo again, so on first start
		// the refresh happens twice.
		refreshUserInfo(); // 刷新用户信息
	}

	@Override
	protected void onDestroy() {
		// imagePaths is static and outlives this activity, so it is cleared here before the
		// instance goes away.
		imagePaths.clear();
		super.onDestroy();
	}

	long lastTapTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not finish this screen; it switches the parent TabMainActivity to its first
		// tab, so the activity must run inside that tab host for the cast to succeed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			((TabMainActivity) this.getParent()).getTabHost()
					.setCurrentTab(0);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Preferences are read again so that values changed while the user was away are shown;
		// onResume then refreshes once more.
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		username = prefs.getString("username", null);
		userId = prefs.getString("userid", null);
		avatar = prefs.getString("avatar", null);
		nickName = prefs.getString("nick_name", null);
		sex = prefs.getString("sex", "0");
		age = prefs.getString("age", "0");
		jid = prefs.getString("jid", "0");
		constellation = prefs.getString("constellation", "0");
		refreshUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo(); // 刷新用户信息
	}
}
