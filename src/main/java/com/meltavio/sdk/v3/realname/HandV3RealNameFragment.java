/*
 * Shows a real-name verification form (name and ID card number), checks the input locally, and
 * hands valid input to a presenter that init builds itself. Constructing RealNamePresenter calls
 * setPresenter back on this fragment, so mPresenter is only set once init has run. The presenter
 * reports back through realnameSuccess or realnameFail. Both forward to the shared static
 * HandV3Sdk.sCallback with code 3, and the close icon reports a cancel through the same callback.
 * Layouts, ids and strings are all looked up by resource name at runtime through
 * Utils.getIdentifier.
 */
package com.meltavio.sdk.v3.realname;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.meltavio.sdk.library.utils.ToastUtils;
import com.meltavio.sdk.v3.base.BaseFragment;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.utils.Utils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 实名认证
 */
public class HandV3RealNameFragment extends BaseFragment implements View.OnClickListener, RealName.View {

    private ImageView mCloseIv;
    private EditText mNameEt;
    private EditText mIdCardEt;
    private Button mSubmitBt;

    private RealName.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(Utils.getIdentifier("hand_v3_realname_fragment", "layout"), container, false);
        init(inflate);
        return inflate;
    }

    private void init(View inflate) {
        mCloseIv = inflate.findViewById(Utils.getIdentifier("hand_v3_realname_close_iv", "id"));
        mNameEt = inflate.findViewById(Utils.getIdentifier("hand_v3_realname_name_et", "id"));
        mIdCardEt = inflate.findViewById(Utils.getIdentifier("hand_v3_realname_idcard_et", "id"));
        mSubmitBt = inflate.findViewById(Utils.getIdentifier("hand_v3_realname_submit_bt", "id"));

        // The close icon is shown only when the fragment argument, stored under a key read from a
        // string resource, equals "1"; any other value hides it.
        if (getArguments().getString(Utils.getString(Utils.getIdentifier("hand_v3_handler_real_name_fragment_key_is_close", "string"))).equals("1")) {
            mCloseIv.setVisibility(View.VISIBLE);
        } else {
            mCloseIv.setVisibility(View.GONE);
        }
        // 初始化 mPresenter
        new RealNamePresenter(this, new RealNameModel());
        mCloseIv.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // View ids are resolved by name here in the same way init found the views, so both places
        // must use the same resource names.
        if (v.getId() == Utils.getIdentifier("hand_v3_realname_close_iv", "id")) {
            close();        // 退出 返回数据
        } else if (v.getId() == Utils.getIdentifier("hand_v3_realname_submit_bt", "id")) {
            submitRealName();   // 参数校验成功，认证
        }
    }

    private void close() {
        // A user cancel is reported as a failure with code 3, the same code used for real results,
        // plus a fixed cancel message.
        HandV3Sdk.sCallback.onFail(3, "取消");
    }

    private void submitRealName() {
        String name = mNameEt.getText().toString().trim();
        String idCard = mIdCardEt.getText().toString().trim();
        // Both checks show a toast and return without reaching the presenter: the emptiness check
        // runs first, then the format check through Utils.isIdCard.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            ToastUtils.showToast(Utils.getContext(), Utils.getString(Utils.getIdentifier("hand_v3_realname_name_and_idcard_is_null", "string")));
            return;
        }
        if (!Utils.isIdCard(idCard)) {
            ToastUtils.showToast(Utils.getContext(), Utils.getString(Utils.getIdentifier("hand_v3realname_idcard_is_error", "string")));
            return;
        }

        // The ID card number goes first and the name second, followed by the current user id from
        // HandV3AppConfig.
        mPresenter.realname(idCard, name, HandV3AppConfig.sUserId);
    }

    @Override
    public void realnameSuccess(int age) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        // Anyone under 18 gets status 0 and anyone 18 or older gets 1: age 17 gives 0, age 18
        // gives 1.
        bundle.putInt("status", age < 18 ? 0 : 1);
        bundle.putInt("age", age);
        HandV3Sdk.sCallback.onSuccess(3, bundle);
    }

    @Override
    public void realnameFail(String msg) {
        // The failure is shown to the user and also passed on unchanged to the SDK callback.
        Toast.makeText(Utils.getContext(), "实名认证失败:"+msg, Toast.LENGTH_SHORT).show();
        HandV3Sdk.sCallback.onFail(3, msg);
    }

    @Override
    public void setPresenter(RealName.Presenter presenter) {
        mPresenter = presenter;
    }

}
