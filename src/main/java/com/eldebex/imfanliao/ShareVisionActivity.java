/*
 * Shows the visibility setting of a share as two check boxes, one public and one private. The
 * incoming "vision" extra picks which box starts checked. Separate listeners handle box changes,
 * going back and saving.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

public class ShareVisionActivity extends Activity {
	Button saveButton;
	Button backButton;
	CheckBox publicCheckBox;
	CheckBox privateCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vision);
		
		// The caller must supply a "vision" extra. Any value other than the public label checks
		// the private box.
		String vision = getIntent().getExtras().get("vision").toString();
		
		publicCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		privateCheckBox = (CheckBox) findViewById(R.id.checkBox2);
		if(vision.equals("公开")){
			publicCheckBox.setChecked(true);	
		}else{
			privateCheckBox.setChecked(true);
		}
		publicCheckBox.setOnCheckedChangeListener(new PublicCheckListener(this));
		privateCheckBox.setOnCheckedChangeListener(new SecretCheckListener(this));
		
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new ShareVisionCloseListener(this));
				
		saveButton = (Button) findViewById(R.id.save_btn);
		saveButton.setOnClickListener(new ShareVisionSaveListener(this));

	}
}
