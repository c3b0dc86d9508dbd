/*
 * Declares the password-recovery contract: the view reports code requests and password resets as
 * success, or as failure with a message; the presenter takes phone, new password and code as plain
 * strings; and the model sends each request as a parameter map to a BaseObserver of a String
 * response.
 */
package com.meltavio.sdk.v3.login.forget;

import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;

import java.util.HashMap;

/**
 * 找回密码的MVP契约
 */
public interface ForgetPassword {

    interface View {
        void getVificationCodeSuccess();

        void getVificationCodeFail(String message);

        void setPasswrodSuccess();

        void setPasswordFail(String message);

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void getVificationCode(String phone, String type);

        void setPassword(String phone, String password, String vificationCode);

        void start();
    }

    interface Model {
        void getVificationCode(HashMap<String, String> params, BaseObserver<BaseResponse<String>> observer);

        void setPassword(HashMap<String, String> params, BaseObserver<BaseResponse<String>> observer);
    }
}
