/*
 * Tests the post editor for the three kinds chosen by the "type" extra, which is stored back as
 * share_infotype "0" (text), "1" (pictures) or "2" (link). Each test goes through open, which logs
 * in a fresh user and starts the screen. The test then checks the validation toasts, presses send
 * and reads the saved row from the stub server's "trend" table through posted. The picture test
 * also walks through the camera and album pickers, removes a picture from the grid and sets the
 * visibility through its result.
 */
package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.ShareVisionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AddTrendsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	/**
	 * The store of the running stub server, which the screen's requests write into.
	 */
	private final Store store = StubServer.ensureStarted().store();
	private Map<String, String> me;

	/**
	 * open must run before posted, because it sets me, whose id posted searches by.
	 */
	private AddTrendsActivity open(String type) {
		me = AppHost.login(store.insert("user", Store.row("username", "add" + System.nanoTime(), "nick_name", "发帖人")));
		return (AddTrendsActivity) host.open(new Intent(app, AddTrendsActivity.class).putExtra("type", type), null);
	}

	/**
	 * Returns the first trend row of the current user, or null when nothing was posted, as the
	 * cancel test relies on.
	 */
	private Map<String, String> posted() {
		return store.first("trend", "user_id", me.get("id"));
	}

	@Test
	public void textPostIsSent() {
		AddTrendsActivity screen = open("0");
		screen.findViewById(R.id.add_button_sure).performClick();
		assertEquals("请说点什么吧", ShadowToast.getTextOfLatestToast());
		screen.contentEdit.setText("今天 很开心");
		screen.findViewById(R.id.add_button_sure).performClick();
		assertTrue(host.toast("添加成功"));
		assertTrue(screen.isFinishing());
		assertEquals("今天 很开心", posted().get("share_content"));
		assertEquals("0", posted().get("share_infotype"));
	}

	@Test
	public void picturesFromCameraAndGalleryAreUploadedWithThePost() {
		AddTrendsActivity screen = open("1");
		screen.findViewById(R.id.add_button_sure).performClick();
		assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
		// Storage is reported as mounted before the camera is used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The text field holds the focus, as the window gives it (Robolectric keeps it on the shadow).
		screen.contentEdit.requestFocus();
		// Robolectric does not track window focus by itself, so the shadow's current focus is set
		// to the text field by hand.
		shadowOf(screen).setCurrentFocus(screen.contentEdit);
		addCell(screen, R.id.bt_camera);
		// The camera result is answered with null data, yet it still adds a picture; the album
		// pick adds the second, so the count becomes 2.
		AppHost.answer(screen, MediaStore.ACTION_IMAGE_CAPTURE, null);
		addCell(screen, R.id.bt_album);
		AppHost.pick(screen, AppHost.photo(new File(app.getCacheDir(), "p.jpg"), 60, 60));
		assertEquals(2, screen.bitmaps.size());
		GridView grid = (GridView) screen.findViewById(R.id.add_grid);
		// The grid has three cells: the two pictures plus the add cell that comes after them.
		assertEquals(3, grid.getAdapter().getCount());
		// The first picture is taken out again before sending.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_baseracall_button).performClick();
		// imagePaths is static on the activity; removing cell 0 leaves the album file as its only
		// entry.
		assertEquals(1, AddTrendsActivity.imagePaths.size());
		String kept = new File((String) AddTrendsActivity.imagePaths.get(0)).getName();
		screen.findViewById(R.id.l_vision).performClick();
		assertEquals(ShareVisionActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent()
				.getClassName());
		// Request code 4 with a "result" extra acts as the visibility screen answering; its text
		// must show in text_vision.
		shadowOf(screen).callOnActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("result", "秘密"));
		assertEquals("秘密", ((TextView) screen.findViewById(R.id.text_vision)).getText().toString());
		screen.findViewById(R.id.add_button_sure).performClick();
		assertTrue(host.toast("添加成功"));
		String pics = posted().get("share_pics");
		// The stored name is "u", some digits, an underscore and then the kept file's name, so
		// only the album picture was uploaded.
		assertTrue(pics, pics.matches("u\\d+_" + kept));
		assertEquals("1", posted().get("share_infotype"));
	}

	@Test
	public void linkPostNeedsAValidLink() {
		AddTrendsActivity screen = open("2");
		screen.contentEdit.setText("好文章");
		// An empty link gives the "add a link" toast; a bare word, a leading dot and a trailing
		// dot each give the "enter a valid URL" toast.
		for (String bad : new String[] { "", "example", ".example.com", "example." }) {
			// The toast record is reset on each round, so showedToast sees only this round's
			// message.
			ShadowToast.reset();
			screen.linkEdit.setText(bad);
			screen.findViewById(R.id.add_button_sure).performClick();
			assertTrue(ShadowToast.showedToast(bad.isEmpty() ? "请添加链接" : "请输入正确的网址"));
		}
		// A host without a scheme, with a path and a query, is accepted and stored unchanged.
		screen.linkEdit.setText("www.example.com/a?b=1");
		screen.findViewById(R.id.add_button_sure).performClick();
		assertTrue(host.toast("添加成功"));
		assertEquals("www.example.com/a?b=1", posted().get("share_url"));
		assertEquals("2", posted().get("share_infotype"));
	}

	@Test
	public void cancelLeavesWithoutPosting() {
		AddTrendsActivity screen = open("0");
		screen.contentEdit.setText("算了");
		screen.findViewById(R.id.add_button_cancel).performClick();
		assertTrue(screen.isFinishing());
		// The looper is run for a while so that any delayed send would have reached the store
		// before the null check.
		host.run(200);
		assertEquals(null, posted());
	}

	/** Taps the grid's add cell and picks the source in the dialog. */
	private static void addCell(AddTrendsActivity screen, int source) {
		GridView grid = (GridView) screen.findViewById(R.id.add_grid);
		// The add cell sits right after the pictures, at index bitmaps.size().
		grid.performItemClick(null, screen.bitmaps.size(), 0);
		ShadowDialog.getLatestDialog().findViewById(source).performClick();
		// Choosing a source must dismiss the chooser dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
