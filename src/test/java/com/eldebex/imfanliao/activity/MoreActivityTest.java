/*
 * Checks the "more" page: each row tap starts its screen, an offline tap shows the network dialog,
 * and the update row is answered from the stub server's app_version table. opened returns the
 * class name of the intent a tap starts, or null when none starts. The update test clicks once
 * with no added row, then inserts a 9.9 row and clicks again. It removes the row even on failure,
 * so other tests see the table as before, and it accepts the offer to get a VIEW intent for the
 * apk.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The "more" page as the grid's fourth tab starts it. */
	private MoreActivity open() {
		return (MoreActivity) new AppHost().open(new Intent(app, MoreActivity.class).putExtra("ClassName", "MoreActivity.class"), null);
	}

	private String opened(MoreActivity more, int id) {
		Intent next = AppHost.tap(more, id);
		// A null intent means the tap started nothing, which the offline test expects.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void rowsOpenTheirScreens() {
		MoreActivity more = open();
		assertEquals(MyKeep.class.getName(), opened(more, R.id.more_my_keep));
		assertEquals(MyVip.class.getName(), opened(more, R.id.more_my_vip));
		assertEquals(AccountManage.class.getName(), opened(more, R.id.account_manage));
		assertEquals(NoticeActivity.class.getName(), opened(more, R.id.system_notice));
		assertEquals(FeedbackActivity.class.getName(), opened(more, R.id.more_page_row5));
		assertEquals(AboutUs.class.getName(), opened(more, R.id.more_page_row7));
		assertEquals(CaptureActivity.class.getName(), opened(more, R.id.btn_barcode));
		assertEquals(SearchActivity.class.getName(), opened(more, R.id.btn_search));
	}

	@Test
	public void offlineRowsAskForNetwork() {
		MoreActivity more = open();
		// Going offline only after open means the page itself loaded normally, and only the tap
		// meets the missing network.
		AppHost.offline();
		assertNull(opened(more, R.id.system_notice));
		assertEquals("请连接网络！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
	}

	@Test
	public void updateCheckAnswersFromTheServersVersion() {
		MoreActivity more = open();
		more.findViewById(R.id.more_page_row6).performClick();
		assertEquals("正在检测是否有更新", ShadowToast.getTextOfLatestToast());
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// Before the inserted row exists, the check ends in the up-to-date message.
		assertEquals("当前已是最新版本", shadowOf(latest).getMessage().toString());

		// Store.row takes alternating column names and values; insert returns the stored row,
		// which delete needs to remove it again.
		Map<String, String> v = StubServer.ensureStarted().store().insert("app_version",
				Store.row("app_version", "9.9", "app_drpt", "新增点餐功能", "app_url", "fanliao-9.9.apk"));
		try {
			more.findViewById(R.id.more_page_row6).performClick();
		} finally {
			StubServer.ensureStarted().store().delete("app_version", v);
		}
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新版本", shadowOf(offer).getTitle().toString());
		assertEquals("新增点餐功能", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the host run pending work, so the download activity is recorded before it is read.
		new AppHost().run(100);
		Intent download = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The address is the app.server system property, then the download path, then the app_url
		// file name from the inserted row.
		assertEquals(Uri.parse("http://" + System.getProperty("app.server") + "/app_api/download?filename=fanliao-9.9.apk"), download.getData());
		// The offer is a new dialog, not the earlier one reused.
		assertTrue(offer != latest);
	}
}
