/*
 * Declares the real-name verification contract: the presenter takes ID card number, real name and
 * account; the model sends them as a parameter map to a BaseObserver of the status body; the view
 * hears success with an age or failure with a message.
 */
package com.meltavio.sdk.v3.realname;

import com.meltavio.sdk.v3.bean.result.ResultRemaStatusBody;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;

import java.util.HashMap;

/**
 * 实名认证的MVP契约
 */
public interface RealName {

    interface View {
        void realnameSuccess(int age);

        void realnameFail(String msg);

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void start();

        void realname(String idCard, String realName, String handAccount);
    }

    interface Model {
        void realname(HashMap<String, String> params, BaseObserver<BaseResponse<ResultRemaStatusBody>> observer);
    }
}
