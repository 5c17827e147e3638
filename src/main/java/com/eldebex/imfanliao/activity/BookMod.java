/*
 * Shows an existing order for editing. onCreate reads every order value from the Intent and puts
 * them into the inputs, radios, date buttons and time spinner. Only then does it attach the
 * listener objects, so the prefill does not pass through them. modifyOrder sends the edited values
 * through ApiClient.updateOrder and leaves the parsed result_flag in resultFlag. The order time is
 * sliced at fixed character positions, so it must be at least 19 characters long, with year,
 * month, day, hour and minute where the slices fall.
 */
package com.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.eldebex.imfanliao.common.ActivityHelper;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * 修改订单界面
 */
public class BookMod extends Activity implements DatePickerDialog.OnDateSetListener {

	private TextView restNameView;
	private String restName;
	public EditText remarkInput;
	public EditText personCountInput; // 用餐人数
	public EditText nameInput;// 联系人姓名
	public EditText phoneInput;// 联系人联系方式
	Spinner timeSpinner;//选择时间下拉框
	private ArrayAdapter timeAdapter;
	private RadioButton maleRadio,femaleRadio;
	private RadioButton datingRadio,reserveRadio,onlyReserveRadio;
	private Button backButton, submitButton, personPlusButton, personMinusButton;
	/**
	 * Today's date, used only as the picker's starting point; the date buttons instead show the
	 * order's own date.
	 */
	int year;
	int month;
	int day;
	
	Button yearButton;
	Button monthButton;
	Button dayButton;
	TextView dateDisplay = null; // set date button
	private LinearLayout datePickerLayout = null; // click the pick date button
											// to show the dialog
	public DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	/**
	 * Fixed list from 09:00 to 23:30, the slots a booking can have.
	 */
	static final String[] timeSlots = { "09:00", "09:30", "10:00", "10:30", "11:00", "11:30", "12:00", "12:30",
			"13:00", "13:30", "14:00", "14:30", "15:00", "15:30", "16:00",
			"16:30", "17:00", "17:30", "18:00", "18:30", "19:00", "19:30",
			"20:00", "20:30", "21:00", "21:30", "22:00", "22:30", "23:00", "23:30" };

	ProgressDialog progressDialog;

	/**
	 * Only id 0 yields a dialog, a date picker opened at today's date; any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0: // date
			dialog = new DatePickerDialog(this, dateSetListener, year, month,
					day);
			break;
		}
		return dialog;
	}

	/**
	 * Empty because the date dialog reports to dateSetListener instead.
	 */
	@Override
	public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {}

	private int resultFlag;
	int resultCode; // modifyOrder 的结果, 0 为成功

	Handler handler = new OrderEditHandler(BookMod.this);
	
String username, userId,orderId;
private Intent intent;

/**
 * Returns the server's result_flag. On failure it returns -1.
 */
protected final int modifyOrder(String orderId, String restId,String orderTime, String personCount,
		String tableType, String phone, String contact,
		String remark, String orderType) {
	// Reset so a null reply or any exception returns -1, not the flag of an earlier call.
	resultFlag = -1;
	ApiClient client = ApiClient.getInstance();
	try {
		String ret = client.updateOrder(orderId, restId,orderTime,personCount, tableType, phone, contact,remark,orderType);
		Log.v("ret", ret);
		if (ret != null) {
			JSONObject jObject = new JSONObject(ret);
			JSONObject rObject = jObject.getJSONObject("Response");
			resultFlag = rObject.getInt("result_flag");
			// The id is read but not kept; if the reply lacks it, the exception is caught and the
			// parsed flag is still returned.
			rObject.getString("id");
			return resultFlag;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return resultFlag;
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modorder);
		// 添加到栈中
		ActivityHelper.prepare();
		ActivityHelper.addActivity(this);
		
		// 得到intent中的值
		intent = getIntent();
		// These extra keys, resid and resname, differ from the rest_id and restname that the
		// booking screen reads.
		restId = intent.getStringExtra("resid");		
		restName = intent.getStringExtra("resname");
		
		orderId = intent.getStringExtra("orderid");
		tableType =  intent.getStringExtra("tabletype");
		orderTime =  intent.getStringExtra("time");
		// The name extra may hold a name and a title joined by a comma; only the part before the
		// first comma fills the name input.
		if(intent.getStringExtra("name").contains(",")){// 用editText此处需要分成两个部分
			guestName = intent.getStringExtra("name").split(",")[0];
		}else{
			guestName = intent.getStringExtra("name");	
		}
		pendingCount = intent.getStringExtra("personnum");
		
		timeSlot = intent.getStringExtra("phone");
		remark = intent.getStringExtra("remark");
		// 监听器在 setText 之后才挂上, 所以提交用的人数和电话先取订单原值
		personCount = pendingCount;
		phone = timeSlot;
		orderType = intent.getStringExtra("order_type");
		backButton = (Button) findViewById(R.id.btn_back);
		restNameView = (TextView)findViewById(R.id.resv_restname);
		
		dateDisplay = (TextView)findViewById(R.id.dateDisplay);
		personCountInput = (EditText)findViewById(R.id.et01);
		nameInput = (EditText)findViewById(R.id.et02);
		phoneInput = (EditText)findViewById(R.id.et03);
		remarkInput = (EditText)findViewById(R.id.et04);
		maleRadio = (RadioButton)findViewById(R.id.rmale);
		femaleRadio = (RadioButton)findViewById(R.id.rfemale);
		datingRadio = (RadioButton)findViewById(R.id.dating);
		reserveRadio = (RadioButton)findViewById(R.id.baojian);
		onlyReserveRadio = (RadioButton)findViewById(R.id.onlybaojian);
		maleLabelView = (TextView)findViewById(R.id.male);
		femaleLabelView = (TextView)findViewById(R.id.female);
		// The title after the comma picks the radio: "女士" checks female, and any other title
		// checks male. With no comma, male is checked and gender stays null.
		if(intent.getStringExtra("name").contains(",")){// 用editText此处需要分成两个部分
			gender = intent.getStringExtra("name").split(",")[1];
			if(gender.equals("女士")){
				femaleRadio.setChecked(true);
			}else{
				maleRadio.setChecked(true);
			}
		}else{
			maleRadio.setChecked(true);
		}
		restNameView.setText(restName);
		// Shows the first 19 characters of the order time; a shorter value throws
		// StringIndexOutOfBoundsException and stops onCreate.
		dateDisplay.setText(orderTime.substring(0,19));
		personCountInput.setText(pendingCount);
		nameInput.setText(guestName);
		phoneInput.setText(timeSlot);
		remarkInput.setText(remark);
		// "0" checks the dating option, "1" the reserve option, and any other value the
		// reserve-only option.
		if(tableType.equals("0")){
			datingRadio.setChecked(true);
		}else if(tableType.equals("1")){
			reserveRadio.setChecked(true);
		}else{
			onlyReserveRadio.setChecked(true);
		}
		// Listeners are attached only from here, after every setText and setChecked above, so none
		// of that prefill reaches them.
		backButton.setOnClickListener(new FinishClickListener(this));

		// Listener for male radio button
		maleRadio.setOnCheckedChangeListener(new MaleCheckedListener(this));
		// Listener for female radio button
		femaleRadio.setOnCheckedChangeListener(new FemaleCheckedListener(this));
		// Listeners for table type
		datingRadio.setOnCheckedChangeListener(new PaymentOption0Listener(this));
		reserveRadio.setOnCheckedChangeListener(new PaymentOption1Listener(this));
		onlyReserveRadio.setOnCheckedChangeListener(new PaymentOption2Listener(this));
		remarkInput.addTextChangedListener(new RemarkTextWatcher(this));
		// text listener on reservation name input
		nameInput.addTextChangedListener(new NameTextWatcher(this));
		// text listener on phone no input
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		// text listener on quantity of order
		personCountInput.addTextChangedListener(new QuantityTextWatcher(this));
		/************************************************** 设置日期界面 ************************************************************/
		datePickerLayout = (LinearLayout) findViewById(R.id.pickDate);
		datePickerLayout.setOnClickListener(new ShowDialogClickListener(this));
		/**********************************************************************************************************************/

		// ********************* set the values and variables with this dialog
		// box ********************//
		/**********************************************************************************************************************/
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		yearButton = (Button) findViewById(R.id.year_button);
		// Characters 0–4, 5–7 and 8–10 of the order time are shown as the year, month and day,
		// exactly as stored.
		yearButton.setText(orderTime.substring(0,4));

		monthButton = (Button) findViewById(R.id.month_button);
		monthButton.setText(orderTime.substring(5,7));

		dayButton = (Button) findViewById(R.id.day_button);
		dayButton.setText(orderTime.substring(8,10));

		timeSpinner = (Spinner)findViewById(R.id.spinner1);
		timeAdapter = new ArrayAdapter( this,android.R.layout.simple_spinner_item, timeSlots);
		timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeSpinner.setOnItemSelectedListener(new TimeSelectionListener(this));
		timeSpinner.setAdapter(timeAdapter);
		// 选中订单原来的时间
		for(int i = 0; i<timeSlots.length; i++){
			if(orderTime.substring(11,16).equals(timeSlots[i])){
				timeSpinner.setSelection(i);
			}
		}
		personCountInput = (EditText)findViewById(R.id.et01);
		personPlusButton = (Button)findViewById(R.id.bt01);
		personMinusButton = (Button)findViewById(R.id.bt02);
		personPlusButton.setOnClickListener(new QuantityIncrementListener(this));
		personMinusButton.setOnClickListener(new QuantityDecrementListener(this));
		timeSpinner.setVisibility(View.VISIBLE);
		
		submitButton = (Button) findViewById(R.id.handuporder);
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
	
	String orderType;
	String remark; // 备注
	String guestName; // 联系人名字
	String timeSlot; // 选中的时间段; onCreate 先用它暂存订单的手机号码
	String pendingCount; // 订单人数
	String dayText; // 两位的日
	String monthText; // 两位的月
	String personCount; // 提交的人数
	String phone; // 提交的手机号码
	String gender;
	String tableType;
	private String orderTime;		//预定的时间
	int selectedIndex;
	TextView maleLabelView;
	TextView femaleLabelView;

	String restId;
}
