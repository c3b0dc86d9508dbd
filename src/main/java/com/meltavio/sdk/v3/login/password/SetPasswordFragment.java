package com.meltavio.sdk.v3.login.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.base.BaseFragment;
import com.meltavio.sdk.v3.utils.Utils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @package: com.meltavio.sdk.v3.login.password
 * @description: 设置密码
 */
public class SetPasswordFragment extends BaseFragment implements View.OnClickListener{
    /**
     * These are null until onCreateView runs init() on the inflated layout.
     */
    private EditText mSetPwdPasswordEt;
    private EditText mSetPwdConfirmPwdEt;
    private Button mSetPwdSubmitBt;

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // A value of 1 selects the portrait layout. Any other value falls through to the landscape
        // layout.
        if (AppUtil.getIsDoPortrait(getContext()) == 1){
            // 竖屏
            view = inflater.inflate(Utils.getIdentifier("hand_v3_fragment_set_password_port", "layout"), container, false);
        }else {
            // 横屏
            view = inflater.inflate(Utils.getIdentifier("hand_v3_fragment_set_password", "layout"), container, false);
        }
        init(view);
        return view;
    }

    /**
     * Views are looked up by resource name. Each name must exist in both layouts, because either
     * one can be inflated. If the submit button is missing, findViewById returns null and
     * setOnClickListener throws.
     */
    private void init(View rootView) {
        mSetPwdPasswordEt = rootView.findViewById(Utils.getIdentifier("hand_v3_set_pwd_pwd_et", "id"));
        mSetPwdConfirmPwdEt = rootView.findViewById(Utils.getIdentifier("hand_v3_set_pwd_confirm_pwd_et", "id"));
        mSetPwdSubmitBt =  rootView.findViewById(Utils.getIdentifier("hand_v3_set_pwd_submit_bt", "id"));
        mSetPwdSubmitBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The id is resolved by the same resource name used in init(), so the two strings must
        // stay identical.
        int setPwdSubmitBtId = Utils.getIdentifier("hand_v3_set_pwd_submit_bt", "id");
        if (id == setPwdSubmitBtId){ // 提交设置密码
        }
    }
}
