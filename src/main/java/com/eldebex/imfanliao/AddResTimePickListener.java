/*
 * Opens a time-range dialog with four wheels: opening hour and minute, and closing hour and
 * minute. Hours run from 0 to 23 and minutes from 0 to 59, and every wheel starts at item 0. The
 * confirm listener receives all four wheels and the dialog so it can read the choice. The cancel
 * button is wired to ResetHoursListener with the dialog.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.eldebex.wheelselector.NumericWheelAdapter;
import com.eldebex.wheelselector.WheelView;

final class AddResTimePickListener implements View.OnClickListener {
	final AddResActivity activity;
	
	AddResTimePickListener(AddResActivity activity) {
        this.activity = activity;
	}
	
	/**
	 * Pads a number to two digits: 7 gives "07" and 12 gives "12". A negative value is below 10,
	 * so -3 gives "0-3".
	 */
	static String formatNumber(int value) {
		return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
	}
	
	@Override
	public final void onClick(View v) {
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_time_pick);
		
		final WheelView startHourWheel = (WheelView) dialog.findViewById(R.id.time_open_hour);
        // Each wheel is set up and cleared before its adapter is set. The current item is set last
        // so it indexes into the new range.
        startHourWheel.setup();
        startHourWheel.clear();
        startHourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        startHourWheel.setLabel("时");
        startHourWheel.setCurrentItem(0);  // 初始化时显示的数据
		
		final WheelView startMinuteWheel = (WheelView) dialog.findViewById(R.id.time_open_minute);
        startMinuteWheel.setup();
        startMinuteWheel.clear();
        startMinuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        startMinuteWheel.setLabel("分");
        startMinuteWheel.setCurrentItem(0);
        
        final WheelView endHourWheel = (WheelView) dialog.findViewById(R.id.time_close_hour);
        endHourWheel.setup();
        endHourWheel.clear();
        endHourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        endHourWheel.setLabel("时");
        endHourWheel.setCurrentItem(0);
		
		final WheelView endMinuteWheel = (WheelView) dialog.findViewById(R.id.time_close_minute);
        endMinuteWheel.setup();
        endMinuteWheel.clear();
        endMinuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        endMinuteWheel.setLabel("分");
        endMinuteWheel.setCurrentItem(0);

		Button confirm = (Button) dialog.findViewById(R.id.button_sure);
		// The wheels are final locals so the confirm listener reads their positions when clicked,
		// not when the dialog opens.
		confirm.setOnClickListener(new WheelConfirmListener(this, startHourWheel, startMinuteWheel, endHourWheel, endMinuteWheel, dialog));
		
		Button cancel = (Button) dialog.findViewById(R.id.button_cancel);
		cancel.setOnClickListener(new ResetHoursListener(this, dialog));
		
		dialog.show();
	}
	
}
