/*
 * Opens FriendDB at schema version 2 and creates its DisRelation, DisGroup and Friend tables, each
 * keyed by an id text column. It has a public constructor and no singleton, so FriendDao builds a
 * fresh helper for every call.
 */
package com.eldebex.imfanliao.v2.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FriendDatabase extends SQLiteOpenHelper {

    public FriendDatabase(Context context) {  
        this(context, "FriendDB");  
    }  
      
    private FriendDatabase(Context context, String name) {  
        // onCreate runs only when the file does not exist yet, and onUpgrade when a file with a
        // lower version is opened.
        super(context, name, null, 2);  
    }  
    
    @Override  
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {  
        sqLiteDatabase.execSQL("CREATE TABLE if not exists DisRelation(id varchar(40) PRIMARY KEY,user_id varchar(40),group_id varchar(40),member_type varchar(40),create_time varchar(40),status varchar(40))");  
        sqLiteDatabase.execSQL("CREATE TABLE if not exists DisGroup(id varchar(40) PRIMARY KEY,user_id varchar(40),host_id varchar(40),host_avatar varchar(40),host_nick_name varchar(40),host_sex varchar(40),host_age varchar(40),group_name varchar(40),create_time varchar(40),update_time varchar(40),group_rank varchar(40),distance varchar(40),member_number varchar(40),introduce varchar(40),group_avatar varchar(40),group_address varchar(40),group_album varchar(40),status varchar(40))");
        // Column order here fixes the cursor indexes FriendDao reads, so adding or moving a column
        // shifts them.
        sqLiteDatabase.execSQL("CREATE TABLE if not exists Friend(id varchar(40) PRIMARY KEY,user_id varchar(40),user_nick_name varchar(40),user_avatar varchar(40),user_sex varchar(40),user_age varchar(40),friend_id varchar(40),friend_nick_name varchar(40),friend_avatar varchar(40),friend_sex varchar(40),friend_age varchar(40),tall varchar(40),star varchar(40),trends varchar(40),distance varchar(40),remark varchar(40),update_time varchar(40),type varchar(40))");
    }  
  
    /**
     * With nothing done here, a file created at version 1 is marked version 2 and keeps whatever
     * tables it already had.
     */
    @Override  
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {  
    }  
    
}
