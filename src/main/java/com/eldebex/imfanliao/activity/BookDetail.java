/*
 * Builds a table-booking form for one restaurant. onCreate reads the restaurant id and name from
 * the Intent and the user from the "user" preferences. It then wires each input, radio and button
 * to a listener class that takes this activity, and fills the date buttons and time spinner from
 * the current clock. submitOrder and submitDishes send the collected values through ApiClient on
 * the caller's thread. They leave the parsed result_flag in resultFlag, and submitOrder also
 * leaves the new order id in orderId. Contact details saved earlier for the same user are restored
 * at the end of onCreate.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.Contact;
import com.eldebex.imfanliao.common.ActivityHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 餐厅详细信息界面-预定
 */
public class BookDetail extends Activity implements DatePickerDialog.OnDateSetListener {
	private TextView restNameView;
	private String restName;
	String restId;
	public EditText remarkInput;
	public EditText personCountInput; // 用餐人数
	public EditText nameInput;// 联系人姓名
	public EditText phoneInput;// 联系人联系方式
	SharedPreferences prefs;
	Spinner timeSpinner;//选择时间下拉框
	ArrayAdapter timeAdapter;
	private RadioButton maleRadio,femaleRadio;
	private RadioButton datingRadio,reserveRadio,onlyReserveRadio;
	private Button backButton, submitButton, personPlusButton, personMinusButton;
	/**
	 * Today's date from onCreate, also used as the picker's starting date in onCreateDialog; month
	 * is zero-based as Calendar gives it.
	 */
	int year;
	int month;
	int day;
	Button yearButton;
	Button monthButton;
	Button dayButton;
	Intent intent;
	int selectedIndex;
	TextView dateDisplay = null; // set date button
	private LinearLayout datePickerLayout = null; // click the pick date button
													// to show the dialog
	public DatePickerDialog.OnDateSetListener dateSetListener = new BookDetailDateSetListener(this);

	/**
	 * Static and not final, so onCreate can replace it with only today's remaining slots. Each
	 * onCreate starts again from the full list.
	 */
	static String[] timeSlots = 
		{ "10:30", "11:00", "11:30", "12:00", "12:30", "13:00", "13:30",
			"14:00", "14:30", "15:00", "15:30",
			"16:00", "16:30", "17:00", "17:30", "18:00", "18:30", "19:00",
			"19:30", "20:00", "20:30", "21:00", "21:30", "22:00", "22:30",
			"23:00", "23:30" };

	/**
	 * Taken when the class loads, before any onCreate reassigns timeSlots, so it still holds the
	 * full list once timeSlots points at a shortened array.
	 */
	private static final String[] ALL_TIME_SLOTS = timeSlots.clone();

	ProgressDialog progressDialog;

	/**
	 * Only id 0 yields a dialog, a date picker opened at the year, month and day fields; any other
	 * id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0: // date
			dialog = new DatePickerDialog(this, dateSetListener, year, month, day);
			break;
		}
		return dialog;
	}

	// requesting status
	boolean withDishes = false;

	/**
	 * Left empty because the dialog from onCreateDialog reports to dateSetListener instead.
	 */
	@Override
	public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {}
	
	/**
	 * Matches exactly eleven digits: a prefix of 13x, 18x, or 15x where x is any digit but 4, then
	 * eight more digits. For example 13912345678 passes, while 15412345678 and any ten-digit
	 * number fail. The pattern is compiled again on each call.
	 */
	public static boolean isValidMobile(String phone) {
	Pattern p = Pattern.compile(
	"^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$"//mobile
	);
	Matcher m = p.matcher(phone);
	return m.matches();
	}
	
	double latitude = 00.00 , longitude = 00.00;
	
	/**
	 * Returns the result_flag under Response in the JSON reply and also stores it in resultFlag. A
	 * null reply or any exception while calling or parsing returns -1, but unlike submitOrder it
	 * leaves resultFlag at its previous value.
	 */
	protected final int submitDishes(String restId, String orderId, String dishes, double totalPrice, double discountPrice,
	        double finalPrice) {
	    ApiClient client = ApiClient.getInstance();
	    try {
	        String ret = client.addDishesOrder(restId, orderId, dishes, totalPrice, discountPrice, finalPrice);
	        Log.v("ret", ret);
	        if (ret != null) {
	            JSONObject jObject = new JSONObject(ret);
	            JSONObject rObject = jObject.getJSONObject("Response");
	            resultFlag = rObject.getInt("result_flag");
	            return resultFlag;
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return -1;
	}

	//订单id
	String orderId;
	/**
	 * Also stores the returned "id" in orderId. Like submitDishes, a failure before the
	 * flag is parsed returns -1.
	 */
	protected final int submitOrder(String userId,String restId, String orderTime, String personCount,String
			tableType, String phone,String contact, String remark, String orderType) {
		ApiClient client = ApiClient.getInstance();
		// Reset first so a null reply or an exception reports -1 rather than the flag of an
		// earlier call.
		resultFlag = -1;
		try {
			String ret = client.addOrder(userId,restId,orderTime,personCount,tableType, phone, contact, remark,orderType);
			Log.v("ret", ret);
			if (ret != null) {
				JSONObject jObject = new JSONObject(ret);
				JSONObject rObject = jObject.getJSONObject("Response");
				resultFlag = rObject.getInt("result_flag");
				// Read after the flag is stored: if the reply has no id, the exception is caught,
				// the parsed flag is returned, and orderId keeps its old value.
				orderId = rObject.getString("id");
				return resultFlag;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultFlag;
	}
	private int resultFlag;
	int resultCode; // submitOrder 的结果, 0 为成功
	double totalPrice, totalDiscount;
	//一个字符串缓冲区
	StringBuffer buffer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resv);
		// 添加到栈中
		ActivityHelper.prepare();
		ActivityHelper.addActivity(this);
		
		// Both values are null when the preferences lack these keys; a null userId later keeps the
		// saved contact from being restored.
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		username = prefs.getString("username", null);
		userId = prefs.getString("userid", null);
		// 得到intent中的值
		intent = getIntent();
		restId = intent.getStringExtra("rest_id");		
		restName = intent.getStringExtra("restname");
		
		restNameView = (TextView)findViewById(R.id.resv_restname);
		restNameView.setText(restName);//设置餐厅的名字
		
		// get the text associate with date display
		dateDisplay = (TextView) findViewById(R.id.dateDisplay);
		personCountInput = (EditText) findViewById(R.id.et01);
		nameInput = (EditText) findViewById(R.id.et02);
		phoneInput = (EditText) findViewById(R.id.et03);
		remarkInput = (EditText) findViewById(R.id.et04);
		maleRadio = (RadioButton) findViewById(R.id.rmale);
		femaleRadio = (RadioButton) findViewById(R.id.rfemale);
		datingRadio = (RadioButton) findViewById(R.id.dating);
		reserveRadio = (RadioButton) findViewById(R.id.baojian);
		onlyReserveRadio = (RadioButton) findViewById(R.id.onlybaojian);
		maleLabelView = (TextView) findViewById(R.id.male);
		femaleLabelView = (TextView) findViewById(R.id.female);
		// The gender value starts as the text of the male label, before any radio listener has
		// run.
		gender = maleLabelView.getText().toString();
		// The table type starts at "0" until a radio listener changes it.
		tableType = "0";//默认为0
		// Unlike the other pending fields, which start null, the remark starts as an empty string.
		pendingRemark = "";
		backButton = (Button) findViewById(R.id.btn_back);
		
		backButton.setOnClickListener(new BookDetailCloseClickListener(this));
		
		// Listener for male radio button
		maleRadio.setOnCheckedChangeListener(new BookDetailCheckedTextListener(this));
		// Listener for female radio button
		femaleRadio.setOnCheckedChangeListener(new BookDetailCheckedOptionListener(this));
		// Listeners for table type
		datingRadio.setOnCheckedChangeListener(new BookDetailPaymentZeroListener(this));
		reserveRadio.setOnCheckedChangeListener(new BookDetailPaymentOneListener(this));
		onlyReserveRadio.setOnCheckedChangeListener(new BookDetailPaymentTwoListener(this));
		remarkInput.addTextChangedListener(new BookDetailTextWatcherI(this));
		// text listener on reservation name input
		nameInput.addTextChangedListener(new BookDetailTextWatcherK(this));
		// text listener on phone no input
		phoneInput.addTextChangedListener(new BookDetailTextWatcherL(this));
		// text listener on quantity of order
		personCountInput.addTextChangedListener(new BookDetailTextWatcherJ(this));
		/************************************************** 设置日期界面 ************************************************************/
		datePickerLayout = (LinearLayout) findViewById(R.id.pickDate);
		datePickerLayout
				.setOnClickListener(new BookDetailShowDialogClickListener(this));
		/**********************************************************************************************************************/

		// ********************* set the values and variables with this dialog
		// box ********************//
		/**********************************************************************************************************************/
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		

		yearButton = (Button) findViewById(R.id.year_button);
		yearButton.setText("" + year);

		monthButton = (Button) findViewById(R.id.month_button);

		dayButton = (Button) findViewById(R.id.day_button);

		// Calendar months run 0 to 11, so one is added and single digits get a leading zero: month
		// 2 shows as "03", month 11 as "12".
		if (month + 1 < 10) {
			monthButton.setText("0" + (month + 1));
		} else {
			monthButton.setText("" + (month + 1));
		}

		// DAY_OF_MONTH is at least 1, so every day gets two digits: 7 shows as "07", 15 as "15".
		if (day > 0 && day < 10) {
			dayButton.setText("0" + day);
		} else if (day > 9) {
			dayButton.setText("" + day);
		}
		
		// 今天只列出当前时间之后的时间段
		Calendar cc = Calendar.getInstance();
		int currentHour = cc.get(Calendar.HOUR_OF_DAY);
		int currentMinute = cc.get(Calendar.MINUTE);
		// After this assignment timeSlots and ALL_TIME_SLOTS name the same array; they part only
		// if the code below assigns a new one.
		timeSlots = ALL_TIME_SLOTS;
		// The list is cut only from 10:00 to 23:59; earlier, all slots stay. Each remaining half
		// hour is joined with commas: at 14:20 this gives "14:30,15:00,...,23:30,", and at 14:45
		// it starts at "15:00,".
		if (currentHour > 9
				&& currentHour < 24&& day == cc.get(Calendar.DATE)) {
			String time = "";
			if (currentMinute < 30) {
				time += "" + currentHour + ":30,";
			}
			for (int i = currentHour + 1; i < 24; i++) {
				time += "" + i + ":00," + i + ":30,";
			}
			// 23:30 以后没有剩余的时间段
			if (time.length() > 0) {
				timeSlots = time.substring(0, time.length() - 1).split(",");
			}
		}
		timeSpinner = (Spinner)findViewById(R.id.spinner1);

		// The adapter takes whichever array timeSlots holds now, so a later reassignment of
		// timeSlots does not change the spinner.
		timeAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, timeSlots);
		timeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeSpinner.setAdapter(timeAdapter);
		timeSpinner
				.setOnItemSelectedListener(new BookDetailTimeSelectedListener(this));
		timeSpinner.setAdapter(timeAdapter);
		personCountInput = (EditText)findViewById(R.id.et01);
		// The count watcher is already attached, so this default of 2 reaches it as an ordinary
		// text change.
		personCountInput.setText("2");

		personPlusButton = (Button) findViewById(R.id.bt01);
		personMinusButton = (Button) findViewById(R.id.bt02);
		personPlusButton.setOnClickListener(new QuantityIncreaseClickListener(this));
		personMinusButton.setOnClickListener(new QuantityDecreaseClickListener(this));
		
		timeSpinner.setVisibility(View.VISIBLE);
		
		/**********************************************************************************************************************/

		submitButton = (Button) findViewById(R.id.handuporder);
		submitButton.setOnClickListener(new BookDetailSubmitClickListener(this));
		// 读取保存的信息
		LocalXmlStore localStore = new LocalXmlStore(this);
		Contact contact;
		try {
			contact = localStore.loadOrderInfo();
			if (contact != null && userId != null && userId.equals(contact.getName())) {
				nameInput.setText(contact.getEmail());
				phoneInput.setText(contact.getPhone());
				remarkInput.setText(contact.getRemark());
			}
		} catch (XmlPullParserException | IOException e) {}
	}

	String tableType;
	String pendingRemark; // 备注
	String pendingName; // 联系人名字
	String pendingPhone; // 手机号码
	String personCount; // 订单人数
	String pendingDate;
	String monthText, dayText; // 两位的月、日
	String timeSlot; // 选中的时间段
	String orderTime;		//预定的时间
	String gender;
	
	TextView maleLabelView;
	TextView femaleLabelView;
	
	String username, userId;
	Handler handler = new BookDetailResultHandler(this);
}
