/*
 * Shows one of two fixed web pages in a WebView. When the "type" extra is "1", it loads the help
 * page and sets the title to 帮助文档. Any other value loads the agreement page under the layout's own
 * title.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class webViewActivity extends Activity {
	TextView titleText ;
	private WebView webView;
	private Button backButton;
	private String type = "0";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_webview);
		
		backButton = (Button)this.findViewById(R.id.back_btn);
		titleText = (TextView)this.findViewById(R.id.text_title);
		webView = (WebView) this.findViewById(R.id.webView1);
		// The "0" field default is always replaced here by the extra's value.
		type = getIntent().getStringExtra("type");
		backButton.setOnClickListener(new WebViewBackListener(this));
		if(type.equals("1")){
			titleText.setText("帮助文档");
			webView.loadUrl("http://www.app-site.example/help.html");
		}else{
			webView.loadUrl("http://www.app-site.example/agreement.html");
		}
	}

	
}
