/*
 * Checks and sends a booking on click. With a network, it binds the four input fields and refuses
 * a booking time before now, an empty name, or a phone that fails isValidMobile. It then saves the
 * contact details to orderinfo.xml, shows a progress dialog and starts a background thread. That
 * thread is OrderSubmitWithDishesThread with the "finaldish" list when the "formwhereflag" extra
 * is true, or OrderSubmitThread otherwise.
 */
package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.util.NetworkUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.xmlpull.v1.XmlSerializer;

final class BookDetailSubmitClickListener implements View.OnClickListener {

	final BookDetail detail;

	BookDetailSubmitClickListener(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	public final void onClick(View v) {
		boolean isConnected = NetworkUtil.isNetworkConnected(detail);
		if (isConnected) {

			long l = System.currentTimeMillis();
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(l);
			// The fields are looked up again on each click and kept on BookDetail, where the text
			// watchers and quantity listeners read them.
			detail.personCountInput = ((EditText) detail
					.findViewById(R.id.et01));

			detail.nameInput = ((EditText) detail.findViewById(R.id.et02));

			detail.phoneInput = ((EditText) detail.findViewById(R.id.et03));

			detail.remarkInput = ((EditText) detail.findViewById(R.id.et04));

			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String s = detail.dateDisplay.getText().toString();
				Date mydate;
				// dateDisplay holds yyyy-MM-dd HH:mm:ss text from the date and time listeners. If
				// it fails to parse, the time check is skipped and submission goes on.
				mydate = sdf.parse(s);
				long d1 = mydate.getTime();

				Calendar mydate1 = Calendar.getInstance();

				long d2 = mydate1.getTimeInMillis();
				Log.v("d1", d2 + "");
				Log.v("d2", d1 + "");

				// d1 is the booking time and d2 is now, so any past time stops here.
				if (d1 < d2) {
					Toast.makeText(detail, "日期或时间不正确，请重新选择",
							Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if ("".equals(detail.nameInput.getText().toString().trim())) {
				Toast.makeText(detail, "请填写姓名", Toast.LENGTH_LONG).show();
				return;
			}
			// An empty number and an invalid number get the same toast.
			if (""
					.equals(detail.phoneInput.getText().toString().trim())
					|| !BookDetail.isValidMobile(detail.phoneInput.getText()
							.toString().trim())) {
				Toast.makeText(detail, "请正确填写手机号", Toast.LENGTH_LONG)
						.show();
				return;
			}

			// save the entered contact details to orderinfo.xml
			LocalXmlStore localXmlStore = new LocalXmlStore(
					detail);
			// Mode 0 is private mode, which replaces any earlier file. A failed write is ignored
			// and submission continues.
			try (FileOutputStream stream = localXmlStore.context.openFileOutput("orderinfo.xml", 0)) {
				String userId = detail.userId;
				String name = detail.nameInput.getText().toString().trim();
				String telephone = detail.phoneInput.getText().toString().trim();
				String address = detail.remarkInput.getText().toString().trim();
				XmlSerializer serializer = Xml.newSerializer();
				serializer.setOutput(stream, "UTF-8");
				serializer.startDocument("UTF-8", true);
				serializer.startTag(null, "order");
				// A null field is written as the text "null" because of the string concatenation.
				serializer.attribute(null, "userid", "" + userId);
				serializer.attribute(null, "name", "" + name);
				serializer.attribute(null, "telephone", "" + telephone);
				serializer.attribute(null, "address", "" + address);
				serializer.endTag(null, "order");
				serializer.endDocument();
			} catch (IllegalArgumentException | IllegalStateException | IOException e) {
			}
			// The dish list is put back into the same intent, which the result handler later
			// reuses to start the next screen.
			detail.withDishes = detail.intent.getBooleanExtra("formwhereflag",false);
			ArrayList localParcelableArrayList = detail.intent.getParcelableArrayListExtra("finaldish");
			if (detail.withDishes) {
				detail.intent.putParcelableArrayListExtra("finaldish",localParcelableArrayList);
				detail.progressDialog = new ProgressDialog(detail);
				detail.progressDialog.setMessage("正在加载..");
				detail.progressDialog.show();
				Log.v("time", detail.dateDisplay.getText().toString());
				new OrderSubmitWithDishesThread(
						this, localParcelableArrayList).start();

			} else {
				detail.progressDialog = new ProgressDialog(detail);
				detail.progressDialog.setMessage("正在加载..");
				detail.progressDialog.show();
				new OrderSubmitThread(this).start();
			}

		} else {
			Toast.makeText(detail, "网络不可用！", Toast.LENGTH_SHORT).show();
		}
	}
}
