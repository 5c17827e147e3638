/*
 * Shows the pay screen, registers the activity with ActivityHelper, and passes clicks on the
 * pay-confirm button to a PayClickListener that is given this activity.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.common.ActivityHelper;

public class PayActivity extends Activity
{
	private Button payConfirmButton;

	@Override
	protected void onCreate(Bundle icick)
	{
		super.onCreate(icick);
		setContentView(R.layout.pay);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		this.payConfirmButton = ((Button)findViewById(R.id.pay_confirm));
		this.payConfirmButton.setOnClickListener(new com.eldebex.imfanliao.activity.PayClickListener(this));
	}
}
