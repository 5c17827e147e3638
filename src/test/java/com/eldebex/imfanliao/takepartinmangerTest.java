/*
 * Tests the organizer's applicant list for one party. It covers paging, a successful agree and a
 * refused agree. open logs in as the organizer and starts the screen with the party's id, the
 * organizer's id and can_title. The loaded applicants land in the static
 * takepartinmanger.cachedItems, and rows are built straight from the adapter to read their text
 * and buttons.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static com.eldebex.imfanliao.enteredforActivityTest.operate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import service.eldebex.imfanliao.adapter.TakePartAdapter;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class takepartinmangerTest {
	/**
	 * JUnit makes a new test instance for each test, so each test gets its own AppHost.
	 */
	private final AppHost h = new AppHost();

	/** The organizer's applicant list, opened as DinnerPartyDetail's 'takepartinmessager' opens it. */
	private takepartinmanger open(Map<String, String> host, Map<String, String> party) {
		login(host, "39.116", "116.816");
		return (takepartinmanger) h.open(new Intent(RuntimeEnvironment.getApplication(), takepartinmanger.class)
				.putExtra("id", party.get("id")).putExtra("userid", host.get("id")).putExtra("cantitle", party.get("can_title")), null);
	}

	private static View row(takepartinmanger m, int position) {
		// Builds a fresh row view from the adapter, so row contents can be read without scrolling
		// the list.
		return m.listView.getAdapter().getView(position, null, m.listView);
	}

	@Test
	public void listsApplicantsPageByPage() {
		Map<String, String> host = user("阿花", "0");
		Map<String, String> party = party(host, restaurant("申请馆"), "申请局", "people_num", "20");
		// Thirteen applicants at minutes 1 to 13. Applicant 2 uses type "5" and so is already
		// accepted. The onlooker with type "4" must not be counted.
		for (int i = 1; i <= 13; i++) operate(user("报名者" + i, i == 1 ? "0" : "1"), party, i == 2 ? "5" : "1", i);
		operate(user("看客", "1"), party, "4", 20);
		takepartinmanger m = open(host, party);
		assertTrue(h.waitFor(() -> m.adapter != null));
		// The first page holds 12 of the 13 applicants.
		assertEquals(12, takepartinmanger.cachedItems.size());
		List<String> first = AppHost.texts(row(m, 1));
		// Row 1 shows applicant 1 with the create_time trimmed to seconds.
		assertTrue(first.toString(), first.contains("报名者1") && first.contains("2024-01-01 10:01:00"));
		// The row of the already accepted applicant labels its button "已同意".
		assertEquals("已同意", ((Button) row(m, 2).findViewById(R.id.button2)).getText().toString());
		loadMore(m.listView);
		assertTrue(h.waitFor(() -> takepartinmanger.cachedItems.size() == 13));
	}

	@Test
	public void acceptsAnApplicantAndTellsThem() {
		Map<String, String> host = user("阿花", "0"), guest = user("小王", "1");
		Map<String, String> party = party(host, restaurant("同意馆"), "约饭");
		operate(guest, party, "1", 1);
		takepartinmanger m = open(host, party);
		assertTrue(h.waitFor(() -> m.adapter != null));
		Button agree = (Button) row(m, 1).findViewById(R.id.button2);
		// Agreeing must relabel the button, show a toast, store a type "5" operation and send the
		// fixed notice message from organizer to guest.
		agree.performClick();
		assertEquals("已同意", agree.getText().toString());
		assertTrue(h.toast("已自动发消息通知对方"));
		assertNotNull(store().first("activity_operate", "activity_id", party.get("id"), "user_id", guest.get("id"), "operate_type", "5"));
		assertNotNull(store().first("message", "send_userid", host.get("id"), "recevie_userid", guest.get("id"), "content",
				"已选择您作为我的活动约饭的约会对象,请准时赴约 !"));
	}

	@Test
	public void aFailedAgreementIsToldAndSendsNoMessage() {
		Map<String, String> host = user("阿花", "0"), guest = user("小王", "1");
		Map<String, String> party = party(host, restaurant("撤回馆"), "约饭");
		operate(guest, party, "1", 1);
		takepartinmanger m = open(host, party);
		assertTrue(h.waitFor(() -> m.adapter != null));
		// the application is gone by the time the organizer agrees
		store().delete("activity_operate", store().first("activity_operate", "activity_id", party.get("id")));
		((Button) row(m, 1).findViewById(R.id.button2)).performClick();
		// The server can't find the deleted application, so agreeing fails with a toast and no
		// notice message is stored.
		assertTrue(h.toast("同意失败"));
		assertNull(store().first("message", "send_userid", host.get("id"), "recevie_userid", guest.get("id")));
	}
}
