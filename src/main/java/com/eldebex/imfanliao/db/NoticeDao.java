package com.eldebex.imfanliao.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.eldebex.imfanliao.bean.Notice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for the notice_info and receive_time tables in notice.db. The constructor opens one
 * writable handle, and every method shares it.
 */
public final class NoticeDao {
	private NoticeDbHelper dbHelper;
	private SQLiteDatabase database;
	
	public NoticeDao(Context context) {
		this.dbHelper = new NoticeDbHelper(context);
		this.database = dbHelper.getWritableDatabase();
	}
	
	/**
	 * query notices of specified user from the database
	 * 
	 * @param userId the user_id of the notice
	 * @return notices list
	 */
	public final List queryNoticesByUser(String userId) {
		// Returns an empty list when the user has no rows. Otherwise rows come newest notice_id
		// first.
		List list = new ArrayList();
		String sql = "select * from notice_info where user_id = ? order by notice_id desc";
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery(sql, new String[] { userId });
		
		while (cursor.moveToNext()) {
			Notice notice = new Notice();
			notice.setNoticeId(cursor.getInt(cursor.getColumnIndex("notice_id")));
			notice.setNoticeName(cursor.getString(cursor.getColumnIndex("notice_name")));
			notice.setNoticeContent(cursor.getString(cursor.getColumnIndex("notice_content")));
			notice.setClientType(cursor.getInt(cursor.getColumnIndex("client_type")));
			notice.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
			notice.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
			notice.setCreateUserId(cursor.getInt(cursor.getColumnIndex("create_user_id")));
			notice.setModifyUserId(cursor.getInt(cursor.getColumnIndex("modify_user_id")));
			notice.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
			notice.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
			notice.setPushTime(cursor.getString(cursor.getColumnIndex("push_time")));
			notice.setPushStatus(cursor.getInt(cursor.getColumnIndex("push_status")));
			list.add(notice);
		}
		// The cursor is closed before the database, so no open cursor outlives its connection.
		if (!cursor.isClosed()) {
			cursor.close();
		}
		// Closes the shared handle. Every method reopens it before use.
		database.close();
		
		return list;
	}
	
	/**
	 * set the notice's status to 1 in the database
	 * @param notice the Notice object to be updated
	 */
	public final void markRead(Notice notice) {
		// Reopens the handle, since an earlier call on this object may have closed it.
		database = dbHelper.getWritableDatabase();
		String sql = "update notice_info set status=? where notice_id=?";
		Log.v("id",""+notice.getNoticeId());
		Log.v("status",""+notice.getStatus());
		// Always writes status 1, whatever notice.getStatus() holds. The logged status is the
		// value before the update.
		Object[] bingArgs = { 1, notice.getNoticeId() };
		database.execSQL(sql, bingArgs);
		database.close();
	}
	
	/**
	 * insert list of new notices to the database
	 * @param list the notice list
	 */
	public final void insertNotices(List list) {
		// All rows go in one transaction, so the list is stored whole or not at all.
		database = dbHelper.getWritableDatabase();
		database.beginTransaction();
		try {
			Iterator iterator = list.iterator();
			while(iterator.hasNext()){
				Notice notice = (Notice)iterator.next();
				// Values bind by position, so their order must match the column order in
				// NoticeDbHelper's create statement.
				database.execSQL("insert into notice_info values(?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[]{
						notice.getNoticeId(),
						notice.getNoticeName(),
						notice.getNoticeContent(),		
						notice.getClientType(),
						notice.getUserId(),	
						notice.getStatus(),
						notice.getCreateUserId(),	
						notice.getModifyUserId(),
						notice.getCreateTime(),
						notice.getUpdateTime(),
						notice.getPushTime(),
						notice.getPushStatus(),
				});
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}
	
	/**
	 * get the stored receiving time from the database
	 * @param id the given id
	 * @return the receiving time string
	 */
	public final String queryReceiveTime(String id) {
		String sql = "select retime from receive_time where id=?";
		database = dbHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery(sql, new String[] { id });
		// Stays null when no row has the given id.
		String retime = null;
		
		// If several rows share the id, the last row read wins.
		while(cursor.moveToNext()){
			retime = cursor.getString(cursor.getColumnIndex("retime"));
		}
		if(!cursor.isClosed()){
			cursor.close();
		}
		database.close();
		return retime;
	}
	
	/**
	 * update the received time of row 1 in the database 
	 * @param receiveTime the time string
	 */
	public final void updateReceiveTime(String receiveTime) {
		String sql = "update receive_time set retime=? where id=?";
		// Always targets row id 1, the row seeded in NoticeDbHelper.onCreate.
		Object[] bingArgs = { receiveTime, 1 };
		this.database = dbHelper.getWritableDatabase();
		this.database.execSQL(sql, bingArgs);
		Log.v("sql", "update receive_time set retime=? where id=?");
		this.database.close();
	}
}
