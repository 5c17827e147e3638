/*
 * Tests the restaurant comment screen, opened with the restaurant's id and name, with external
 * storage marked mounted before each test. attach, which MyDishComTest also uses, taps a photo
 * slot, chooses camera or gallery in the dialog and confirms. It then lets the host run and hands
 * back a 1000 by 800 photo. The submit test follows the comment from four ratings and two photos
 * to the stored res_comment row and the restaurant score. It then follows it to the RestInfo page
 * that shows it and to the full-size picture screen. The last test checks that an unknown user
 * gets the failure toast and stays on the screen.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MyRestComTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	private final Store store = host.server().store();

	@Before
	public void storageMounted() {
		// Photo temp files are checked on external storage in these tests, so it is marked mounted
		// first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** MyRestCom as the finished order's comment button starts it. */
	private MyRestCom open(Map<String, String> res) {
		return (MyRestCom) host.open(new Intent(app, MyRestCom.class).putExtra("res_id", res.get("id")).putExtra("res_name", res.get("res_name")), null);
	}

	/** Taps a photo slot, picks way (0 camera, 1 gallery) and plays that app's part. */
	static void attach(AppHost host, Activity screen, int slot, int way) {
		screen.findViewById(slot).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView choices = dialog.getListView();
		// The entry is clicked with the same number as position, id and child index, so 0 picks
		// the first choice and 1 the second.
		choices.performItemClick(choices.getChildAt(way), way, way);
		// The positive button is pressed after the entry is selected, confirming that choice.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the host lets the camera or gallery intent start before a photo is handed back.
		host.run(100);
		AppHost.pickPhoto(screen, 1000, 800);
	}

	@Test
	public void attachesPhotosFromCameraAndGallery() {
		OrderTestData.login();
		MyRestCom screen = open(RestInfoTest.restaurant(store));
		attach(host, screen, R.id.myrestcom_image01, 0);
		attach(host, screen, R.id.myrestcom_image03, 1);
		ImageView first = (ImageView) screen.findViewById(R.id.myrestcom_image01), third = (ImageView) screen.findViewById(R.id.myrestcom_image03);
		// The 1000 by 800 photo shows as 200 wide and 160 high, one fifth in each direction.
		assertEquals(200, first.getDrawable().getIntrinsicWidth());
		assertEquals(160, third.getDrawable().getIntrinsicHeight());
		// The third slot's gallery photo stays in temp3.jpg on external storage.
		assertTrue(new java.io.File(Environment.getExternalStorageDirectory(), "temp3.jpg").exists());
	}

	@Test
	public void submitsRatedCommentWithPhotosThenShowsIt() {
		String user = OrderTestData.login();
		Map<String, String> res = RestInfoTest.restaurant(store);
		MyRestCom screen = open(res);
		attach(host, screen, R.id.myrestcom_image01, 0);
		attach(host, screen, R.id.myrestcom_image02, 1);
		((RatingBar) screen.findViewById(R.id.rescom_ratingBar_total)).setRating(4);
		((RatingBar) screen.findViewById(R.id.rescom_ratingBar_taste)).setRating(4);
		((RatingBar) screen.findViewById(R.id.rescom_ratingBar_service)).setRating(2);
		((RatingBar) screen.findViewById(R.id.rescom_ratingBar_environment)).setRating(5);
		((EditText) screen.findViewById(R.id.rescom_comment)).setText("味道不错");
		screen.findViewById(R.id.rescom_button).performClick();
		// Success leaves the comment screen for RestInfo; waiting covers the server round trip.
		assertTrue(host.waitFor(() -> host.current() instanceof RestInfo));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		List<Map<String, String>> rows = store.where("res_comment", "res_id", res.get("id"), "user_id", user);
		assertEquals(1, rows.size());
		Map<String, String> c = rows.get(0);
		// The total rating is stored as the text "4.0", while taste, service and environment are
		// stored as whole numbers.
		assertEquals("味道不错 4.0 4 2 5", c.get("comment") + " " + c.get("score") + " " + c.get("taste_score") + " " + c.get("service_score") + " "
				+ c.get("environment_score"));
		// Pictures are stored as one comma-separated field, one name for each attached photo.
		String[] pictures = c.get("picture").split(",");
		assertEquals(2, pictures.length);
		// The restaurant row's score becomes this comment's 4.0 total.
		assertEquals("4.0", store.get("restaurant", res.get("id")).get("score"));
		// The first slot's temp file is gone after the submit.
		assertTrue(!new java.io.File(Environment.getExternalStorageDirectory(), "temp1.jpg").exists());
		// the restaurant's page shows the comment; its first picture opens big
		RestInfo info = (RestInfo) host.current();
		assertEquals(res.get("id"), info.restId);
		// Rows are read only after RestInfo's loading dialog has closed.
		assertTrue(host.waitFor(() -> !info.loadingDialog.isShowing()));
		ListView list = (ListView) info.findViewById(R.id.restcomlistview);
		// Position 0 of the header adapter is the header, so position 1 is the new comment.
		View row = ((HeaderViewListAdapter) list.getAdapter()).getView(1, null, list);
		assertTrue(AppHost.texts(row).contains("味道不错"));
		// With two pictures, the third thumbnail is hidden.
		assertEquals(View.GONE, row.findViewById(R.id.restcomment_img03).getVisibility());
		ImageView thumb = (ImageView) row.findViewById(R.id.restcomment_img02);
		// Thumbnails load in the background, so the test waits for the drawable.
		assertTrue(host.waitFor(() -> thumb.getDrawable() != null));
		row.findViewById(R.id.restcomment_img01).performClick();
		Intent open = shadowOf(info).getNextStartedActivity();
		// The "back" extra carries the image address: the download path with the stored file name
		// and cmd=get_image.
		assertTrue(open.getStringExtra("back").endsWith("/app_api/download?filename=" + pictures[0] + "&cmd=get_image"));
		Activity big = host.open(open, null);
		// The big-picture screen's content root holds the ImageView as its first child.
		ImageView picture = (ImageView) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(host.waitFor(() -> picture.getDrawable() != null));
		picture.performClick();
		// A tap on the full-size picture closes that screen.
		assertTrue(big.isFinishing());
	}

	@Test
	public void commentOfUnknownUserFails() {
		// A session with the name nobody and the id 999999, which the test treats as unknown to
		// the server.
		app.getSharedPreferences("user", 0).edit().putString("username", "nobody").putString("userid", "999999").commit();
		MyRestCom screen = open(RestInfoTest.restaurant(store));
		((EditText) screen.findViewById(R.id.rescom_comment)).setText("一般");
		screen.findViewById(R.id.rescom_button).performClick();
		assertTrue(host.toast("评论失败"));
		// Failure keeps the user on this screen, and nothing else is started.
		assertNull(shadowOf(screen).getNextStartedActivity());
		screen.findViewById(R.id.btn_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
