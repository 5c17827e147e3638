package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

import com.eldebex.wheelselector.WheelView;

/**
 * Turns the five wheel positions into "year-MM-dd HH:mm" text in the publishing activity's date
 * field.
 */
final class TimePickConfirmListener implements View.OnClickListener
{
    final TimePickClickListener owner;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView yearWheel;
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
        String s;
        // Month and day wheels start at 1, so item + 1 is the value. Single digits get a leading
        // zero, e.g. item 2 gives "03".
        if (this.monthWheel.getCurrentItem() + 1 < 10) {
            s = "0" + (this.monthWheel.getCurrentItem() + 1);
        }
        else {
            s = String.valueOf(this.monthWheel.getCurrentItem() + 1);
        }
        String s2;
        if (this.dayWheel.getCurrentItem() + 1 < 10) {
            s2 = "0" + (this.dayWheel.getCurrentItem() + 1);
        }
        else {
            s2 = String.valueOf(this.dayWheel.getCurrentItem() + 1);
        }
        String s3;
        // Hour and minute wheels start at 0, so the item is the value itself, e.g. item 9 gives
        // "09".
        if (this.hourWheel.getCurrentItem() < 10) {
            s3 = "0" + this.hourWheel.getCurrentItem();
        }
        else {
            s3 = String.valueOf(this.hourWheel.getCurrentItem());
        }
        String s4;
        if (this.minuteWheel.getCurrentItem() < 10) {
            s4 = "0" + this.minuteWheel.getCurrentItem();
        }
        else {
            s4 = String.valueOf(this.minuteWheel.getCurrentItem());
        }
        // baseYear must equal the year wheel's first value. Item 1 means the following year.
        this.owner.activity.dateText.setText(String.valueOf(this.yearWheel.getCurrentItem() + this.baseYear) + "-" + s + "-" + s2 + " " + s3 + ":" + s4);
        this.dialog.dismiss();
    }
}
