/*
 * Stores one-to-one and group chat messages in a single SQLite table named things, and exposes
 * static methods to insert, page through, search, mark and delete them. Every static method reads
 * the shared instance field, so getInstance must have been called with a Context first.
 * Conversation queries match both directions of a pair by binding the two user ids a second time
 * in swapped order. The query methods return open Cursors that the caller must close.
 */
package com.eldebex.imfanliao.v2.c;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ChatDatabase extends SQLiteOpenHelper {

	/**
	 * Database file name and schema version passed to SQLiteOpenHelper; raising databaseVersion
	 * makes the helper call onUpgrade on an existing file.
	 */
	static String databaseName = "chatlist.db";
	static int databaseVersion = 1;
	
	private ChatDatabase(Context context) {
		super(context, databaseName, null, databaseVersion);
	}

	/**
	 * Set once by getInstance and then shared by every static query method, which has no helper to
	 * open until it is set.
	 */
	private static ChatDatabase instance = null;
	private final static Object lock = new Object(); 

	/**
	 * Returns one page of a two-person conversation, newest first by id: with start 20 and num 10
	 * the query ends in limit 10 offset 20, giving the 21st to 30th newest messages.
	 */
	public static Cursor queryMessagesPage(String send_user_id, String recevie_userid, int start, int num) {
		SQLiteDatabase db = instance.getWritableDatabase();
		String sql = "select * from things where (send_user_id = ? and recevie_userid = ?) or (send_user_id = ? and recevie_userid = ?) order by id DESC" +
				" limit " + num + " offset " + start;
		Cursor cursor = db.rawQuery(sql, new String[] { send_user_id, recevie_userid, recevie_userid, send_user_id });
		return cursor;
	}
	
	/**
	 * Fetches the conversation's messages whose id is greater than localId, oldest first, so only
	 * rows after a known message come back; localId is the fifth bound argument.
	 */
	public static Cursor queryMessagesAfter(String send_user_id, String recevie_userid, String localId) {
		SQLiteDatabase db = instance.getWritableDatabase();
		String sql = "select * from things where ((send_user_id = ? and recevie_userid = ?) or (send_user_id = ? and recevie_userid = ?)) and id> ? order by id ASC";
		System.out.println(sql);
		Cursor cursor = db.rawQuery(sql, new String[] { send_user_id, recevie_userid, recevie_userid, send_user_id, localId });
		return cursor;
	}

	/**
	 * The method is already synchronized, so the inner check under lock repeats the outer one; the
	 * helper keeps the first Context passed in.
	 */
	public synchronized static ChatDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
					if (instance == null) {
			instance = new ChatDatabase(context);
					}
			}
		}
		return instance;

	}

	/**
	 * Matches on the id column, not on the autoincrement Localid column.
	 */
	public static void deleteMessage(String localId) {
		SQLiteDatabase db = instance.getWritableDatabase();
		String sql = "delete  from things where id = ?";
		db.execSQL(sql, new Object[] { localId });

	}
	
	
	public static void deleteConversation(String uid1, String uid2) {
		SQLiteDatabase db = instance.getWritableDatabase();
		// The second clause names receiver before sender, so the plain argument order uid1, uid2,
		// uid1, uid2 still matches messages sent from uid2 to uid1.
		String sql = "delete  from things where (send_user_id = ? and recevie_userid= ?) or ( recevie_userid= ? and send_user_id= ?)";
		db.execSQL(sql, new Object[] { uid1, uid2, uid1, uid2 });
	}

	/**
	 * Binds the eighteen text values in the order of the column list; Localid is left out so
	 * SQLite assigns it.
	 */
	public static void insertMessage(String id, String send_user_id,
			String send_user_avatar, String send_user_nick_name,
			String send_user_sex, String send_user_age,
			String recevie_userid, String recevie_user_avatar,
			String recevie_user_nick_name, String recevie_user_sex,
			String recevie_user_age, String receive_groupid, String content,
			String sent_time, String recivie_time, String sent_status,
			String updatetime, String success) {
		SQLiteDatabase db = instance.getWritableDatabase();
		String sql = "insert into things(id,send_user_id,send_user_avatar,send_user_nick_name,send_user_sex,send_user_age,recevie_userid,recevie_user_avatar," +
				"recevie_user_nick_name," +"recevie_user_sex,recevie_user_age,receive_groupid,content,sent_time,recivie_time,sent_status,updatetime,success)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			db.execSQL(sql, new Object[] { id, send_user_id,
					send_user_avatar, send_user_nick_name, send_user_sex,
					send_user_age, recevie_userid, recevie_user_avatar,
					recevie_user_nick_name, recevie_user_sex, recevie_user_age,
					receive_groupid, content, sent_time, recivie_time,
					sent_status, updatetime, success });
		return;

	}

	public static Cursor searchMessages(String text) {
		SQLiteDatabase db = instance.getWritableDatabase();
		// The first branch keeps one matching row per sender and receiver pair, the second one per
		// sender and group for rows whose receive_groupid is not 0, and the union is sorted by id
		// descending; with SELECT * and GROUP BY, SQLite picks which row of each group is
		// returned.
		String sql = "SELECT * FROM(SELECT * FROM things where content like"
				+ " ? GROUP BY send_user_id,recevie_userid UNION SELECT * FROM "
				+ "things WHERE receive_groupid<>0 and  content like ?"
				+ " GROUP BY send_user_id,receive_groupid) a ORDER BY a.id desc";
		// the search text is bound as a parameter so quotes in it cannot break the query
		String pattern = "%" + text + "%";
		// Both placeholders get the same pattern, so text hi becomes %hi% and matches content
		// containing hi anywhere.
		Cursor cursor = db.rawQuery(sql, new String[] { pattern, pattern });
		return cursor;
	}

	/**
	 * Lists both directions of a conversation limited to rows whose success column equals the
	 * given value, oldest first.
	 */
	public static Cursor queryMessagesByStatus(String send_user_id, String recevie_userid, String success) {
		SQLiteDatabase db = instance.getWritableDatabase();
		String sql = "select * from things where (send_user_id = ? and recevie_userid = ?"
				+ " and success = ?) or (send_user_id = ?"
				+ " and recevie_userid = ? and success = ?)" +" order by id ASC";
		Cursor cursor = db.rawQuery(sql, new String[] { send_user_id, recevie_userid, success,
				recevie_userid, send_user_id, success });
		return cursor;
	}

	public static void updateSuccess(String key, String success) {
		SQLiteDatabase db = instance.getWritableDatabase();
		db.execSQL("update things set success=? where id=?", new Object[] {
				success, key });

	}

	/**
	 * Returns one row per sender and receiver pair among messages above the given id that involve
	 * userid on either side, newest first; A to B and B to A form separate groups.
	 */
	public static Cursor queryLatestConversations(String id, String userid) {
		SQLiteDatabase db = instance.getWritableDatabase();
		String sql = "SELECT * FROM(SELECT * FROM things WHERE id> ?"
				+ " and (send_user_id= ? or recevie_userid= ?"
				+ ")  GROUP BY send_user_id,recevie_userid) a ORDER BY a.id desc";
		Cursor cursor = db.rawQuery(sql, new String[] { id, userid, userid });
		return cursor;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {

		// Every data column is declared String, which matches none of SQLite's affinity keywords
		// and so gets NUMERIC affinity; Localid is the only integer key, while the queries filter
		// and sort on id.
		String createTableSql = "create table things(id String,"
				+ "send_user_id String," + "send_user_avatar String,"
				+ "send_user_nick_name String,"
				+ "send_user_sex String,"
				+ "send_user_age String," + "recevie_userid String,"
				+ "recevie_user_avatar String," + "recevie_user_nick_name String,"
				+ "recevie_user_sex String,"
				+ "recevie_user_age String," + "receive_groupid String,"
				+ "content String," + "sent_time String,"
				+ "recivie_time String," + "sent_status String,"
				+ "updatetime String," + "success String,"
				+ "Localid INTEGER PRIMARY KEY AUTOINCREMENT)";
		db.execSQL(createTableSql);

	}

	/**
	 * No migration runs here, so a higher databaseVersion leaves the existing things table as it
	 * is.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

}
