/*
 * Drives the feedback form through its submit button and checks three outcomes: a row stored by
 * the StubServer, rejected blank fields, and a network failure. send fills both fields and clicks
 * submit. Each test then reads the latest toast, and waits for it only where the reply comes back
 * later or never arrives.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	/** The feedback form as the menu opens it, filled and sent. */
	private static FeedbackActivity send(AppHost host, String text, String email) {
		FeedbackActivity form = (FeedbackActivity) host.open(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class), null);
		((EditText) form.findViewById(R.id.edit_text_input)).setText(text);
		((EditText) form.findViewById(R.id.edit_text_email)).setText(email);
		// Clearing toasts here means any non-null latest toast can only come from this submit,
		// which is what the waitFor calls poll for.
		ShadowToast.reset();
		form.findViewById(R.id.button_submit).performClick();
		return form;
	}

	@Test
	public void feedbackIsStoredAndTheFormCleared() {
		AppHost host = new AppHost();
		// The nanoTime suffix keeps the content unique, so the lookup by content finds this test's
		// row and not one from an earlier run.
		String text = "菜单希望加上图片" + System.nanoTime();
		// The text is sent padded with spaces, but the lookup below uses the bare text, so it only
		// matches if the form trims the text before sending.
		FeedbackActivity form = send(host, " " + text + " ", "me@mail.example");
		assertTrue(host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals("反馈意见提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> row = StubServer.ensureStarted().store().first("feedback", "content", text);
		assertEquals("me@mail.example", row.get("email"));
		assertEquals("", ((EditText) form.findViewById(R.id.edit_text_input)).getText().toString());
		assertEquals("", ((EditText) form.findViewById(R.id.edit_text_email)).getText().toString());
	}

	@Test
	public void blankFieldsAndUnreachableServerAreReported() {
		AppHost host = new AppHost();
		// The blank checks show their toast at once with no waiting, since the asserts follow the
		// click directly.
		send(host, "  ", "me@mail.example");
		assertEquals("请填写意见", ShadowToast.getTextOfLatestToast());
		send(host, "好吃", " ");
		assertEquals("请填写邮箱地址", ShadowToast.getTextOfLatestToast());
		AppHost.unreachable(() -> {
			send(host, "好吃", "me@mail.example");
			assertTrue(host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		});
		// This toast is read after unreachable has returned, so it must still be the latest one
		// from the submit inside the block.
		assertEquals("无法连接网络", ShadowToast.getTextOfLatestToast());
	}
}
