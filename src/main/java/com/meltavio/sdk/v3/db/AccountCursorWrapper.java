/*
 * Turns a cursor over the account table back into an AccountInfo. It reads columns by name, so the
 * result does not depend on column order.
 */
package com.meltavio.sdk.v3.db;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.meltavio.sdk.v3.bean.db.AccountInfo;

public class AccountCursorWrapper extends CursorWrapper {

    public AccountCursorWrapper(Cursor cursor) {
        super(cursor);
    }

    /**
     * 封装Cursor
     * @return
     */
    public AccountInfo getAccountInfo(){
        // Reads only the first row. With queryAllAccountDesc, which sorts by time_tamp DESC, that
        // row is the most recently written account. An empty cursor gives null.
        if (moveToFirst()){
            String userId = getString(getColumnIndex("user_id"));
            String wxAppId = getString(getColumnIndex("wx_app_id"));
            String refToken = getString(getColumnIndex("ref_token"));
            String mobile = getString(getColumnIndex("mobile"));
            String code = getString(getColumnIndex("code"));
            String appId = getString(getColumnIndex("appid"));
            String token = getString(getColumnIndex("token"));
            String userName = getString(getColumnIndex("user_name"));
            String loginType = getString(getColumnIndex("login_type"));
            // The primitive long from getLong is boxed to match the AccountInfo constructor.
            Long timetamp = getLong(getColumnIndex("time_tamp"));
            return new AccountInfo(userId,wxAppId,refToken,mobile,code,
                    appId,token,userName,loginType,timetamp);
        }
        return null;
    }
}
