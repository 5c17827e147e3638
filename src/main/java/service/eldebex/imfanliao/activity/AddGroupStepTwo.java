/*
 * Second screen of group creation: onCreate finds the name, introduction and place fields, loads
 * the user id and last known coordinates from the private "user" preferences, and wires back and
 * complete to their listeners. buildAddGroupQuery reads those same fields to form the add request,
 * so it depends on onCreate having run first.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

import java.net.URLEncoder;

public class AddGroupStepTwo extends Activity
{
	private Button backButton;
	private Button completeButton;
	
	TextView placeText;
	EditText nameEdit;
	EditText introduceEdit;
	
	private SharedPreferences prefs;
	
	private String username;
	
	String userId;
	
	Handler handler = new AddGroupHandler(this);
	
	String longitude;
	String latitude;

	// Builds the request parameters for creating a new group
	static String buildAddGroupQuery(AddGroupStepTwo two)
	{
		// Name, introduction and place are URL-encoded because users type them; the user id and
		// coordinates are inserted as stored.
		return "Action=userDisGroup&cmd=add&test=examplecorp&copyRightId=2&user_id=" + two.userId + "&group_name="
				+ URLEncoder.encode(two.nameEdit.getText().toString()) + "&latitude=" + two.latitude + "&longitude=" + two.longitude
				+ "&introduce=" + URLEncoder.encode(two.introduceEdit.getText().toString()) + "&address="
				+ URLEncoder.encode(two.placeText.getText().toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_add_group_step_two);
		
		this.backButton=(Button)this.findViewById(R.id.button_back);
		this.completeButton=(Button)this.findViewById(R.id.button_complete);
		
		this.placeText=(TextView)this.findViewById(R.id.text_place);
		
		this.nameEdit=(EditText)this.findViewById(R.id.edit_name);
		this.introduceEdit=(EditText)this.findViewById(R.id.edit_introduce);
		
		this.backButton.setOnClickListener(new AddGroupFinishListener(this));
		this.completeButton.setOnClickListener(new AddGroupSubmitListener(this));
		
		this.prefs=this.getSharedPreferences("user", Context.MODE_PRIVATE);

		// The username is loaded, but only userId goes into the request.
		this.username=this.prefs.getString("username", null);
		this.userId=this.prefs.getString("userid", null);
		
		// These literal values are fallbacks, used only when no coordinates have been saved under
		// these keys.
		this.latitude=this.prefs.getString("latitude", "39.116");
		this.longitude=this.prefs.getString("longitude", "116.816");
	}
}
