/*
 * Connects the real-name view to its model. The constructor stores both and registers itself on
 * the view through setPresenter. realname builds the request map from the ID number and name only;
 * handAccount is not put into it. It then passes the map to the model with an observer. On success
 * the observer reads the age from the response body and calls view.realnameSuccess; on failure it
 * passes the exception message to view.realnameFail.
 */
package com.meltavio.sdk.v3.realname;

import android.os.Bundle;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.v3.bean.result.ResultRemaStatusBody;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.utils.RequestMapUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * 实名认证
 */
public class RealNamePresenter implements RealName.Presenter {

    private RealName.Model mModel;
    private RealName.View mView;

    public RealNamePresenter(RealName.View view, RealNameModel model) {
        this.mModel = model;
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void realname(String idCard, String realName, String handAccount) {
        mModel.realname(RequestMapUtils.getInstance().realName(idCard, realName), new BaseObserver<BaseResponse<ResultRemaStatusBody>>() {
            @Override
            public void onSuccess(BaseResponse<ResultRemaStatusBody> response) {
                //回调给前端并且打印
                MultiLogUtil.e("==============", "实名认证onSuccess: " + response.toString());
                // Only the age is taken from the response body; the view turns it into the minor
                // or adult status.
                int age = response.data.getAge();
                mView.realnameSuccess(age);
            }

            @Override
            public void onFailure(Throwable e) {
                MultiLogUtil.e("==============", "实名认证onFailure: " + e.getMessage());
                // The throwable's message is passed on as-is; the view shows it in a toast and
                // forwards it to the SDK callback.
                mView.realnameFail(e.getMessage());
            }
        });
    }

    /**
     * Handles a raw string response where errCode "1" means success. The data is re-serialized
     * with Gson and parsed again to read the "age" field, and the bundle gets the same under-18
     * status rule as the fragment but no "type" key.
     */
    private void realnameResult(BaseResponse<String> response) {
        if (response.errCode.equals("1")) {
            String json = new Gson().toJson(response.data);
            JsonParser jsonParser = new JsonParser();
            int age = jsonParser.parse(json).getAsJsonObject().get("age").getAsInt();

            Bundle bundle = new Bundle();
            bundle.putInt("status", age < 18 ? 0 : 1);
            bundle.putInt("age", age);
            HandV3Sdk.sCallback.onSuccess(3, bundle);
        } else {
            HandV3Sdk.sCallback.onFail(3, response.msg);
        }
    }
}
