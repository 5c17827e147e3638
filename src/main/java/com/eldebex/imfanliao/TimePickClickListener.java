package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.eldebex.wheelselector.NumericWheelAdapter;
import com.eldebex.wheelselector.WheelView;

import java.util.Calendar;

/**
 * Opens a wheel dialog for date and time, prefilled with the current moment.
 */
final class TimePickClickListener implements View.OnClickListener
{
    final PublishActivity activity;

    TimePickClickListener(final PublishActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        final Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2, 5, 11 and 12 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY and
        // MINUTE. MONTH is zero-based, hence the + 1.
        final int year = calendar.get(1);
        final int month = calendar.get(2) + 1;
        final int day = calendar.get(5);
        final int hourOfDay = calendar.get(11);
        final int minute = calendar.get(12);
        final Dialog dialog = new Dialog(this.activity, R.style.MyDialog);
        dialog.setContentView(R.layout.publishdialog_time_pick);
        final WheelView wheelView = (WheelView)dialog.findViewById(R.id.year);
        wheelView.setupAppearance();
        wheelView.setupBehavior();
        // Offers only this year and the next. Item 0 is this year, and the confirm handler adds
        // year back to the item.
        wheelView.setAdapter(new NumericWheelAdapter(year, year + 1));
        wheelView.setCurrentItem(0);
        wheelView.setLabel("年");
        final WheelView wheelView2 = (WheelView)dialog.findViewById(R.id.mouth);
        wheelView2.setupAppearance();
        wheelView2.setupBehavior();
        wheelView2.setAdapter(new NumericWheelAdapter(1, 12));
        wheelView2.setCurrentItem(month - 1);
        wheelView2.setLabel("月");
        final WheelView wheelView3 = (WheelView)dialog.findViewById(R.id.day);
        wheelView3.setupAppearance();
        wheelView3.setupBehavior();
        // The day range is the length of the current month, e.g. 1 to 30 in a 30-day month.
        wheelView3.setAdapter(new NumericWheelAdapter(1, calendar.getActualMaximum(5)));
        wheelView3.setCurrentItem(day - 1);
        wheelView3.setLabel("日");
        final WheelView wheelView4 = (WheelView)dialog.findViewById(R.id.hour);
        wheelView4.setupAppearance();
        wheelView4.setupBehavior();
        wheelView4.setAdapter(new NumericWheelAdapter(0, 23));
        // Hours and minutes start at 0, so the item index equals the value.
        wheelView4.setCurrentItem(hourOfDay);
        wheelView4.setLabel("时");
        final WheelView wheelView5 = (WheelView)dialog.findViewById(R.id.minute);
        wheelView5.setupAppearance();
        wheelView5.setupBehavior();
        wheelView5.setAdapter(new NumericWheelAdapter(0, 59));
        wheelView5.setCurrentItem(minute);
        wheelView5.setLabel("分");
        ((Button)dialog.findViewById(R.id.button_sure)).setOnClickListener(new TimePickConfirmListener(this, wheelView2, wheelView3, wheelView4, wheelView5, wheelView, year, dialog));
        ((Button)dialog.findViewById(R.id.button_cancel)).setOnClickListener(new TimePickCancelListener(this, dialog));
        dialog.show();
    }
}
