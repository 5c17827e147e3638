/*
 * Settings screen that only wires views to listeners. The back and logout buttons and five text
 * rows (modpassword, help, about, feedback and crash) each get a listener constructed with this
 * activity.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

public class SetActivity extends Activity {

	Context context;
	SharedPreferences prefs;
	
	private Button backButton,logoutButton;
	private TextView modPasswordText,feedbackText,aboutText,crashText,helpText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		backButton = (Button)findViewById(R.id.button_back);
		logoutButton = (Button)findViewById(R.id.button_logout);		
		modPasswordText = (TextView)findViewById(R.id.text_modpassword);
		aboutText = (TextView)findViewById(R.id.text_about);
		feedbackText = (TextView)findViewById(R.id.text_feedback);
		helpText = (TextView)findViewById(R.id.text_help);
		crashText = (TextView)findViewById(R.id.text_crash);
		backButton.setOnClickListener(new CloseClickListener(this));
		
		modPasswordText.setOnClickListener(new ModPassClickListener(this));
		helpText.setOnClickListener(new WebViewClickListener(this));
		aboutText.setOnClickListener(new AboutUsClickListener(this));
		feedbackText.setOnClickListener(new FeedbackClickListener(this));
		crashText.setOnClickListener(new ClearCacheClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		// context and prefs, the "user" preferences, are set after the listeners are attached.
		// Clicks are handled only after onCreate returns, so any listener reading them then sees
		// both set.
		context = this;
		prefs = getSharedPreferences("user", Activity.MODE_PRIVATE);
	}
	
	
}
