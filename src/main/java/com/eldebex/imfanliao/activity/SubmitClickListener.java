/*
 * Validates BookMod's order form and starts the order change. With no network it only shows a
 * short toast. Otherwise it rebinds the four input fields, rejects a date-time before now, then
 * requires a non-blank name and phone. When all checks pass it shows a progress dialog and starts
 * SubmitThread, whose result reaches bookMod.handler as message 0.
 */
package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.util.NetworkUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class SubmitClickListener implements View.OnClickListener {
	final BookMod bookMod;

	SubmitClickListener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onClick(View paramView) {
		if (NetworkUtil.isNetworkConnected(this.bookMod)) {
			long l = System.currentTimeMillis();
			Calendar localCalendar = Calendar.getInstance();
			localCalendar.setTimeInMillis(l);

			this.bookMod.personCountInput = (EditText) this.bookMod
					.findViewById(R.id.et01);
			this.bookMod.nameInput = (EditText) this.bookMod
					.findViewById(R.id.et02);
			this.bookMod.phoneInput = (EditText) this.bookMod
					.findViewById(R.id.et03);
			this.bookMod.remarkInput = (EditText) this.bookMod
					.findViewById(R.id.et04);

			try {
				// The pattern needs year-month-day, a space and hours:minutes:seconds;
				// DateSetListener and TimeSelectionListener build that text from the date, the
				// time slot and ":00".
				SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String dateText = this.bookMod.dateDisplay.getText().toString();
				Date bookingDate = localSimpleDateFormat.parse(dateText);
				long bookingMillis = bookingDate.getTime();

				long nowMillis = Calendar.getInstance().getTimeInMillis();
				Log.v("d1", "" + nowMillis);
				Log.v("d2", "" + bookingMillis);

				// A booking time equal to now passes; only a strictly earlier one keeps the user
				// on the form.
				if (bookingMillis < nowMillis) {
					Toast.makeText(this.bookMod, "请重新选择日期", Toast.LENGTH_LONG).show();
					return;
				}
			} catch (ParseException localParseException) {
				localParseException.printStackTrace();
			}

			// trim() makes whitespace-only input count as blank.
			if ("".equals(this.bookMod.nameInput.getText().toString().trim())) {
				Toast.makeText(this.bookMod, "请填写姓名", Toast.LENGTH_LONG).show();
			} else if ("".equals(this.bookMod.phoneInput.getText().toString()
					.trim())) {
				Toast.makeText(this.bookMod, "请填写手机号", Toast.LENGTH_LONG).show();
			} else {
				this.bookMod.progressDialog = new ProgressDialog(this.bookMod);
				this.bookMod.progressDialog.setMessage("正在加载..");
				this.bookMod.progressDialog.show();

				new SubmitThread(this).start();
			}
		} else
			Toast.makeText(this.bookMod, "网络不可用！", Toast.LENGTH_SHORT).show();
	}
}
