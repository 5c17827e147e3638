package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/** 加载城市数据线程 */
final class AroundLoadThread2 extends Thread {
	/** 饭聊首页餐馆列表数据类 */
	final AroundActivity aroundActivity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            饭聊首页餐馆列表数据类
	 */
	AroundLoadThread2(AroundActivity activity) {
		aroundActivity = activity;
	}

	public final void run() {
		File dataFile;
		// Any city label other than 北京 uses the chifeng file.
		if (aroundActivity.cityButton.getText().toString().trim().equals("北京")) {
			// 北京
			dataFile = new File("/data/data/" + aroundActivity.activity
					.getPackageName() + "/files/" + "beijing.xml");
		} else {
			// 赤峰
			dataFile = new File("/data/data/" + aroundActivity.activity
					.getPackageName() + "/files/" + "chifeng.xml");
		}

		// An existing file is parsed into areaItems, and on a read or parse error areaItems
		// keeps its old value. Without the file, loadDistricts runs instead.
		if (dataFile.exists()) {
			try {
				if (!aroundActivity.cityButton.getText().toString().trim()
						.equals("北京")) {
					aroundActivity.areaItems = aroundActivity.dataHelper
							.loadCities("chifeng");
				} else {
					aroundActivity.areaItems = aroundActivity.dataHelper
							.loadCities("beijing");
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			aroundActivity.loadDistricts();
		}

		// Message 0 is sent in every case, including after an error.
		Message msg = new Message();
		msg.what = 0;
		aroundActivity.uiHandler.sendMessage(msg);
	}
}
