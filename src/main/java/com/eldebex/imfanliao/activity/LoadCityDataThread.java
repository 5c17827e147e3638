package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Fills areaItems with the districts of the city shown on cityButton, then always posts message 0
 * to the UI handler.
 */
final class LoadCityDataThread extends Thread {
	final AroundResActivity activity;
	
	LoadCityDataThread(AroundResActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void run() {
		File file = null;
		
		// Only the exact trimmed label 北京 selects beijing.xml; every other label uses chifeng.xml.
		if(activity.cityButton.getText().toString().trim().equals("北京")){
			file = new File("/data/data/"+ activity.self.getPackageName() +"/files/beijing.xml");
		}else{
			file = new File("/data/data/"+ activity.self.getPackageName() +"/files/chifeng.xml");
		}	
		
		if(file.exists())
		 {			 
			// Parse errors are only printed, so areaItems keeps its previous value and message 0
			// is still sent.
			try {

				if(!activity.cityButton.getText().toString().trim().equals("北京"))
				{

					activity.areaItems = activity.xmlHelper.loadCities("chifeng");
				}else
				{
					activity.areaItems = activity.xmlHelper.loadCities("beijing");
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else{				 				 
			// When the file for that city does not exist, districts are loaded through the
			// activity instead.
			activity.loadDistricts();	
		}
			Message msg=new Message();
			msg.what=0;
			activity.uiHandler.sendMessage(msg);	
	}
}
