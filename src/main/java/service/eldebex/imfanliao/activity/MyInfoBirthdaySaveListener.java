/*
 * Turns the picker's wheel positions into a yyyy-MM-dd string by adding each wheel's lower bound
 * to its current item.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;

import com.eldebex.wheelselector.WheelView;

/**
 * Writes the picked date to birthdayButton and pickedBirthday.
 */
final class MyInfoBirthdaySaveListener implements View.OnClickListener {

    final MyInfoBirthdayClickListener owner;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView yearWheel;
    private final Dialog dialog;

    MyInfoBirthdaySaveListener(MyInfoBirthdayClickListener ownerActivity, WheelView monthWheel,
            WheelView dayWheel, WheelView yearWheel, Dialog dialog) {
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.yearWheel = yearWheel;
        this.dialog = dialog;
        this.owner = ownerActivity;
    }

    @Override
    public void onClick(View view) {
        // Months and days are zero-padded to two digits, so month item 2 gives "03" and day item
        // 10 gives "11".
        String monthText = String.valueOf(1 + monthWheel.getCurrentItem());
        if (1 + monthWheel.getCurrentItem() < 10)
            monthText = "0" + monthText;
        String dayText = String.valueOf(1 + dayWheel.getCurrentItem());
        if (1 + dayWheel.getCurrentItem() < 10)
            dayText = "0" + dayText;
        // The two ints are added before the string concatenation begins, so the year is 1895 plus
        // the item; for example, items 100, 2 and 10 give "1995-03-11".
        owner.activity.birthdayButton.setText(1895 + yearWheel.getCurrentItem() + "-"
                + monthText + "-" + dayText);
        // pickedBirthday holds the same text that the button shows.
        owner.activity.pickedBirthday = owner.activity.birthdayButton.getText().toString();
        dialog.dismiss();
    }

}
