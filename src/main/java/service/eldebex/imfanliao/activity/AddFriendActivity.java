/*
 * Shows the add-friend screen: onCreate inflates the layout, finds the back button, search field
 * and search button, then hands this activity to FinishOnClickListener and
 * AddFriendSearchListener, which handle the two taps.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.eldebex.imfanliao.R;

public class AddFriendActivity extends Activity
{
	private Button backButton;
	private Button searchButton;
	
	/**
	 * Package-private, unlike the buttons, so same-package classes can reach the typed text.
	 */
	EditText searchEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.add_friend_activity);
		
		this.backButton=(Button)this.findViewById(R.id.button_back);
		this.searchEdit=(EditText)this.findViewById(R.id.edit_search);
		this.searchButton=(Button)this.findViewById(R.id.button_search);
		
		this.backButton.setOnClickListener(new FinishOnClickListener(this));
		this.searchButton.setOnClickListener(new AddFriendSearchListener(this));
	}
}
