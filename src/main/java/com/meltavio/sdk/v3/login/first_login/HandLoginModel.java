/*
 * Implements the login model with two kinds of work: remote login calls and lookups of locally
 * stored accounts. The five network methods each get a CommonApi service from CommonNetworkApi and
 * hand the caller's observer to applySchedulers. They return nothing, so results reach the caller
 * only through that observer. The database methods query through AccountDbUtils and call closeDb
 * in every path before returning, so no open database is kept between calls. getUserId builds on
 * getDbUserId and falls back to a text file in the external files directory.
 */
package com.meltavio.sdk.v3.login.first_login;

import android.text.TextUtils;

import com.meltavio.sdk.library.storage.StorageHandler;
import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.bean.db.AccountInfo;
import com.meltavio.sdk.v3.bean.result.ResultPhoneLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultTokenLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.db.AccountCursorWrapper;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.utils.Utils;

import java.util.HashMap;

public class HandLoginModel implements HandLogin.Model {

    @Override
    public void tokenLogin(HashMap<String, String> params, BaseObserver<BaseResponse<ResultTokenLoginBody>> baseObserver) {
        // The same pattern is used by every network method here: build the request from the params
        // map, then compose it with the scheduler transformer that carries baseObserver.
        CommonNetworkApi.getService(CommonApi.class).tokenLogin(params).compose(CommonNetworkApi.getInstance().applySchedulers(baseObserver));
    }

    @Override
    public void phoneLogin(HashMap<String, String> params, BaseObserver<BaseResponse<ResultPhoneLoginBody>> baseObserver) {
        CommonNetworkApi.getService(CommonApi.class).phoneLogin(params).compose(CommonNetworkApi.getInstance().applySchedulers(baseObserver));

    }

    @Override
    public void getVerificationCode(HashMap<String, String> params, BaseObserver<BaseResponse<String>> baseObserver) {
        CommonNetworkApi.getService(CommonApi.class).getVerificationCode(params).compose(CommonNetworkApi.getInstance().applySchedulers(baseObserver));
    }

    @Override
    public void wxLogin(HashMap<String, String> params, BaseObserver<BaseResponse<ResultWxLoginBody>> baseObserver) {
        CommonNetworkApi.getService(CommonApi.class).wxLogin(params).compose(CommonNetworkApi.getInstance().applySchedulers(baseObserver));
    }


    @Override
    public void setLoginPassword(HashMap<String, String> params, BaseObserver<BaseResponse<String>> baseObserver) {
        CommonNetworkApi.getService(CommonApi.class).setLoginPassword(params).compose(CommonNetworkApi.getInstance().applySchedulers(baseObserver));
    }

    @Override
    public void insertAccoutToDb(String userId, String wxAppId, String refToken, String mobile, String code, String appId, String token, String userName, String loginType, String where, String[] whereArgs) {
        // The where clause and its args are passed through to insertOrUpdateAccount together with
        // the account fields. The database is closed right after the write.
        AccountDbUtils.insertOrUpdateAccount(userId, wxAppId, refToken, mobile, code, appId, token, userName, loginType, where, whereArgs);
        AccountDbUtils.closeDb();
    }

    @Override
    public AccountInfo getLastLoginAccount() {
        // The wrapper is built outside the try block, so a failure while querying propagates to
        // the caller instead of producing null.
        AccountCursorWrapper cursorWrapper = new AccountCursorWrapper(AccountDbUtils.queryAllAccountDesc());
        // The boolean result of moveToFirst is not checked. With no rows, the outcome depends on
        // getAccountInfo, and if that throws, the catch returns null. Because the query sorts in
        // descending order, the first row is taken as the most recent account.
        cursorWrapper.moveToFirst();
        try {
             return cursorWrapper.getAccountInfo();
        }catch (Exception e){
            return null;
        }finally {
            // The finally block runs after the return value has been read, so the cursor and the
            // database are closed on both the success and the exception paths.
            cursorWrapper.close();
            AccountDbUtils.closeDb();

        }
    }

    @Override
    public AccountInfo getDbWxInfo(){
        AccountCursorWrapper cursorWrapper = null;
        try {
            // Only rows whose login_type equals LOGIN_TYPE_WECHAT are read. If several rows match,
            // the first one the query returns is used.
            cursorWrapper = new AccountCursorWrapper(
                    AccountDbUtils.queryAccount("login_type=?", new String[]{HandV3AppConfig.LOGIN_TYPE_WECHAT})
            );
            cursorWrapper.moveToFirst();
            return cursorWrapper.getAccountInfo();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(null != cursorWrapper) {
                cursorWrapper.close();
            }
            AccountDbUtils.closeDb();
        }
        return null;
    }

    @Override
    public String getDbUserId(){
        AccountCursorWrapper cursorWrapper = null;
        try {
            cursorWrapper = new AccountCursorWrapper(
                    AccountDbUtils.queryAccount("login_type=?", new String[]{HandV3AppConfig.LOGIN_TYPE_TOURIST})
            );
            cursorWrapper.moveToFirst();
            AccountInfo accountInfo = cursorWrapper.getAccountInfo();
            // If getAccountInfo yields null, this dereference throws, which is caught below and
            // turns into the empty-string result.
            return  accountInfo.getUser_id();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(null != cursorWrapper) {
                cursorWrapper.close();
            }
            AccountDbUtils.closeDb();
        }
        // An empty string, rather than null, signals that no tourist account was found or the
        // lookup failed.
        return "";
    }

    @Override
    public String getUserId(){
        // A non-empty id stored in the database takes priority over the file.
        String userId = getDbUserId();
        if(!TextUtils.isEmpty(userId)){
            return userId;
        }

        try {
            // This is read only when the database gives null or an empty string. If the read
            // throws, the value from getDbUserId is returned unchanged.
            userId = StorageHandler.getInstance().readFromExternalFilesDir(Utils.getContext(), "touristId.txt");
        }catch (Exception e){
            e.printStackTrace();
        }
        return userId;
    }

}
