/*
 * Shows the payment-succeeded screen, registers the activity with ActivityHelper, and passes
 * clicks on its one button to a PaySuccessClickListener that is given this activity.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.common.ActivityHelper;

public class PaySuccess extends Activity
{
	private Button toOthersButton;

	@Override
	protected void onCreate(Bundle icick)
	{
		super.onCreate(icick);
		setContentView(R.layout.paysucceed);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		this.toOthersButton = ((Button)findViewById(R.id.paysucceed_tothers));
		this.toOthersButton.setOnClickListener(new com.eldebex.imfanliao.activity.PaySuccessClickListener(this));
	}
}
