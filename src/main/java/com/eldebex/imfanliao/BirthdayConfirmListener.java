/*
 * Confirm handler for the birthday wheel dialog. It turns the three wheel positions into a
 * year-month-day string with dashes and shows it on the owner activity's birthday button. It then
 * copies that text into birthdayText for the registration form and closes the dialog.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

import com.eldebex.wheelselector.WheelView;

final class BirthdayConfirmListener implements View.OnClickListener
{
    final BirthdayPickClickListener owner;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView yearWheel;
    private final Dialog dialog;

    BirthdayConfirmListener(final BirthdayPickClickListener owner, final WheelView monthWheel, final WheelView dayWheel, final WheelView yearWheel, final Dialog dialog) {
        this.owner = owner;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.yearWheel = yearWheel;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        String month;
        // Wheel indices are zero-based, so index 0 is month 1. Values below 10 get a leading zero;
        // for example, index 2 gives "03".
        if (this.monthWheel.getCurrentItem() + 1 < 10) {
            month = "0" + (this.monthWheel.getCurrentItem() + 1);
        }
        else {
            month = String.valueOf(this.monthWheel.getCurrentItem() + 1);
        }
        String day;
        // The day works the same way: index 4 becomes day 5 and is written as "05".
        if (this.dayWheel.getCurrentItem() + 1 < 10) {
            day = "0" + (this.dayWheel.getCurrentItem() + 1);
        }
        else {
            day = String.valueOf(this.dayWheel.getCurrentItem() + 1);
        }
        // The year wheel starts at 1895, so the year is the index plus 1895; for example, index
        // 100 gives 1995.
        this.owner.activity.birthdayButton.setText(String.valueOf(this.yearWheel.getCurrentItem() + 1895) + "-" + month + "-" + day);
        // birthdayText is read back from the button, so the stored value matches the shown text.
        // RegisterNextClickListener checks this field.
        this.owner.activity.birthdayText = this.owner.activity.birthdayButton.getText().toString();
        this.dialog.dismiss();
    }
}
