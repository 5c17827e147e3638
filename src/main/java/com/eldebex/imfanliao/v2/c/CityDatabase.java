/*
 * Keeps one SQLiteOpenHelper for the file CityDB at version 1 and creates its City table, keyed by
 * id.
 */
package com.eldebex.imfanliao.v2.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CityDatabase extends SQLiteOpenHelper {

	//单例
	private static CityDatabase instance;
	
    private CityDatabase(Context context) {  
        this(context, "CityDB");  
       //构造函数
    }  
      
    private CityDatabase(Context context, String name) {  
        super(context, name, null, 1);  
    }  
    //同步锁 多线程调用
    public static synchronized CityDatabase getInstance(Context context) {
        if (instance == null) {
            // The first caller's Context is the one kept for the life of the process.
            instance = new CityDatabase(context);
        }
        return instance;
    }
    //创建数据表
    @Override  
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {  
        sqLiteDatabase.execSQL("CREATE TABLE if not exists City(id varchar(40) PRIMARY KEY,province_id varchar(40),name varchar(40))");  
    }  
  
    @Override  
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
  
    }  
      
}
