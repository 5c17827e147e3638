/*
 * Form for composing a post to publish. onCreate binds the text fields, four radio groups, a
 * date-time row, a place row and a plus/minus count control to listener classes built with this
 * activity. It fills the date text with the current local time and reads the user id from the
 * "user" preferences. A place chosen elsewhere comes back through onActivityResult request 1. Back
 * opens a confirm dialog instead of closing, and a touch that no view handles hides the soft
 * keyboard.
 */
package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;

public class PublishActivity extends Activity {
	TextView dateText;//选择时间的文本框
	TextView placeText;//选择餐厅的文本
	/**
	 * Set only by a place result in onActivityResult, so both are null until a place is chosen.
	 */
	String resourceId,resType;//餐厅id
	EditText nameEdit;//名称
	EditText descEdit;//描述
	EditText peopleNumEdit;//吃多少
	EditText remarkEdit;//备注
	private static int MIN_YEAR = 1990;//最小年份
	private static int MAX_YEAR = 2100;//最大年份
	private Button backButton;
	private Button saveButton;
	private LinearLayout dateTimeLayout;
	/**
	 * Default choices before any radio change: 1 for type, target type and custom type, and 0 for
	 * visible range.
	 */
	int typeChoice = 1, targetTypeChoice = 1,
			customTypeChoice = 1, visibleRangeChoice = 0;
	Runnable updateRunnable = new PublishSubmitRunnable(this);
	Handler handler = new PublishResultHandler(this);
	String titleText, typeText,  targetTypeText, peopleNumText,
			customTypeText,  dateTimeText,  remarkText, visibleRangeText;
	private SharedPreferences prefs;
	protected String userId;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    switch (requestCode) {    
	    case 1:    
	        // A null result keeps the previous place. Otherwise the extras must contain res_name,
	        // res_id and res_type, because each value is converted with toString.
	        if (data !=null) {    
	        	placeText.setText(data.getExtras().get("res_name").toString());
	        	resourceId=data.getExtras().get("res_id").toString();
	        	resType=data.getExtras().get("res_type").toString();
	        }    
	        break;    
	    default:    
	        break;    
	     	}    
	    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		saveButton = (Button) this.findViewById(R.id.save_btn);
		saveButton.setOnClickListener(new PublishSubmitClickListener(this));
		RadioGroup radioGroup2 = (RadioGroup) this.findViewById(R.id.radioGroup2);
		final RadioButton radioButton20 = (RadioButton) this.findViewById(R.id.radio20);
		final RadioButton radioButton21 = (RadioButton) this.findViewById(R.id.radio21);
		RadioGroup radioGroup3 = (RadioGroup) this.findViewById(R.id.radioGroup3);
		final RadioButton radioButton30 = (RadioButton) this.findViewById(R.id.radio30);
		final RadioButton radioButton31 = (RadioButton) this.findViewById(R.id.radio31);
		final RadioButton radioButton32 = (RadioButton) this.findViewById(R.id.radio32);
		RadioGroup radioGroup4 = (RadioGroup) this.findViewById(R.id.radioGroup4);
		final RadioButton radioButton40 = (RadioButton) this.findViewById(R.id.radio40);
		final RadioButton radioButton41 = (RadioButton) this.findViewById(R.id.radio41);
		final RadioButton radioButton42 = (RadioButton) this.findViewById(R.id.radio42);
		RadioGroup radioGroup1 = (RadioGroup) this.findViewById(R.id.radioGroup1);
		final RadioButton radioButton10 = (RadioButton) this.findViewById(R.id.radio10);
		final RadioButton radioButton11 = (RadioButton) this.findViewById(R.id.radio11);
		final RadioButton radioButton12 = (RadioButton) this.findViewById(R.id.radio12);
		nameEdit = (EditText) this.findViewById(R.id.editText1);
		descEdit = (EditText) this.findViewById(R.id.editText2);
		remarkEdit = (EditText) this.findViewById(R.id.editText3);
		// Each radio group's listener receives this activity and that group's own buttons: three
		// each for groups 1, 3 and 4, and two for group 2.
		radioGroup1
				.setOnCheckedChangeListener(new PublishFirstRadioListener(this, radioButton10, radioButton11,radioButton12));
		radioGroup2
				.setOnCheckedChangeListener(new PublishSecondRadioListener(this, radioButton20, radioButton21));
		radioGroup3
				.setOnCheckedChangeListener(new PublishThirdRadioListener(this, radioButton30, radioButton31,radioButton32));
		radioGroup4
				.setOnCheckedChangeListener(new PublishFourthRadioListener(this, radioButton40, radioButton41,radioButton42));
		backButton = (Button) this.findViewById(R.id.back_btn);
		backButton.setOnClickListener(new PublishBackNoticeClickListener(this));
		dateTimeLayout = (LinearLayout) this.findViewById(R.id.date_time);
		// Tapping the whole date-time row opens the time picker through TimePickClickListener; the
		// date text shows the default until then.
		dateTimeLayout.setOnClickListener(new TimePickClickListener(this));
		dateText = (TextView) this.findViewById(R.id.textView7);
		placeText = (TextView) this.findViewById(R.id.textView9);
		// The local variable named Calendar hides the class name, so the class is spelled out in
		// full on the following lines.
		Calendar Calendar = java.util.Calendar.getInstance();
		int year = Calendar.get(java.util.Calendar.YEAR);//获取年份
		int month = Calendar.get(java.util.Calendar.MONTH)+1;//获取月份 
		int day = Calendar.get(java.util.Calendar.DATE);//获取日 
		int hour = Calendar.get(java.util.Calendar.HOUR_OF_DAY);//小时 
		int minute = Calendar.get(java.util.Calendar.MINUTE);//分 
		DecimalFormat df=new DecimalFormat("00");
		// Shown as year-MM-dd HH:mm, with DecimalFormat("00") padding to two digits. MONTH counts
		// from 0, hence the +1. Example: month index 2, day 5, 9:07 gives "-03-05 09:07" after the
		// year.
		dateText.setText(year+"-"+df.format(month)+"-"+df.format(day)
				+" "+df.format(hour)+":"+df.format(minute));
		
		
		ImageView imageViewMinus=(ImageView)findViewById(R.id.imageView_minus);
		ImageView imageViewPlase=(ImageView)findViewById(R.id.imageView_plase);
		peopleNumEdit = (EditText) this.findViewById(R.id.editText2);
		
		// The minus and plus images change the count through listeners built with this activity.
		imageViewMinus.setOnClickListener(new PublishCountDecrementListener(this));
		imageViewPlase.setOnClickListener(new PublishCountIncrementListener(this));
		LinearLayout layoutPlc = (LinearLayout) findViewById(R.id.l_foodplace);
		// The place row opens the place search through PublishShareSearchClickListener.
		layoutPlc.setOnClickListener(new PublishShareSearchClickListener(this));
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		// null when no id has been stored under "userid".
		userId=prefs.getString("userid", null);
	}
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 shows the dialog once per press, not once per auto-repeat. button1
		// dismisses the dialog, and button2 goes to the finish listener. The key is consumed, so
		// the screen stays until button2.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			final Dialog dialog = new Dialog(PublishActivity.this,
					R.style.MyDialog);
			dialog.setContentView(R.layout.dialog_backnotice);
			Button button1 = (Button) dialog.findViewById(R.id.button1);
			Button button2 = (Button) dialog.findViewById(R.id.button2);
			button1.setOnClickListener(new PublishDismissListener(this, dialog));
			button2.setOnClickListener(new PublishFinishListener(this));
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Activity.onTouchEvent only runs for touches that no view under it handled. It hides the
	 * keyboard from the focused view's window and returns whether it was hidden, or returns false
	 * when nothing has focus.
	 */
	public boolean onTouchEvent(MotionEvent event){
	    InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    View v = getCurrentFocus();
	    if (v == null) {
	        return false;
	    }
	    return m.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
