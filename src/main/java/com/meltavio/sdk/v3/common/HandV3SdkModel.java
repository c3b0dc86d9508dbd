/*
 * Implements the Model of HandV3SdkHandler: remote requests and local storage of accounts. Each
 * network method gets the CommonApi service from CommonNetworkApi and passes it a parameter map.
 * For some methods that map comes from RequestMapUtils; for the others the caller's map is sent
 * unchanged. The call is then composed with applySchedulers(subscriber), which links it to the
 * caller's BaseObserver. The account methods go through AccountDbUtils, and each one closes the
 * database before it returns. getUserId combines the stored tourist account with a file in
 * external storage.
 */
package com.meltavio.sdk.v3.common;

import android.text.TextUtils;
import android.util.Log;

import com.meltavio.sdk.library.storage.StorageHandler;
import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.bean.db.AccountInfo;
import com.meltavio.sdk.v3.bean.pay.HandPayInfo;
import com.meltavio.sdk.v3.bean.result.ResultBindStatusBody;
import com.meltavio.sdk.v3.bean.result.ResultGetPayParamsBody;
import com.meltavio.sdk.v3.bean.result.ResultInGameBody;
import com.meltavio.sdk.v3.bean.result.ResultIsRealNameBody;
import com.meltavio.sdk.v3.bean.result.ResultPhoneLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultTokenLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultTouristLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.db.AccountCursorWrapper;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.utils.RequestMapUtils;
import com.meltavio.sdk.v3.utils.Utils;

import java.util.HashMap;

public class HandV3SdkModel implements HandV3SdkHandler.Model {
    @Override
    public void isRealName(String token, BaseObserver<BaseResponse<ResultIsRealNameBody>> subscriber) {
        // The Observable returned by compose is discarded here, so this request only runs and
        // reaches subscriber through what applySchedulers(subscriber) does with it. The other
        // network methods below use the same pattern.
        CommonNetworkApi
                .getService(CommonApi.class)
                .isJustRealName(RequestMapUtils.getInstance().isRealName(token))
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void submitRoleInfo(HashMap<String, Object> paramsMap, BaseObserver<BaseResponse<String>> subscriber) {
        CommonNetworkApi
                .getService(CommonApi.class)
                .submitRoleInfo(RequestMapUtils.getInstance().submitRoleInfo(paramsMap))
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void getPayParamsBody(HandPayInfo handPayInfo, BaseObserver<BaseResponse<ResultGetPayParamsBody>> subscriber) {
        CommonNetworkApi
                .getService(CommonApi.class)
                .getPayParams(RequestMapUtils.getInstance().getPayParams(handPayInfo))
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void inGame(BaseObserver<BaseResponse<ResultInGameBody>> subscriber) {
        // This log line builds the inGame map once more, only for logging. The request below calls
        // inGame() again and sends that separate map.
        Log.e("==============", "inGame(): " + RequestMapUtils.getInstance().inGame());
        CommonNetworkApi
                .getService(CommonApi.class)
                .inGame(RequestMapUtils.getInstance().inGame())
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void queryBindStatus(BaseObserver<BaseResponse<ResultBindStatusBody>> subscriber) {
        CommonNetworkApi
                .getService(CommonApi.class)
                .queryBindStatus(RequestMapUtils.getInstance().queryBindStatus())
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void getVerificationCode(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<String>> subscriber) {
        // Unlike isRealName through inGame, paramsMap goes to the service unchanged, with nothing
        // added by RequestMapUtils. The caller must supply every field the request needs. The same
        // holds for bindPhone, setLoginPassword and the four login methods.
        CommonNetworkApi
                .getService(CommonApi.class)
                .getVerificationCode(paramsMap)
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void bindPhone(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<String>> subscriber) {
        CommonNetworkApi
                .getService(CommonApi.class)
                .bindMobile(paramsMap)
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void setLoginPassword(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<String>> subscriber) {
        CommonNetworkApi
                .getService(CommonApi.class)
                .setLoginPassword(paramsMap)
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void touristLogin(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<ResultTouristLoginBody>> subscriber) {
        CommonNetworkApi
                .getService(CommonApi.class)
                .touristLogin(paramsMap)
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void phoneLogin(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<ResultPhoneLoginBody>> subscriber) {
        CommonNetworkApi
                .getService(CommonApi.class)
                .phoneLogin(paramsMap)
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void wxLogin(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<ResultWxLoginBody>> subscriber) {
        CommonNetworkApi
                .getService(CommonApi.class)
                .wxLogin(paramsMap)
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void tokenLogin(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<ResultTokenLoginBody>> subscriber) {
        CommonNetworkApi
                .getService(CommonApi.class)
                .tokenLogin(paramsMap)
                .compose(CommonNetworkApi.getInstance().applySchedulers(subscriber));
    }

    @Override
    public void insertAccoutToDb(String userId, String wxAppId, String refToken, String mobile, String code, String appId, String token, String userName, String loginType, String whereColumn, String[] whereArgs) {
        //存入数据库
        AccountDbUtils.insertOrUpdateAccount(userId, wxAppId, refToken, mobile, code, appId, token, userName, loginType, whereColumn, whereArgs);
        // The database is closed straight after the write, so the database is not held open
        // between calls.
        AccountDbUtils.closeDb();
    }

    @Override
    public AccountInfo getLastLoginAccount() {
        // The account is taken from the first row of queryAllAccountDesc(), and the return value
        // of moveToFirst() is not checked. If getAccountInfo() throws, for example on a cursor
        // with no rows, the method returns null.
        AccountCursorWrapper cursorWrapper = new AccountCursorWrapper(AccountDbUtils.queryAllAccountDesc());
        cursorWrapper.moveToFirst();
        try {
            return cursorWrapper.getAccountInfo();
        } catch (Exception e) {
            return null;
        } finally {
            // finally runs after the return value has been read from the cursor. Closing the
            // cursor and the database therefore does not affect the AccountInfo being returned.
            cursorWrapper.close();
            AccountDbUtils.closeDb();
        }
    }

    @Override
    public String getUserId() {
        // The empty string is returned only when the tourist row is missing and the file read
        // yields an empty string. A tourist row whose user_id is null sets userId to null, and
        // that null is returned if the file read then throws.
        String userId = "";
        // 先本地账号中获取
        AccountInfo account = getAccountInfo(HandV3AppConfig.LOGIN_TYPE_TOURIST);
        if (account != null) {
            userId = account.getUser_id();
        }
        // TextUtils.isEmpty is true for both null and "". An empty or null stored ID therefore
        // falls through to the file lookup.
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        try { // 取 StorageHandler 中的 游客ID
            // The tourist ID is read from touristId.txt under the app's external files directory.
            // Any exception is only printed, so userId keeps the value it had from the database
            // lookup.
            userId = StorageHandler.getInstance().readFromExternalFilesDir(Utils.getContext(), "touristId.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }

    @Override
    public AccountInfo getAccountInfo(String loginType) {
        AccountInfo accountInfo = null;
        AccountCursorWrapper cursorWrapper = null;
        try {
            // loginType is bound to the "?" in login_type=?. If several rows have the same login
            // type, only the first one the cursor returns is used.
            cursorWrapper = new AccountCursorWrapper(AccountDbUtils.queryAccount("login_type=?", new String[]{loginType}));
            cursorWrapper.moveToFirst();
            accountInfo = cursorWrapper.getAccountInfo();
        } catch (Exception e) {
            // Any failure while querying or reading is printed and swallowed, and the method then
            // returns null.
            e.printStackTrace();
        } finally {
            // cursorWrapper can still be null here if the query or the constructor threw before it
            // was assigned. The database is closed in either case.
            if (cursorWrapper != null)
                cursorWrapper.close();
            AccountDbUtils.closeDb();
        }
        return accountInfo;
    }

    @Override
    public void deleteDbUser(String where, String[] whereArgs) {
        // where is passed through as the delete condition and whereArgs as its arguments. The
        // database is closed even if the delete throws, and the exception still reaches the
        // caller.
        try {
            AccountDbUtils.deleteAccount(where, whereArgs);
        } finally {
            AccountDbUtils.closeDb();
        }
    }
}
