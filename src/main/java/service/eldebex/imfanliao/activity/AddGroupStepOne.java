/*
 * First screen of group creation: onCreate inflates its layout, records itself in the static
 * instance field, and wires back to AddGroupCancelListener and next to AddGroupNextClickListener,
 * each given this activity.
 */
package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.eldebex.imfanliao.R;

public class AddGroupStepOne extends Activity
{
	private Button backButton;
	private Button nextButton;
	
	/**
	 * Overwritten by every onCreate, so it refers to the most recently created step-one screen.
	 */
	public static AddGroupStepOne instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_add_group_step_one);
		
		AddGroupStepOne.instance=this;
		
		this.backButton=(Button)this.findViewById(R.id.button_back);
		this.nextButton=(Button)this.findViewById(R.id.button_next);
		
		this.backButton.setOnClickListener(new AddGroupCancelListener(this));
		this.nextButton.setOnClickListener(new AddGroupNextClickListener(this));
	}
}
