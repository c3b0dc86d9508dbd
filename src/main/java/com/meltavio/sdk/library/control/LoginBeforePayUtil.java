/*
 * Keeps a process-wide login-finished flag set by callers and reports it only while AppUtil holds
 * a non-empty token.
 */
package com.meltavio.sdk.library.control;

import android.content.Context;
import android.text.TextUtils;

import com.meltavio.sdk.library.utils.AppUtil;

public class LoginBeforePayUtil {

    private static boolean isFinishLogin = false;

    public static void setIsFinishLogin(boolean isFinishLogin) {
        LoginBeforePayUtil.isFinishLogin = isFinishLogin;
    }

    public static boolean getIsFinishLogin(Context context){

        // An empty token forces false whatever the flag says.
        if(TextUtils.isEmpty(AppUtil.getToken(context))){
            return false;
        }else {
            return isFinishLogin;
        }

    }

}
