/*
 * Tests the new-share form. Photos come from the camera or the album and then go through crop, and
 * the place and dish come back from two picker activities. The save button checks the fields in a
 * fixed order before uploading. ShareNewActivity.thumbnails, imagePaths and PhotoActivity.bitmaps
 * are static lists that outlive a form, so open clears them first. A post is checked against the
 * stub store and by downloading the stored picture from the server named by the app.server system
 * property.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareNewActivityTest {
	private static final String CROP = "com.android.camera.action.CROP";
	private final AppHost h = new AppHost();

	/** The food tab's share button opens the form (an earlier form's pictures gone, as its onDestroy leaves them). */
	private ShareNewActivity open(Map<String, String> me) {
		ShareNewActivity.thumbnails.clear();
		ShareNewActivity.imagePaths.clear();
		PhotoActivity.bitmaps.clear();
		login(me, "39.116", "116.816");
		// The form is opened with external storage reported as mounted, and the camera and crop
		// steps run in that state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity food = h.open(new Intent(RuntimeEnvironment.getApplication(), FoodTabActivity.class), null);
		food.findViewById(R.id.button_food_add_share).performClick();
		return (ShareNewActivity) h.next();
	}

	private static void tapCell(ShareNewActivity s, int position) {
		GridView grid = (GridView) s.findViewById(R.id.noScrollgridview);
		// performItemClick needs a row view, so the adapter builds one for that position.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
	}

	/** Takes a picture with the camera and crops it, as the two apps hand it back. */
	private static void takePicture(ShareNewActivity s) {
		// On an empty grid cell 0 opens the picture-source dialog; once a picture exists, cell 0
		// opens PhotoActivity for index 0 instead.
		tapCell(s, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_camera).performClick();
		// Capture is answered before crop, both with null data, in the order the form requests
		// them.
		AppHost.answer(s, MediaStore.ACTION_IMAGE_CAPTURE, null);
		AppHost.answer(s, CROP, null);
	}

	/** The pickers' answers, as ShareSearchActivity and ShareFoodSearchActivity return them. */
	private static void pickPlaceAndDish(ShareNewActivity s, Map<String, String> res) {
		s.findViewById(R.id.l_searchplace).performClick();
		Intent place = shadowOf(s).getNextStartedActivity();
		assertEquals(ShareSearchActivity.class.getName(), place.getComponent().getClassName());
		// The place picker returns code 1 with the name, id and type; the dish picker must then be
		// started with that restaurant's id.
		shadowOf(s).receiveResult(place, 1, new Intent().putExtra("res_name", res.get("res_name")).putExtra("res_id", res.get("id"))
				.putExtra("res_type", "0"));
		s.findViewById(R.id.bt_chooseFood).performClick();
		Intent dish = shadowOf(s).getNextStartedActivity();
		assertEquals(res.get("id"), dish.getStringExtra("res_id"));
		shadowOf(s).receiveResult(dish, 1, new Intent().putExtra("can_name", "宫保鸡丁"));
	}

	@Test
	public void postsAShareWithAPhoto() throws IOException {
		Map<String, String> me = user("小王", "1");
		Map<String, String> res = restaurant("川味馆");
		ShareNewActivity s = open(me);
		takePicture(s);
		assertEquals(1, ShareNewActivity.thumbnails.size());
		tapCell(s, 0);
		PhotoActivity photo = (PhotoActivity) h.next();
		assertEquals(0, photo.getIntent().getIntExtra("ID", -1));
		pickPlaceAndDish(s, res);
		assertEquals("川味馆", ((TextView) s.findViewById(R.id.text_place)).getText().toString());
		assertEquals("宫保鸡丁", s.nameEdit.getText().toString());
		s.contentEdit.setText("辣得过瘾");
		s.findViewById(R.id.save_btn).performClick();
		assertTrue(h.toast("分享成功"));
		assertTrue(s.isFinishing());
		Map<String, String> posted = store().first("share", "user_id", me.get("id"));
		// Comparing two row maps reports all the differing fields in one failure message.
		assertEquals(stubserver.Store.row("share_content", "辣得过瘾", "can_name", "宫保鸡丁", "can_type", "1", "can_res_id", res.get("id"),
				"can_res_type", "0", "visible_range", "0"), stubserver.Store.row("share_content", posted.get("share_content"), "can_name",
						posted.get("can_name"), "can_type", posted.get("can_type"), "can_res_id", posted.get("can_res_id"), "can_res_type",
						posted.get("can_res_type"), "visible_range", posted.get("visible_range")));
		// A 200 response shows that the picture named in share_pics was uploaded and can be
		// served.
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("app.server") + "/app_api/download?filename="
				+ posted.get("share_pics")).openConnection();
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void checksTheFormBeforeUploading() throws IOException {
		ShareNewActivity s = open(user("小王", "1"));
		// The dish button is refused before a place is chosen, and the save checks follow this
		// order: place, blank dish name, empty content, content over 140, dish name over 30, no
		// picture.
		s.findViewById(R.id.bt_chooseFood).performClick();
		assertEquals("请先选择或添加餐馆", toast());
		s.findViewById(R.id.save_btn).performClick();
		assertEquals("请选择餐馆", toast());
		pickPlaceAndDish(s, restaurant("小馆"));
		s.nameEdit.setText(" ");
		s.findViewById(R.id.save_btn).performClick();
		assertEquals("请选择美食", toast());
		// This name has 31 characters, but its length error appears only after the content errors
		// are cleared.
		s.nameEdit.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
		s.findViewById(R.id.save_btn).performClick();
		assertEquals("请至少输入1个字的内容", toast());
		s.contentEdit.setText(new String(new char[141]).replace('\0', '好'));
		s.findViewById(R.id.save_btn).performClick();
		assertEquals("请输入在140字以内的内容", toast());
		s.contentEdit.setText("好");
		s.findViewById(R.id.save_btn).performClick();
		assertEquals("美食名称请限制在30字以内", toast());
		s.nameEdit.setText("面");
		s.findViewById(R.id.save_btn).performClick();
		assertEquals("请上传一张图片吧", toast());
	}

	@Test
	public void picksFromTheAlbumAndDeletesThePhoto() {
		ShareNewActivity s = open(user("小王", "1"));
		tapCell(s, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_album).performClick();
		File chosen = AppHost.photo(new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.jpg"), 32, 32);
		AppHost.pick(s, chosen);
		// The crop request must carry the chosen album file as a file Uri.
		assertEquals(Uri.fromFile(chosen), AppHost.answer(s, CROP, null).intent.getData());
		assertEquals(1, ShareNewActivity.imagePaths.size());
		GridView grid = (GridView) s.findViewById(R.id.noScrollgridview);
		// The delete button in the cell removes both the stored path and the bitmap.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grida_bt).performClick();
		assertEquals(0, ShareNewActivity.imagePaths.size());
		assertEquals(0, PhotoActivity.bitmaps.size());
	}

	@Test
	public void leavesOnlyAfterConfirming() {
		ShareNewActivity s = open(user("小王", "1"));
		assertEquals(android.view.View.GONE, s.findViewById(R.id.l_vision).getVisibility());
		s.findViewById(R.id.back_btn).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// The back button shows a confirm dialog; button1 only closes it, and after the back key
		// shows it again, button2 finishes the form.
		d.findViewById(R.id.button1).performClick();
		assertFalse(d.isShowing());
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(s.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertTrue(s.isFinishing());
	}
}
