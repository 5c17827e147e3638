/*
 * Stores and queries groups and user relations in the DisGroup and Friend tables of FriendDB.
 * Every method opens a new FriendDatabase, does its work and closes both the database and the
 * helper before returning, so nothing stays open between calls; the static fields only hold the
 * latest objects. Friend rows link user_id to friend_id with a type, and the query methods turn
 * rows of type 0 and type 1 into direction-based lists or a numeric status.
 */
package com.eldebex.imfanliao.v2.c;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import service.eldebex.imfanliao.model.DisGroup;
import service.eldebex.imfanliao.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public final class FriendDao {  
    private static Cursor cursor;  
    private static FriendDatabase friendDatabase;  
    private static SQLiteDatabase database;  
    
    /**
     * Each group is stored with the given userId in user_id; a group id already in DisGroup makes
     * execSQL throw, since id is the primary key.
     */
    public static void insertGroups(Context context, String userId, List groups)  
    {
        friendDatabase = new FriendDatabase(context);  
        database = friendDatabase.getWritableDatabase();  
        DisGroup group;  
        for (int i = 0; i < groups.size(); i++) {  
        	group = (DisGroup) groups.get(i);
            database.execSQL("insert into DisGroup(id,user_id,host_id,host_avatar,host_nick_name,host_sex,host_age,group_name,create_time, update_time,group_rank,distance,member_number,introduce,group_avatar,group_address,group_album,status) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",   
                new Object[] {  group.getId(), userId, group.getHostId(),group.getHostAvatar(),group.getHostNickName(), group.getHostSex(), group.getHostAge(), group.getGroupName(),
            		group.getCreateTime(), group.getUpdateTime(), group.getGroupRank(), group.getDistance(), group.getMemberNumber(), group.getIntroduce(),
            		group.getGroupAvatar(), group.getGroupAddress(), group.getGroupAlbum(), group.getStatus() });  
        }  
        database.close();  
        friendDatabase.close();  
    }  
    
    /**
     * Cursor indexes follow the DisGroup column order from FriendDatabase.onCreate; index 1, the
     * stored userId, is not copied into the group.
     */
    public static List queryGroupsByUser(Context context, String userId)
	{
	    List groups = new ArrayList(); 
	    friendDatabase = new FriendDatabase(context); 
	    database = friendDatabase.getReadableDatabase();   
	    String sql="select * from DisGroup where user_id = ?";
	    cursor = database.rawQuery(sql, new String[]{userId});
	    DisGroup group;
	    while (cursor.moveToNext())
	    {   
	    	group = new DisGroup();
	    	group.setId(cursor.getString(0));
	    	group.setHostId(cursor.getString(2));
	    	group.setHostAvatar(cursor.getString(3));
	    	group.setHostNickName(cursor.getString(4));
	    	group.setHostSex(cursor.getString(5));
	    	group.setHostAge(cursor.getString(6));
	    	group.setGroupName(cursor.getString(7));
	    	group.setCreateTime(cursor.getString(8));
	    	group.setUpdateTime(cursor.getString(9));
	    	group.setGroupRank(cursor.getString(10));
	    	group.setDistance(cursor.getString(11));
	    	group.setMemberNumber(cursor.getString(12));
	    	group.setIntroduce(cursor.getString(13));
	    	group.setGroupAvatar(cursor.getString(14));
	    	group.setGroupAddress(cursor.getString(15));
	    	group.setGroupAlbum(cursor.getString(16));
	    	group.setStatus(cursor.getString(17));
		    groups.add(group);   
		} 
	    cursor.close();
        database.close();  
        friendDatabase.close();
	    return groups;   
	}
    
    public static void clearGroups(Context context)
    {
        friendDatabase = new FriendDatabase(context);  
        database = friendDatabase.getWritableDatabase();  
        database.execSQL("delete from DisGroup", new Object[0]);   
        database.close();  
        friendDatabase.close();  
    }
    
    /**
     * Only types 0 to 3 select a query: 0 gives userId's type 0 rows whose friend also has a type
     * 0 row back to userId, 1 gives userId's type 1 rows, 2 all of userId's type 0 rows, and 3 the
     * type 0 rows of others pointing at userId.
     */
    public static List queryFriendsByType(Context context, String userId, String type)
	{
	    List friends = new ArrayList(); 
	    friendDatabase = new FriendDatabase(context); 
	    database = friendDatabase.getReadableDatabase();
	    String sql = null;
	    String[] args = null;
	    if(type.equals("0")) {
	    	sql = "select * from Friend where user_id = ? and friend_id in (select user_id from Friend where friend_id = ? and type = 0) and type = 0";
	    	args = new String[] { userId, userId };
	    }
	    if(type.equals("1")) {
	    	sql = "select * from Friend where user_id = ? and type = 1";
	    	args = new String[] { userId };
	    }
	    if(type.equals("2")) {
	    	sql = "select * from Friend where user_id = ? and type = 0";
	    	args = new String[] { userId };
	    }
	    if(type.equals("3")) {
	    	sql = "select * from Friend where friend_id = ? and type = 0";
	    	args = new String[] { userId };
	    }
	    cursor = database.rawQuery(sql, args);
	    FriendInfo friend;
	    while (cursor.moveToNext())
	    {   
	    	friend = new FriendInfo();
	    	// Indexes 0 to 17 match the Friend column order in FriendDatabase.onCreate.
	    	friend.setId(cursor.getString(0));
	    	friend.setUserId(cursor.getString(1));
	    	friend.setUserNickName(cursor.getString(2));
	    	friend.setUserAvatar(cursor.getString(3));
	    	friend.setUserSex(cursor.getString(4));
	    	friend.setUserAge(cursor.getString(5));
	    	friend.setFriendId(cursor.getString(6));
	    	friend.setFriendNickName(cursor.getString(7));
	    	friend.setFriendAvatar(cursor.getString(8));
	    	friend.setFriendSex(cursor.getString(9));
	    	friend.setFriendAge(cursor.getString(10));		
	    	friend.setTall(cursor.getString(11));
	    	friend.setStar(cursor.getString(12));
	    	friend.setTrends(cursor.getString(13));
	    	friend.setDistance(cursor.getString(14));
	    	friend.setRemark(cursor.getString(15));
	    	friend.setUpdateTime(cursor.getString(16));
	    	friend.setType(cursor.getString(17));
		    friends.add(friend);   
		} 
	    cursor.close();
        database.close();  
        friendDatabase.close();
	    return friends;   
	}
    
    public static void insertFriends(Context context, List friends)  
    {
        friendDatabase = new FriendDatabase(context);  
        database = friendDatabase.getWritableDatabase(); 
        for (int i = 0; i < friends.size(); i++) {  
        	// Values are bound in the column list order, type last; a duplicate id makes execSQL
        	// throw because id is the primary key.
        	FriendInfo friend = (FriendInfo) friends.get(i);  
            database.execSQL("insert into Friend(id,user_id,user_nick_name,user_avatar,user_sex,user_age,friend_id," +      	
            		"friend_nick_name,friend_avatar,friend_sex,friend_age,tall,star,trends,distance,remark,update_time,type) " +
            		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",   
                new Object[] { friend.getId(), friend.getUserId(), friend.getUserNickName(),friend.getUserAvatar(),
            		friend.getUserSex(), friend.getUserAge(), friend.getFriendId(),
            		friend.getFriendNickName(), friend.getFriendAvatar(),friend.getFriendSex(), friend.getFriendAge(),
            		friend.getTall(), friend.getStar(), friend.getTrends(),friend.getDistance(), friend.getRemark(),friend.getUpdateTime(),
            		friend.getType()});  
        }  
        database.close();  
        friendDatabase.close();  
    }  
    
    /**
     * Each id is checked with its own open and close, then deleted through a second open; an id
     * listed twice is found the first time and skipped the second.
     */
    public static void deleteFriends(Context context, List friends)
    {
    	for(int i=0; i<friends.size(); i++){
    		String id = ((FriendInfo)friends.get(i)).getId();
    		boolean exist = false;
    		friendDatabase = new FriendDatabase(context);
            database = friendDatabase.getReadableDatabase();
            cursor = database.rawQuery("select * from Friend where id = ?", new String[] { id });
            if(cursor.getCount() == 0) {
            	cursor.close();
            	database.close();  
                friendDatabase.close();
            	exist = false;
            }
            else {   
                cursor.close();
                database.close();  
            	friendDatabase.close();
            	exist = true;
            }
            if(exist){
	        	friendDatabase = new FriendDatabase(context);  
	            database = friendDatabase.getWritableDatabase();  
	            database.execSQL("delete from Friend where id = ?", new Object[] { ((FriendInfo) friends.get(i)).getId() });
	            database.close();
	            friendDatabase.close();
        	}
        }
    }  
    
    /**
     * Deletes only the relation of the given type from userId to friendId; the reverse row is
     * kept.
     */
    public static void deleteFriend(Context context, String userId, String friendId, String type)
    {  
        friendDatabase = new FriendDatabase(context);  
        database = friendDatabase.getWritableDatabase();    
        database.execSQL("delete from Friend where user_id = ? and friend_id = ? and type = ?", new Object[] { userId, friendId, type });
        database.close(); 
        friendDatabase.close();
    }  

    /**
     * Returns 1 when both type 0 rows exist, 2 when only userId to friendId exists, 3 when only
     * the reverse exists and 4 when neither does; a type 1 row from userId to friendId then
     * overrides any of these with 5.
     */
    public static int getRelationStatus(Context context, String userId, String friendId)
    {
        friendDatabase = new FriendDatabase(context);  
        database = friendDatabase.getReadableDatabase();    
        String followingSql = "select * from Friend where user_id = ? and friend_id = ? and type = 0";
        String followerSql = "select * from Friend where friend_id = ? and user_id = ? and type = 0";
		Cursor following = database.rawQuery(followingSql, new String[] { userId, friendId });
		// With followerSql's friend_id then user_id order, these arguments look for friendId's row
		// pointing at userId.
		Cursor follower = database.rawQuery(followerSql, new String[] { userId, friendId });
		// The four checks below are mutually exclusive, so exactly one of them replaces this 0.
		int status = 0;
		if(following.getCount() != 0 && follower.getCount() != 0)
			status = 1;
		if(following.getCount()==0 && follower.getCount()!=0)
			status = 3;
		if(following.getCount()!=0 && follower.getCount()==0)
			status = 2;
		if(following.getCount()==0 && follower.getCount()==0)
			status = 4;
		String blacklistSql = "select * from Friend where user_id = ? and friend_id = ? and type = 1";
		Cursor blacklisted = database.rawQuery(blacklistSql, new String[] { userId, friendId });
		if(blacklisted.getCount() != 0)
			status = 5;
		blacklisted.close();
		follower.close();
		following.close();
        database.close();  
        friendDatabase.close();  
        return status;
    }
    /**
     * Removes the DisGroup row with this id without checking user_id.
     */
    public static void deleteGroup(Context context, String key){
    	friendDatabase = new FriendDatabase(context);  
        database = friendDatabase.getWritableDatabase();  
        database.execSQL("delete from DisGroup where id = ?", new Object[] { key });
        database.close();
        friendDatabase.close();
    }
}
