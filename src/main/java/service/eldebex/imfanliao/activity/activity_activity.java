/*
 * Menu with four activity lists. Each row starts a different activity and passes an int extra
 * "which" from 0 to 3 to identify the row, and the back button finishes this screen. All five
 * views use this class as their click listener, and onClick picks the action by view id.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.enteredforActivity;
import com.eldebex.imfanliao.mycommentedActivity;
import com.eldebex.imfanliao.mystartedActivity;
import com.eldebex.imfanliao.takepartinActivity;

public class activity_activity extends Activity implements View.OnClickListener {

	/**
	 * Found by id in onCreate and bound to this activity as their shared click listener.
	 */
	private TextView startView, takePartView, enrollView, commentView;
	private Button backButton;
	
	@Override
	public void onClick(View v) {
		Intent mIntent = null;
		switch (v.getId()) {
		
		
		case R.id.button_back:
			
			finish();
			break;
		case R.id.layout_start:

			 mIntent = new Intent(this,mystartedActivity.class);
			 // The "which" values follow row order: 0 for start, 1 for take part, 2 for enroll and
			 // 3 for comment.
			 mIntent.putExtra("which",0);
			 startActivity(mIntent);
		
			break;
			
		case R.id.layout_takepart:
			 mIntent = new Intent(this,takepartinActivity.class);
			 mIntent.putExtra("which",1);
			 startActivity(mIntent);
		
			break;
			
		case R.id.layout_enroll:

			 mIntent = new Intent(this,enteredforActivity.class);
			 mIntent.putExtra("which",2);
			 startActivity(mIntent);
			
			break;
			
		case R.id.layout_comment:
			 mIntent = new Intent(this,mycommentedActivity.class);
			 mIntent.putExtra("which",3);
			 startActivity(mIntent);
			
			break;

		}
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// setContentView must come before the findViewById calls, because they look up views in
		// this layout and would return null otherwise.
		setContentView(R.layout.activity_items);
		startView = (TextView) findViewById(R.id.layout_start);
		takePartView = (TextView) findViewById(R.id.layout_takepart);
		enrollView = (TextView) findViewById(R.id.layout_enroll);
		commentView = (TextView) findViewById(R.id.layout_comment);
		
		backButton = (Button) findViewById(R.id.button_back);
		// Views that are never registered here are ignored by onClick, since its switch has no
		// default case.
		backButton.setOnClickListener(this);
		startView.setOnClickListener(this);
		takePartView.setOnClickListener(this);
		enrollView.setOnClickListener(this);
		commentView.setOnClickListener(this);
		
	}

}
