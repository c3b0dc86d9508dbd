/*
 * Static access to the account table through one shared SQLiteDatabase, opened on demand by
 * createDb with Utils.getContext(). insertOrUpdateAccount updates or inserts a row and then closes
 * that shared handle. The query methods return open Cursors and leave the handle open. The caller
 * closes those cursors and must finish with them before calling closeDb or insertOrUpdateAccount,
 * because both close the database the cursors read from. The next call after a close reopens the
 * handle.
 */
package com.meltavio.sdk.v3.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltavio.sdk.v3.utils.Utils;

import java.util.Date;

public class AccountDbUtils {
    /**
     * Shared by all methods; null means closed, and the next createDb call reopens it.
     */
    private static SQLiteDatabase sDb;

    /**
     * 向account表插入记录
     * @param userId
     * @param wxAppId
     * @param refToken
     * @param mobile
     * @param code
     * @param appId
     * @param token
     * @param userName
     * @param loginType
     * @param whereColumn
     * @param whereValue
     */
    public static void insertOrUpdateAccount(String userId,String wxAppId,String refToken,String mobile,String code,
                                             String appId,String token,String userName,String loginType,
                                             String whereColumn,String[] whereValue){
        createDb();
        ContentValues values = new ContentValues();
        values.put("user_id",userId);
        values.put("wx_app_id",wxAppId);
        values.put("ref_token",refToken);
        values.put("mobile",mobile);
        values.put("code",code);
        values.put("appid",appId);
        values.put("token",token);
        values.put("user_name",userName);
        values.put("login_type",loginType);
        // Refreshed on every insert or update, so the row just written sorts first under time_tamp
        // DESC.
        values.put("time_tamp",new Date().getTime());
        // 1.指定Where子句
        String whereClause = whereColumn + " = ?";
        // 2.指定where子句的占位符对应的具体参数
        String[] whereArgs = whereValue;
        // 3.查询account表，找出符合条件的记录
        Cursor cursor = sDb.query("account",null,whereClause,whereArgs,null,null,null);
        try {
            // If any row matches, every matching row is updated. Otherwise exactly one new row is
            // added.
            if (cursor.getCount() > 0){
                sDb.update("account",values,whereClause,whereArgs);
            }else {
                sDb.insert("account",null,values);
            }
        }finally {
            cursor.close();
            // Closes the shared handle even when update or insert throws.
            closeDb();
        }
    }

    /**
     * 查询account表全部字段，并按time_tamp时间戳降序排列
     * @return
     */
    public static Cursor queryAllAccountDesc(){
        createDb();
        // 查询account表全部字段，并按time_tamp时间戳降序排列
        return sDb.query("account",null,null,
                null,null,null,"time_tamp DESC");
    }

    /**
     * Leaves the handle open. With SQLiteDatabase.delete, a null whereClause removes every row.
     */
    public static void deleteAccount(String whereClause,String[] whereArgs){
        createDb();
        sDb.delete("account",whereClause,whereArgs);
    }

    public static Cursor queryAccount (String selection,String[] selectionArgs){
        createDb();
        // 查询account表全部字段，并按time_tamp时间戳降序排列
        return sDb.query("account",null,selection,
                selectionArgs,null,null,"time_tamp DESC");
    }

    /**
     * Lazy open; getWritableDatabase triggers AccountBaseHelper.onCreate the first time the file
     * is created.
     */
    private static void createDb(){
        if (sDb == null) {
            sDb = new AccountBaseHelper(Utils.getContext()).getWritableDatabase();
        }
    }

    /**
     * Setting the field to null after close makes the next createDb open a fresh handle rather
     * than reuse a closed one.
     */
    public static void closeDb(){
        if (sDb != null){
            sDb.close();
            sDb = null;
        }
    }
}
