/*
 * Tests the notice screen against notices stored locally through NoticeDao. stored writes two
 * notices for user 42. The first test signs in as that user, fills the list and opens the older
 * notice. It then checks the notice's dialog, its status in the DAO and its read icon after the
 * dialog closes. icon reads which drawable resource a row's notice_drawable background came from,
 * which tells read rows from unread ones. The second test expects the login toast and a
 * LoginActivity when no session exists.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.Notice;
import com.eldebex.imfanliao.db.NoticeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** Stores notices for user 42 as the polling service does. */
	private void stored() {
		List<Notice> list = new ArrayList<Notice>();
		String[][] rows = { { "11", "开业", "新店开业八折", "2024-05-01 10:00:00" }, { "12", "活动", "周末聚餐", "2024-05-02 10:00:00" } };
		for (String[] r : rows) {
			Notice n = new Notice();
			n.setNoticeId(Integer.parseInt(r[0]));
			n.setNoticeName(r[1]);
			n.setNoticeContent(r[2]);
			n.setUserId("42");
			n.setCreateTime(r[3]);
			list.add(n);
		}
		// Both notices are inserted in one call, with status left at the bean's default, which the
		// list shows as unread.
		new NoticeDao(app).insertNotices(list);
	}

	private static int icon(View row) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
		// compared with R.drawable values.
		return shadowOf(row.findViewById(R.id.notice_drawable).getBackground()).getCreatedFromResId();
	}

	@Test
	public void listShowsMyNoticesNewestFirstAndReadingOneMarksItRead() {
		stored();
		app.getSharedPreferences("user", 0).edit().putString("username", "n42").putString("userid", "42").commit();
		AppHost host = new AppHost();
		NoticeActivity screen = (NoticeActivity) host.open(new Intent(app, NoticeActivity.class), null);
		ListView list = (ListView) screen.findViewById(R.id.notice_listview);
		// Robolectric builds no list children by itself; populateItems creates them so getChildAt
		// works.
		shadowOf(list).populateItems();
		assertEquals(2, list.getChildCount());
		// Notice 12, created later, is first.
		assertEquals("活动", ((TextView) list.getChildAt(0).findViewById(R.id.notice_name)).getText().toString());
		assertEquals("2024-05-01 10:00:00", ((TextView) list.getChildAt(1).findViewById(R.id.notice_time)).getText().toString());
		assertEquals(R.drawable.notice_unread, icon(list.getChildAt(1)));

		// Position 1 is notice 11; this list has no header, so position and child index match.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("新店开业八折", ((TextView) dialog.findViewById(R.id.notice_content)).getText().toString());
		assertEquals("开业", ((TextView) dialog.findViewById(R.id.notice_name)).getText().toString());
		// Index 1 of the DAO's list for user 42 has status 1 while the dialog is still open, so
		// the read mark is stored on opening.
		assertEquals(1, ((Notice) new NoticeDao(app).queryNoticesByUser("42").get(1)).getStatus());
		dialog.findViewById(R.id.ok).performClick();
		// The rows are built again so the changed status shows.
		shadowOf(list).populateItems();
		assertEquals(R.drawable.notice_read, icon(list.getChildAt(1)));
		// Only the opened notice changed; the other row keeps the unread icon.
		assertEquals(R.drawable.notice_unread, icon(list.getChildAt(0)));
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void withoutSessionAsksToLogIn() {
		AppHost host = new AppHost();
		host.open(new Intent(app, NoticeActivity.class), null);
		// No session was written in this test, so the screen asks for a login instead of listing
		// notices.
		assertEquals("请登录查看", ShadowToast.getTextOfLatestToast());
		assertTrue(host.next() instanceof LoginActivity);
	}
}
