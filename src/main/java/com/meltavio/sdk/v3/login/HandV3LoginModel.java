/*
 * Data layer for login. The phone, WeChat and token calls each build a request from CommonApi with
 * the given parameter map and compose it through CommonNetworkApi's scheduler transformer, which
 * is handed the caller's observer. The database methods read, write or delete saved accounts
 * through AccountDbUtils and close the database after each use.
 */
package com.meltavio.sdk.v3.login;

import android.util.Log;

import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.bean.db.AccountInfo;
import com.meltavio.sdk.v3.bean.result.ResultPhoneLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultTokenLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.db.AccountCursorWrapper;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;

import java.util.HashMap;

public class HandV3LoginModel implements HandV3Login.Model {


    /**
     * 手机号登陆
     *
     * @param parmasMap 请求参数
     * @param observer  回调
     */
    @Override
    public void phoneLogin(HashMap<String, String> parmasMap, BaseObserver<BaseResponse<ResultPhoneLoginBody>> observer) {
        // Nothing is returned; results reach the observer only through the transformer it is
        // passed to.
        CommonNetworkApi.getService(CommonApi.class).phoneLogin(parmasMap).compose(CommonNetworkApi.getInstance().applySchedulers(observer));
    }

    /**
     * 微信登陆
     *
     * @param parmasMap 请求参数
     * @param observer  回调
     */
    @Override
    public void wxLogin(HashMap<String, String> parmasMap, BaseObserver<BaseResponse<ResultWxLoginBody>> observer) {
        CommonNetworkApi.getService(CommonApi.class).wxLogin(parmasMap).compose(CommonNetworkApi.getInstance().applySchedulers(observer));
    }

    /**
     * 将账号插入本地数据库
     */
    @Override
    public void insertAccoutToDb(String userId, String wxAppId, String refToken, String mobile,
                                 String code, String appId, String token, String userName,
                                 String loginType, String where, String[] whereArgs) {
        AccountDbUtils.insertOrUpdateAccount(userId, wxAppId, refToken, mobile,  code,
                appId, token, userName, loginType,where, whereArgs);
        // Closed right after the write, matching the close in the read and delete methods below.
        AccountDbUtils.closeDb();
    }

    @Override
    public AccountInfo getLastLoginAccount() {
        // The query's order decides which account counts as the last login; only the first row is
        // read.
        AccountCursorWrapper cursorWrapper = new AccountCursorWrapper(AccountDbUtils.queryAllAccountDesc());
        cursorWrapper.moveToFirst();
        // Any exception while reading the row gives null instead, and the cursor and database are
        // closed in every case.
        try {
            return cursorWrapper.getAccountInfo();
        } catch (Exception e) {
            return null;
        }finally {
            cursorWrapper.close();
            AccountDbUtils.closeDb();
        }
    }

    /**
     * token登陆
     *
     * @param parmasMap 请求参数
     * @param observer  回调
     */
    @Override
    public void tokenLogin(HashMap<String, String> parmasMap, BaseObserver<BaseResponse<ResultTokenLoginBody>> observer) {
        CommonNetworkApi.getService(CommonApi.class).tokenLogin(parmasMap).compose(CommonNetworkApi.getInstance().applySchedulers(observer));
    }

    /**
     * 删除数据库中的所有账号
     */
    @Override
    public void deleteDbUser() {
        try {
            // Null for both where and args is how this method asks for every account to be
            // removed; errors are logged, not rethrown, and the database is closed either way.
            AccountDbUtils.deleteAccount(null,null);
        } catch (Exception e) {
            Log.e("okhttp======", "deleteDbUser: "+e.getMessage());
        }finally {
            AccountDbUtils.closeDb();
        }
    }
}
