package com.eldebex.imfanliao.activity;

import android.widget.RadioGroup;

final class ShakePriceGroupListener implements
		RadioGroup.OnCheckedChangeListener {
	final ShakeActivity shakeActivity;

	ShakePriceGroupListener(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup paramRadioGroup,
			int paramInt) {
		// lowPrice holds the lower bound and highPrice the upper; an empty string means no
		// bound. E.g. 30到50 gives "30" and "50", and 100以上 gives "100" and "". An id matching no
		// button leaves both filters unchanged.
		if (paramInt == shakeActivity.priceRadio0.getId()) {
			shakeActivity.priceText.setText("不限价格");
			shakeActivity.lowPrice = "";
			shakeActivity.highPrice = "";
		} else if (paramInt == shakeActivity.priceRadio1.getId()) {
			shakeActivity.priceText.setText("30元以下");
			shakeActivity.lowPrice = "0";
			shakeActivity.highPrice = "30";
		} else if (paramInt == shakeActivity.priceRadio2.getId()) {
			shakeActivity.priceText.setText("30到50");
			shakeActivity.lowPrice = "30";
			shakeActivity.highPrice = "50";
		} else if (paramInt == shakeActivity.priceRadio3.getId()) {
			shakeActivity.priceText.setText("50到100");
			shakeActivity.lowPrice = "50";
			shakeActivity.highPrice = "100";
		} else if (paramInt == shakeActivity.priceRadio4.getId()) {
			shakeActivity.priceText.setText("100以上");
			shakeActivity.lowPrice = "100";
			shakeActivity.highPrice = "";
		}
	}
}
