/*
 * Opens a birthday picker with year, month and day wheels. Its sure button goes to
 * MyInfoBirthdaySaveListener, which reads all three wheels, and its cancel button goes to
 * MyInfoBirthdayCancelListener. A new dialog and new adapters are built on every click, so the
 * wheels always start from the defaults below, not from the current birthday.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.eldebex.imfanliao.R;
import com.eldebex.wheelselector.NumericWheelAdapter;
import com.eldebex.wheelselector.WheelView;

final class MyInfoBirthdayClickListener implements View.OnClickListener {

    final MyInfoActivity activity;

    MyInfoBirthdayClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(activity,
                R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_birthday_pick);
        WheelView yearWheel = (WheelView) dialog
                .findViewById(R.id.time_birthday_year);
        yearWheel.clear();
        yearWheel.refresh();
        // Years run from 1895 to 2005, so item 100 selects 1995. The save listener adds 1895 back,
        // so the two must change together.
        yearWheel.setAdapter(new NumericWheelAdapter(1895, 2005));
        yearWheel.setLabel("年");
        yearWheel.setCurrentItem(100);
        final WheelView monthWheel = (WheelView) dialog
                .findViewById(R.id.time_birthday_month);
        monthWheel.clear();
        monthWheel.refresh();
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(0);
        final WheelView dayWheel = (WheelView) dialog
                .findViewById(R.id.time_birthday_day);
        dayWheel.clear();
        dayWheel.refresh();
        // Days run from 1 to 31 for every month. Item 0 is day 1, just as item 0 of the month
        // wheel is January.
        dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        dayWheel.setLabel("日");
        dayWheel.setCurrentItem(0);
        ((Button) dialog.findViewById(R.id.button_sure))
                .setOnClickListener(new MyInfoBirthdaySaveListener(this, monthWheel,
                        dayWheel, yearWheel, dialog));
        ((Button) dialog.findViewById(R.id.button_cancel))
                .setOnClickListener(new MyInfoBirthdayCancelListener(this, dialog));
        dialog.show();
    }

}
