/*
 * Top-anchored, fullscreen dialog shown while a login is in progress, with one account label and a
 * switch-account text. onCreate builds the window and looks up both views; setAccount fills the
 * label, and setListener stores the callback that a tap on the switch text forwards, passing the
 * dialog itself so the listener can dismiss it.
 */
package com.meltavio.sdk.v3.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavio.sdk.v3.utils.Utils;

public class HandV3LoggingInDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int layoutResID;

    private TextView mSwitchTv;
    private TextView mAccountTv;

    public HandV3LoggingInDialog(Context context) {
        super(context, Utils.getIdentifier("MyDialog", "style"));
        this.context = context;
        layoutResID = Utils.getIdentifier("hand_v3_dialog_logging_in", "layout");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setGravity replaces the previous value instead of combining with it, so after the
        // two calls below the window keeps Gravity.TOP alone.
        Window win = this.getWindow();
//        让dialog水平居中
        win.setGravity(Gravity.CENTER_HORIZONTAL);
//        让dialog固定到顶部
        win.setGravity(Gravity.TOP);
        setContentView(layoutResID);

        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();

        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(false);
        getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
        // FLAG_FULLSCREEN hides the status bar while this dialog's window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mSwitchTv = findViewById(Utils.getIdentifier("hand_v3_logging_in_switch_tv", "id"));
        mAccountTv = findViewById(Utils.getIdentifier("hand_v3_logging_in_account_tv", "id"));
        mSwitchTv.setOnClickListener(this);
    }

    public interface OnSwitchAccountListener {
        void onClick(HandV3LoggingInDialog dialog);
    }

    private OnSwitchAccountListener mOnSwitchAccountListener;

    /**
     * Must be set before the switch text can be tapped, since onClick calls the stored listener
     * directly.
     */
    public void setListener(OnSwitchAccountListener onSwitchAccountListener) {
        mOnSwitchAccountListener = onSwitchAccountListener;
    }

    @Override
    public void onClick(View v) {
        Log.e("==============", "HandV3LoggingInDialog: 切换账号");
        mOnSwitchAccountListener.onClick(this);
    }

    public void setAccount(String account) {
        // The label exists only after onCreate, so a call before the first show() is dropped and
        // has to be repeated.
        if (mAccountTv != null) {
            mAccountTv.setText(account);
        }
    }
}
