/*
 * Opens the web view screen with type "1" and checks that it shows the help title and loads the
 * help page URL.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class webViewActivityTest {

	@Test
	public void helpTypeLoadsHelpPage() {
		AppHost host = new AppHost();
		webViewActivity web = (webViewActivity) host.open(
				new Intent(RuntimeEnvironment.getApplication(), webViewActivity.class).putExtra("type", "1"), null);
		assertEquals("帮助文档", ((TextView) web.findViewById(R.id.text_title)).getText().toString());
		// The shadow records the last URL handed to the WebView.
		assertEquals("http://www.app-site.example/help.html", shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
	}
}
