/*
 * Checks that AboutUs's two follow rows each start an ACTION_VIEW intent for a different profile
 * web page, and that its back button finishes the screen.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

	@Test
	public void followRowsOpenTheTwoProfilePages() {
		Application app = RuntimeEnvironment.getApplication();
		AboutUs about = (AboutUs) new AppHost().open(new Intent(app, AboutUs.class), null);
		about.findViewById(R.id.sinafollow).performClick();
		// getNextStartedActivity removes the intent it returns, so reading it right after each
		// click pairs each row with its own intent.
		Intent first = shadowOf(app).getNextStartedActivity();
		about.findViewById(R.id.tencentfollow).performClick();
		Intent second = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, first.getAction());
		assertEquals(Uri.parse("http://weibo.com/u/0000000000"), first.getData());
		assertEquals(Uri.parse("http://weibo.com/u/1000000000"), second.getData());
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
	}
}
