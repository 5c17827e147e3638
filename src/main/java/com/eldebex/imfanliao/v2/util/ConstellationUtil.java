/*
 * Maps a month number given as text to a Chinese zodiac sign name, using the month alone and not
 * the day.
 */
package com.eldebex.imfanliao.v2.util;

public final class ConstellationUtil {
	public static String getConstellation(String month){
		// The empty string is returned unchanged. A null month throws NullPointerException here,
		// and text that is not a number throws NumberFormatException from parseInt.
		if(!month.equals("")){
			int imonth = Integer.parseInt(month);
			 // Months outside 1 to 12, such as 0 or 13, give an empty string.
			 if(imonth > 12 || imonth<=0){
			   return "";
			 }
			// The parameter is reused for the result; for example, "3" becomes 白羊座.
			switch (imonth){
			   case 1:
				   month = "水瓶座"; 
				   break;
			   case 2:
				   month = "双鱼座"; 
				   break;
			   case 3:
				   month = "白羊座"; 
				   break;
			   case 4:
				   month = "金牛座"; 
				   break;
			   case 5:
				   month = "双子座"; 
				   break;
			   case 6:
				   month = "巨蟹座"; 
				   break;
			   case 7:
				   month = "狮子座"; 
				   break;
			   case 8:
				   month = "处女座"; 
				   break;
			   case 9:
				   month = "天秤座"; 
				   break;
			   case 10:
				   month = "天蝎座"; 
				   break;
			   case 11:
				   month = "射手座"; 
				   break;
			   case 12:
				   month = "魔羯座"; 
				   break;
			 }
		}
		
		return month;
	}
}
