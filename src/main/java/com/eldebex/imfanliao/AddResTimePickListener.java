package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.eldebex.wheelselector.NumericWheelAdapter;
import com.eldebex.wheelselector.WheelView;

/**
 * Opens a dialog with four wheels: opening hour and minute, then closing hour and minute.
 */
final class AddResTimePickListener implements View.OnClickListener {
	final AddResActivity activity;
	
	AddResTimePickListener(AddResActivity activity) {
        this.activity = activity;
	}
	
	/**
	 * Pads to two digits for wheel values from 0 to 59. For example, 7 gives "07" and 23 stays
	 * "23".
	 */
	static String formatNumber(int value) {
		return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
	}
	
	@Override
	public final void onClick(View v) {
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_time_pick);
		
		final WheelView wv1 = (WheelView) dialog.findViewById(R.id.time_open_hour);
        wv1.setup();
        wv1.clear();
        // Hour wheels span 0 to 23 and minute wheels 0 to 59. Each wheel starts on its first item.
        wv1.setAdapter(new NumericWheelAdapter(0, 23));
        wv1.setLabel("时");
        wv1.setCurrentItem(0);  // 初始化时显示的数据
		
		final WheelView wv2 = (WheelView) dialog.findViewById(R.id.time_open_minute);
        wv2.setup();
        wv2.clear();
        wv2.setAdapter(new NumericWheelAdapter(0, 59));
        wv2.setLabel("分");
        wv2.setCurrentItem(0);
        
        final WheelView wv4 = (WheelView) dialog.findViewById(R.id.time_close_hour);
        wv4.setup();
        wv4.clear();
        wv4.setAdapter(new NumericWheelAdapter(0, 23));
        wv4.setLabel("时");
        wv4.setCurrentItem(0);
		
		final WheelView wv5 = (WheelView) dialog.findViewById(R.id.time_close_minute);
        wv5.setup();
        wv5.clear();
        wv5.setAdapter(new NumericWheelAdapter(0, 59));
        wv5.setLabel("分");
        wv5.setCurrentItem(0);

		Button confirm = (Button) dialog.findViewById(R.id.button_sure);
		// Confirm receives all four wheels and the dialog to read the chosen times. Cancel hands
		// the dialog to ResetHoursListener.
		confirm.setOnClickListener(new WheelConfirmListener(this, wv1, wv2, wv4, wv5, dialog));
		
		Button cancel = (Button) dialog.findViewById(R.id.button_cancel);
		cancel.setOnClickListener(new ResetHoursListener(this, dialog));
		
		dialog.show();
	}
	
}
