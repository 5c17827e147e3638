/*
 * Opens the publish time picker on PublishActivity: five wheels for year, month, day, hour and
 * minute, preset to the current moment. The year wheel offers only this year and next. The current
 * year is passed to TimePickConfirmListener as the base to add to the wheel index. The year and
 * month wheels share one change listener that re-ranges the day wheel to the chosen month's
 * length.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.eldebex.wheelselector.NumericWheelAdapter;
import com.eldebex.wheelselector.WheelView;

import java.util.Calendar;

final class TimePickClickListener implements View.OnClickListener
{
    final PublishActivity activity;

    TimePickClickListener(final PublishActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        final Calendar calendar = Calendar.getInstance();
        // Calendar field numbers: 1 is YEAR, 2 is MONTH (zero-based, hence +1), 5 is DAY_OF_MONTH,
        // 11 is HOUR_OF_DAY and 12 is MINUTE.
        final int year = calendar.get(1);
        final int month = calendar.get(2) + 1;
        final int day = calendar.get(5);
        final int hourOfDay = calendar.get(11);
        final int minute = calendar.get(12);
        final Dialog dialog = new Dialog(this.activity, R.style.MyDialog);
        dialog.setContentView(R.layout.publishdialog_time_pick);
        final WheelView yearWheel = (WheelView)dialog.findViewById(R.id.year);
        yearWheel.setupAppearance();
        yearWheel.setupBehavior();
        // Two entries: index 0 is the current year and index 1 the next. The confirm listener adds
        // the year back to the index.
        yearWheel.setAdapter(new NumericWheelAdapter(year, year + 1));
        yearWheel.setCurrentItem(0);
        yearWheel.setLabel("年");
        final WheelView monthWheel = (WheelView)dialog.findViewById(R.id.mouth);
        monthWheel.setupAppearance();
        monthWheel.setupBehavior();
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        // The month wheel index is the month minus 1; for example, March (3) is index 2.
        monthWheel.setCurrentItem(month - 1);
        monthWheel.setLabel("月");
        final WheelView dayWheel = (WheelView)dialog.findViewById(R.id.day);
        dayWheel.setupAppearance();
        dayWheel.setupBehavior();
        // The wheel is first sized to the current month's length; for example, 30 in April.
        dayWheel.setAdapter(new NumericWheelAdapter(1, calendar.getActualMaximum(5)));
        dayWheel.setCurrentItem(day - 1);
        dayWheel.setLabel("日");
        // It then follows the chosen year and month; a day past the new month's end moves to its
        // last day.
        final WheelView.OnChangedListener daysFollow = new WheelView.OnChangedListener() {
            @Override
            public void onChanged(final WheelView wheel) {
                // A cleared Calendar set to day 1 of the chosen year and month reports that
                // month's real length; for example, month index 1 in a leap year gives 29.
                final Calendar chosen = Calendar.getInstance();
                chosen.clear();
                // The month index maps directly to Calendar's zero-based month, and the year is
                // the base year plus the wheel index.
                chosen.set(year + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
                dayWheel.setAdapter(new NumericWheelAdapter(1, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        };
        // Both wheels use the same listener, so a change to either one recomputes the days.
        yearWheel.setOnChangedListener(daysFollow);
        monthWheel.setOnChangedListener(daysFollow);
        final WheelView hourWheel = (WheelView)dialog.findViewById(R.id.hour);
        hourWheel.setupAppearance();
        hourWheel.setupBehavior();
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        // The hour and minute wheels start at 0, so the index equals the value and the confirm
        // step needs no offset.
        hourWheel.setCurrentItem(hourOfDay);
        hourWheel.setLabel("时");
        final WheelView minuteWheel = (WheelView)dialog.findViewById(R.id.minute);
        minuteWheel.setupAppearance();
        minuteWheel.setupBehavior();
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setCurrentItem(minute);
        minuteWheel.setLabel("分");
        ((Button)dialog.findViewById(R.id.button_sure)).setOnClickListener(new TimePickConfirmListener(this, monthWheel, dayWheel, hourWheel, minuteWheel, yearWheel, year, dialog));
        ((Button)dialog.findViewById(R.id.button_cancel)).setOnClickListener(new TimePickCancelListener(this, dialog));
        dialog.show();
    }
}
