/*
 * Shows a restaurant name and discount description taken from the intent extras "restname" and
 * "discount_drpt", with a back button that finishes the screen.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.common.ActivityHelper;

public class DiscountActivity extends Activity {
	private TextView restNameView;
	private TextView drptView;
	private Button backButton;
	private Button barcodeButton;
	private Button searchButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discount);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		
		restNameView = (TextView)findViewById(R.id.discount_restname);
		drptView = (TextView)findViewById(R.id.discount_drpt);
		backButton = (Button) findViewById(R.id.btn_back);
		barcodeButton = (Button)findViewById(R.id.btn_barcode);
		searchButton = (Button)findViewById(R.id.btn_search);
		Intent discountIntent = getIntent();
		String restName = discountIntent.getStringExtra("restname");
		String discountDrpt =  discountIntent.getStringExtra("discount_drpt");
		restNameView.setText(restName);
		// Appending "" turns a missing extra into the visible text "null".
		drptView.setText(discountDrpt+"");
		backButton.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View v) {
				DiscountActivity.this.finish();
			}
		});
	}
}
