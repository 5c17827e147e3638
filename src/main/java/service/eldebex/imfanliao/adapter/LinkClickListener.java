/*
 * Opens the text of a trend's link view through an ACTION_VIEW intent, started from
 * TrendsActivity.instance.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import service.eldebex.imfanliao.activity.TrendsActivity;

/**
 * 这是链接文字的点击事件
 *
 */
final class LinkClickListener implements View.OnClickListener {
	final TrendsAdapter adapter;
	private TextView textView = null;
	
	public LinkClickListener(TrendsAdapter adapter,TextView tv)
	{
		this.adapter = adapter;
		this.textView = tv;
	}
	
	public final void onClick(View v) {

		String str = "http://";
		if(!textView.getText().toString().contains(str) && !textView.getText().toString().contains("https://"))
		{
			str = str+textView.getText().toString()+"/";
		}
		else
		{
			str = textView.getText().toString();
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(str);
		intent.setData(uri);
		TrendsActivity.instance.startActivity(intent);
	}
}
