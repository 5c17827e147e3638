/*
 * Applies a date picked for BookMod: shows year, month and day on three buttons, stores the raw
 * values in year, month and day, fills monthText and dayText as two-digit strings, and writes the
 * full date-time text to dateDisplay.
 */
package com.eldebex.imfanliao.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final BookMod bookMod;

	DateSetListener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onDateSet(DatePicker paramDatePicker,
			int paramInt1, int paramInt2, int paramInt3) {
		// Concatenating with "" turns the int year into its decimal text.
		this.bookMod.yearButton.setText("" + paramInt1);
		// DatePicker months are zero-based, so the button shows paramInt2 + 1 in two digits while
		// month keeps the raw value.
		this.bookMod.monthButton.setText(String.format("%02d", paramInt2 + 1));
		this.bookMod.dayButton.setText(String.format("%02d", paramInt3));
		// month stays zero-based here; only the text forms add one.
		this.bookMod.year = paramInt1;
		this.bookMod.month = paramInt2;
		this.bookMod.day = paramInt3;
		
        // Maps month + 1 to a two-digit string, so picker month 0 gives "01" and 11 gives "12";
        // any other value leaves monthText as it was.
        switch (this.bookMod.month+1){
        case  1:
        	this.bookMod.monthText = "01";
        	break;
        case  2:
        	this.bookMod.monthText = "02";
        	break;
        case  3:
        	this.bookMod.monthText = "03";
        	break;
        case  4:
        	this.bookMod.monthText = "04";
        	break;
        case  5:
        	this.bookMod.monthText = "05";
        	break;
        case  6:
        	this.bookMod.monthText = "06";
        	break;
        case  7:
        	this.bookMod.monthText = "07";
        	break;
        case  8:
        	this.bookMod.monthText = "08";
        	break;
        case  9:
        	this.bookMod.monthText = "09";
        	break;
        case  10:
        	this.bookMod.monthText = "10";
        	break;
        case  11:
        	this.bookMod.monthText = "11";
        	break;
        case  12:
        	this.bookMod.monthText = "12";
        	break;
		}
        
        // Pads single-digit days with a zero: 7 gives "07", while 15 stays "15".
        if(this.bookMod.day > 0 && this.bookMod.day <= 9){
        	this.bookMod.dayText = "0" + this.bookMod.day;
        }else{
        	this.bookMod.dayText = "" + this.bookMod.day;
        }

		// The time-slot text from timeSlot plus ":00" completes the yyyy-MM-dd HH:mm:ss text
		// that SubmitClickListener parses.
		this.bookMod.dateDisplay.setText(new StringBuilder()
				.append(this.bookMod.year).append("-")
				.append(this.bookMod.monthText).append("-")
				.append(this.bookMod.dayText).append(" ")
				.append(this.bookMod.timeSlot).append(":00"));
	}
}
