/*
 * Defines the SQLite file account.db with one table, account, which holds one row per stored
 * login: user id, tokens, app ids, login type and a write time. SQLiteOpenHelper calls onCreate
 * only when the file does not exist yet.
 */
package com.meltavio.sdk.v3.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccountBaseHelper extends SQLiteOpenHelper {

    /**
     * Stored in the database file; onUpgrade runs only when this value is higher than the stored
     * one.
     */
    public static final int VERSION = 1;
    public static final String DATABASE_NAME = "account.db";

    public AccountBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is assigned by SQLite. time_tamp holds epoch milliseconds, written by
        // AccountDbUtils.
        db.execSQL(
                "CREATE TABLE account( " +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "user_id TEXT," +
                        "token TEXT," +
                        "appid TEXT," +
                        "user_name TEXT," +
                        "login_type TEXT," +
                        "wx_app_id TEXT," +
                        "ref_token TEXT," +
                        "mobile TEXT," +
                        "code TEXT," +
                        "time_tamp INTEGER" +
                        ")"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
