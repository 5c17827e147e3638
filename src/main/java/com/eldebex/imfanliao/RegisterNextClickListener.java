/*
 * Next button on the first registration screen. It reads the nickname, then checks avatar,
 * nickname, birthday and sex in that order, showing a toast and stopping at the first missing one.
 * When all are set, it starts RegisterActivityTwo with the four values as extras named nick_name,
 * birthday, sex and picPath.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class RegisterNextClickListener implements View.OnClickListener
{
    final RegisterActivityOne activity;

    RegisterNextClickListener(final RegisterActivityOne activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        // Only the nickname is read from its input here; the other three values are fields already
        // filled on the activity.
        this.activity.nickNameText = this.activity.nickNameInput.getText().toString();
        if (this.activity.picturePath.equals("")) {
            Toast.makeText(this.activity, "请设置头像", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.activity.nickNameText.equals("")) {
            Toast.makeText(this.activity, "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The birthday counts as unset if it is empty or still the prompt text that
        // BirthdayCancelListener puts on the button.
        if (this.activity.birthdayText.equals("") || this.activity.birthdayText.equals("请选择生日")) {
            Toast.makeText(this.activity, "请选择生日", Toast.LENGTH_SHORT).show();
            return;
        }
        // sexText becomes "0" or "1" once a choice is made in the sex dialog.
        if (this.activity.sexText.equals("")) {
            Toast.makeText(this.activity, "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }
        final Intent intent = new Intent();
        intent.setClass(this.activity, RegisterActivityTwo.class);
        intent.putExtra("nick_name", this.activity.nickNameText);
        intent.putExtra("birthday", this.activity.birthdayText);
        intent.putExtra("sex", this.activity.sexText);
        intent.putExtra("picPath", this.activity.picturePath);
        this.activity.startActivity(intent);
    }
}
