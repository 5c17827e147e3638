/*
 * Opens the notice.db SQLite database. Only when the file is first created does it build the
 * notice_info and receive_time tables and seed receive_time with row 1 holding the creation time.
 * NoticeDao gets its database handles through this helper.
 */
package com.eldebex.imfanliao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class NoticeDbHelper extends SQLiteOpenHelper {
	
	private static String dbName = "notice.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, whose body makes no schema change.
	 */
	private static int dbVersion = 1;

	public NoticeDbHelper(Context context) {
		super(context, dbName, null, dbVersion);
		}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		
		Date date = new Date();
		// This pattern yields 19 characters in the device's default time zone, which fits retime's
		// varchar(20).
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = sdf.format(date); 
        String insertReceiveTime = "insert into receive_time values(1,  '" + now + "')";
        Log.v("sql", insertReceiveTime);
		// Column order matters: NoticeDao inserts twelve values without naming columns, so they
		// land in this order.
		String noticeInfoTable = "Create table notice_info("
				+ "notice_id integer,"
				+ "notice_name varchar(20),"
				+ "notice_content text,"
				+ "client_type Integer,"
				+ "user_id Integer,"
				+ "status Integer,"
				+ "create_user_id Integer,"
				+ "modify_user_id Integer,"
				+ "create_time timestamp,"
				+ "update_time timestamp,"
				+ "push_time timestamp,"
				+ "push_status Integer )";
		String receiveTimeTable = "Create table receive_time(id Integer,retime varchar(20))";
		db.execSQL(noticeInfoTable);
		db.execSQL(receiveTimeTable);
		// Must run after receiveTimeTable, because it inserts into receive_time.
		db.execSQL(insertReceiveTime);
        
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db,
			int oldVersion, int newVersion) {
	}

}
