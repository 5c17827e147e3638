/*
 * Shows a menu screen with four entries, each opening SharedListActivity with a different "which"
 * extra, and a back button that finishes the screen. The activity is the only click listener for
 * all five views and tells them apart by view id.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.SharedListActivity;

public class diliciousfood_activity extends Activity implements
		View.OnClickListener {

	private Button backButton;
	private TextView startLayout;
	private TextView takePartLayout;
	private TextView enrollLayout;
	private TextView commentLayout;

	@Override
	public void onClick(View view) {
		Intent i;
		// The extras are layout_start 0, layout_takepart 1, layout_enroll 2 and layout_comment 3;
		// any other id does nothing.
		switch (view.getId()) {

		case R.id.button_back:
			this.finish();
			break;
			
		case R.id.layout_start:
			i = new Intent(this, SharedListActivity.class);
			i.putExtra("which", 0);
			startActivity(i);
			break;
			
		case R.id.layout_takepart:
			i = new Intent(this, SharedListActivity.class);
			i.putExtra("which", 1);
			startActivity(i);
			break;

		case R.id.layout_enroll:
			i = new Intent(this, SharedListActivity.class);
			i.putExtra("which", 2);
			startActivity(i);
			break;

		case R.id.layout_comment:
			i = new Intent(this, SharedListActivity.class);
			i.putExtra("which", 3);
			startActivity(i);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.diliciousfood_items);

		// The four entries are cast to TextView, so the layout must declare each of them as a
		// TextView or a subclass.
		startLayout = (TextView) findViewById(R.id.layout_start);
		takePartLayout = (TextView) findViewById(R.id.layout_takepart);
		enrollLayout = (TextView) findViewById(R.id.layout_enroll);
		commentLayout = (TextView) findViewById(R.id.layout_comment);	
		backButton = (Button) findViewById(R.id.button_back);

		// Each view is registered only after setContentView and the lookups above, and all their
		// clicks go to onClick.
		backButton.setOnClickListener(this);			
		startLayout.setOnClickListener(this);			
		takePartLayout.setOnClickListener(this);			
		enrollLayout.setOnClickListener(this);			
		commentLayout.setOnClickListener(this);		
	}

}
