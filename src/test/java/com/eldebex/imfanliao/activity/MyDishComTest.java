/*
 * Tests the dish comment screen, started with the dish id, its restaurant id and the dish name as
 * extras. External storage is marked mounted because the photos pass through files there. Photos
 * come through MyRestComTest.attach, the same camera and gallery steps the restaurant comment
 * screen uses. The submit test checks the stored dish_comment row, the dish's score and that the
 * temporary photo file is gone. The last test checks that an unknown user's comment fails and that
 * back closes the screen.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MyDishComTest {

	private final AppHost host = new AppHost();
	private final Store store = host.server().store();

	/** MyDishCom as the dish page's "my comment" starts it. */
	private MyDishCom open(Map<String, String> dish) {
		// Set before each open, since the screen's photo temp files live in the external storage
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return (MyDishCom) host.open(new Intent(RuntimeEnvironment.getApplication(), MyDishCom.class).putExtra("dish_id", dish.get("id"))
				.putExtra("rest_id", dish.get("res_id")).putExtra("dish_name", dish.get("dish_name")), null);
	}

	@Test
	public void attachesPhotosFromCameraAndGallery() {
		Map<String, String> dish = DishDetailsTest.dish(store);
		MyDishCom screen = open(dish);
		assertEquals(dish.get("dish_name"), ((TextView) screen.findViewById(R.id.mydishcom_dishname)).getText().toString());
		MyRestComTest.attach(host, screen, R.id.mydishcomimage02, 0);
		MyRestComTest.attach(host, screen, R.id.mydishcomimage04, 1);
		// 200 wide and 160 high are one fifth of the 1000 by 800 image that attach hands back.
		assertEquals(200, ((ImageView) screen.findViewById(R.id.mydishcomimage02)).getDrawable().getIntrinsicWidth());
		assertEquals(160, ((ImageView) screen.findViewById(R.id.mydishcomimage04)).getDrawable().getIntrinsicHeight());
		// The gallery photo for the fourth slot stays in temp4.jpg on external storage after the
		// pick.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "temp4.jpg").exists());
	}

	@Test
	public void submitsRatedCommentWithPhotos() {
		String user = OrderTestData.login();
		Map<String, String> dish = DishDetailsTest.dish(store);
		MyDishCom screen = open(dish);
		MyRestComTest.attach(host, screen, R.id.mydishcomimage01, 0);
		((RatingBar) screen.findViewById(R.id.dishcom_ratingBar_total)).setRating(5);
		((EditText) screen.findViewById(R.id.dishcom_comment)).setText("很香");
		screen.findViewById(R.id.dishcom_button).performClick();
		assertTrue(host.toast("评论成功"));
		// Exactly one row for this dish and user shows the tap sent a single comment.
		List<Map<String, String>> rows = store.where("dish_comment", "dish_id", dish.get("id"), "user_id", user);
		assertEquals(1, rows.size());
		// Rating 5 is stored as the score "5.0", with the restaurant id taken from the rest_id
		// extra.
		assertEquals("很香 5.0 " + dish.get("res_id"), rows.get(0).get("comment") + " " + rows.get(0).get("score") + " " + rows.get(0).get("res_id"));
		// One attached photo gives one stored picture name matching this pattern, not the local
		// temp file name.
		assertTrue(rows.get(0).get("picture").matches("u\\d+_linuxfrh1\\.jpg"));
		// The dish row's own score is updated to this comment's 5.0.
		assertEquals("5.0", store.get("dish", dish.get("id")).get("score"));
		// Submitting removes the first slot's temp file.
		assertTrue(!new File(Environment.getExternalStorageDirectory(), "temp1.jpg").exists());
	}

	@Test
	public void commentOfUnknownUserFails() {
		// Only userid is set, to 999999, which the server answers with the failure toast.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("userid", "999999").commit();
		MyDishCom screen = open(DishDetailsTest.dish(store));
		screen.findViewById(R.id.dishcom_button).performClick();
		assertTrue(host.toast("评论失败"));
		screen.findViewById(R.id.btn_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
