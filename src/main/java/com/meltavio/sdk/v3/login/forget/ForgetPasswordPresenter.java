/*
 * Bridges the reset screen and its model. Each request turns the view's plain arguments into a
 * parameter map through RequestMapUtils, passes that map to the model with a BaseObserver, and
 * routes the outcome back to the matching view callback. The constructor links itself to the view,
 * so constructing it is the whole setup.
 */
package com.meltavio.sdk.v3.login.forget;

import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.utils.RequestMapUtils;

public class ForgetPasswordPresenter implements ForgetPassword.Presenter {

    private ForgetPassword.Model mModel;
    private ForgetPassword.View mView;

    public ForgetPasswordPresenter(ForgetPassword.View mView, ForgetPassword.Model model) {
        this.mModel = model;
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void getVificationCode(String phone, String type) {
        // Any onSuccess from the observer counts as success here; the response body is not
        // inspected.
        mModel.getVificationCode(RequestMapUtils.getInstance().getVificationParams(phone, type), new BaseObserver<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                mView.getVificationCodeSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                // Only the throwable's message reaches the view, which shows it as a toast.
                mView.getVificationCodeFail(e.getMessage());
            }
        });
    }

    @Override
    public void setPassword(String phone, String password, String vificationCode) {
        mModel.setPassword(RequestMapUtils.getInstance().setPasswrod(phone, password, vificationCode), new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                mView.setPasswrodSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.setPasswordFail(e.getMessage());
            }
        });
    }

    @Override
    public void start() {

    }
}
