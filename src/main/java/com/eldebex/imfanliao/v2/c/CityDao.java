/*
 * Reads and writes the City table of the CityDatabase singleton: insertCities loads items,
 * hasCities tells whether any row exists, clearCities empties the table, and queryCitiesByProvince
 * builds a selection list for one province. The static cursor and database fields are reassigned
 * on every call rather than kept between calls.
 */
package com.eldebex.imfanliao.v2.c;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eldebex.imfanliao.v2.model.KeyValueItem;

import java.util.ArrayList;
import java.util.List;

public final class CityDao {  
    private static Cursor cursor;  
    private static SQLiteDatabase database;  
    private static CityDatabase cityDatabase;  
      
    public static ArrayList queryCitiesByProvince(Context context, String provinceId) {
        String sql = "select id,name from City where province_id = ?";  
        cityDatabase = CityDatabase.getInstance(context);  
        CityDao.database = cityDatabase.getReadableDatabase();  
        cursor = CityDao.database.rawQuery(sql, new String[] { provinceId });  
          
        // Capacity is the row count plus one for the leading placeholder item with key 0.
        ArrayList cities = new ArrayList(cursor.getCount() + 1);  
          
        KeyValueItem keyValueItem = new KeyValueItem();  
        keyValueItem.setKey("0");  
        keyValueItem.setValue("未选择");  
        cities.add(keyValueItem);  
          
        // cities grows by one on each read, so the bound stays ahead of i: size 1 lets row one be
        // read, size 2 row two, and the loop ends only when moveToNext returns false.
        for (int i = 0; i < cities.size(); i++) {  
            if (cursor.moveToNext()) {  
                keyValueItem = new KeyValueItem();  
                keyValueItem.setKey(cursor.getString(0));  
                keyValueItem.setValue(cursor.getString(1));  
                cities.add(keyValueItem);  
            } else {  
                break;  
            }  
        }  
        cursor.close();  
          
        return cities;  
    }  
      
    public static void insertCities(Context context, List cities) {  
        cityDatabase = CityDatabase.getInstance(context);  
        CityDao.database = cityDatabase.getWritableDatabase();  
        KeyValueItem item;  
        for (int i = 0; i < cities.size(); i++) {  
            item = (KeyValueItem) cities.get(i);  
            // The item's label is stored as province_id; an id already in the table makes execSQL
            // throw, because id is the primary key.
            CityDao.database.execSQL("insert into City(id,province_id,name) values(?,?,?)",   
                new Object[] { item.getKey(), item.getLabel(), item.getValue() });  
        }  
    }  
      
    public static boolean hasCities(Context context) {  
        cityDatabase = CityDatabase.getInstance(context);  
        CityDao.database = cityDatabase.getReadableDatabase();  
        // Only the row count is used, and the cursor is closed on both branches.
        cursor = CityDao.database.rawQuery("select * from City", null);  
        if (cursor.getCount() == 0) {  
            cursor.close();  
            return false;  
        } else {  
            cursor.close();  
            return true;  
        }  
    }  
      
    public static void clearCities(Context context) {  
        cityDatabase = CityDatabase.getInstance(context);  
        CityDao.database = cityDatabase.getWritableDatabase();  
        CityDao.database.execSQL("delete from City", new Object[0]);  
    }  
      
}
