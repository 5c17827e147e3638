/*
 * Opens the birthday picker: a dialog with year, month and day wheels on RegisterActivityOne. The
 * wheels and the dialog are passed to BirthdayConfirmListener, which reads their current items
 * when the user confirms. The cancel button gets BirthdayCancelListener, which resets the button
 * caption.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.eldebex.wheelselector.NumericWheelAdapter;
import com.eldebex.wheelselector.WheelView;

final class BirthdayPickClickListener implements View.OnClickListener
{
    final RegisterActivityOne activity;

    BirthdayPickClickListener(final RegisterActivityOne activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        final Dialog dialog = new Dialog(this.activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_birthday_pick);
        final WheelView yearWheel = (WheelView)dialog.findViewById(R.id.time_birthday_year);
        yearWheel.setupAppearance();
        yearWheel.setupBehavior();
        // Covers 1895 through 2005 inclusive. BirthdayConfirmListener adds 1895 back to the index,
        // so both numbers must change together.
        yearWheel.setAdapter(new NumericWheelAdapter(1895, 2005));
        yearWheel.setLabel("年");
        // Index 100 preselects 1995 (1895 + 100).
        yearWheel.setCurrentItem(100);
        final WheelView monthWheel = (WheelView)dialog.findViewById(R.id.time_birthday_month);
        monthWheel.setupAppearance();
        monthWheel.setupBehavior();
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(0);
        final WheelView dayWheel = (WheelView)dialog.findViewById(R.id.time_birthday_day);
        dayWheel.setupAppearance();
        dayWheel.setupBehavior();
        // The day range stays at 1 to 31 whatever month is chosen.
        dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        dayWheel.setLabel("日");
        dayWheel.setCurrentItem(0);
        ((Button)dialog.findViewById(R.id.button_sure)).setOnClickListener(new BirthdayConfirmListener(this, monthWheel, dayWheel, yearWheel, dialog));
        ((Button)dialog.findViewById(R.id.button_cancel)).setOnClickListener(new BirthdayCancelListener(this, dialog));
        dialog.show();
    }
}
