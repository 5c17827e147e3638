package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.eldebex.wheelselector.NumericWheelAdapter;
import com.eldebex.wheelselector.WheelView;

/**
 * Opens the birthday wheel dialog, with years 1895 to 2005 and month and day preset to the first
 * entry.
 */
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
        final WheelView wheelView = (WheelView)dialog.findViewById(R.id.time_birthday_year);
        wheelView.setupAppearance();
        wheelView.setupBehavior();
        wheelView.setAdapter(new NumericWheelAdapter(1895, 2005));
        wheelView.setLabel("年");
        // Item 100 is the 101st year of the range. The confirm handler adds 1895 back, so the two
        // must change together.
        wheelView.setCurrentItem(100);
        final WheelView wheelView2 = (WheelView)dialog.findViewById(R.id.time_birthday_month);
        wheelView2.setupAppearance();
        wheelView2.setupBehavior();
        wheelView2.setAdapter(new NumericWheelAdapter(1, 12));
        wheelView2.setLabel("月");
        wheelView2.setCurrentItem(0);
        final WheelView wheelView3 = (WheelView)dialog.findViewById(R.id.time_birthday_day);
        wheelView3.setupAppearance();
        wheelView3.setupBehavior();
        // Always 1 to 31, whatever month is picked.
        wheelView3.setAdapter(new NumericWheelAdapter(1, 31));
        wheelView3.setLabel("日");
        wheelView3.setCurrentItem(0);
        ((Button)dialog.findViewById(R.id.button_sure)).setOnClickListener(new BirthdayConfirmListener(this, wheelView2, wheelView3, wheelView, dialog));
        ((Button)dialog.findViewById(R.id.button_cancel)).setOnClickListener(new BirthdayCancelListener(this, dialog));
        dialog.show();
    }
}
