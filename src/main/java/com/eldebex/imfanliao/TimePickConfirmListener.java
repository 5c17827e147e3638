/*
 * Confirm handler for the publish time dialog. It reads the five wheel positions and turns them
 * into a "yyyy-MM-dd HH:mm" string, which it sets on the activity's dateText before closing the
 * dialog. The year is the wheel index plus baseYear, the current year captured when the dialog
 * opened.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

import com.eldebex.wheelselector.WheelView;

final class TimePickConfirmListener implements View.OnClickListener
{
    final TimePickClickListener owner;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView yearWheel;
    /**
     * The year the year wheel starts at; index 0 equals this year.
     */
    private final int baseYear;
    private final Dialog dialog;

    TimePickConfirmListener(final TimePickClickListener owner, final WheelView monthWheel, final WheelView dayWheel, final WheelView hourWheel, final WheelView minuteWheel, final WheelView yearWheel, final int baseYear, final Dialog dialog) {
        this.owner = owner;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.yearWheel = yearWheel;
        this.baseYear = baseYear;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        String monthText;
        // The month and day wheels begin at 1, so one is added to the index before zero-padding;
        // for example, month index 8 gives "09".
        if (this.monthWheel.getCurrentItem() + 1 < 10) {
            monthText = "0" + (this.monthWheel.getCurrentItem() + 1);
        }
        else {
            monthText = String.valueOf(this.monthWheel.getCurrentItem() + 1);
        }
        String dayText;
        if (this.dayWheel.getCurrentItem() + 1 < 10) {
            dayText = "0" + (this.dayWheel.getCurrentItem() + 1);
        }
        else {
            dayText = String.valueOf(this.dayWheel.getCurrentItem() + 1);
        }
        String hourText;
        // The hour and minute wheels begin at 0, so the index is the value and only padding
        // applies; for example, 7 becomes "07".
        if (this.hourWheel.getCurrentItem() < 10) {
            hourText = "0" + this.hourWheel.getCurrentItem();
        }
        else {
            hourText = String.valueOf(this.hourWheel.getCurrentItem());
        }
        String minuteText;
        if (this.minuteWheel.getCurrentItem() < 10) {
            minuteText = "0" + this.minuteWheel.getCurrentItem();
        }
        else {
            minuteText = String.valueOf(this.minuteWheel.getCurrentItem());
        }
        // Year index 1 adds one to baseYear. With month index 1, day index 4, hour 7 and minute
        // 30, the rest reads -02-05 07:30.
        this.owner.activity.dateText.setText(String.valueOf(this.yearWheel.getCurrentItem() + this.baseYear) + "-" + monthText + "-" + dayText + " " + hourText + ":" + minuteText);
        this.dialog.dismiss();
    }
}
