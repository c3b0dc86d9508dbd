/*
 * Centered modal dialog that asks whether to exit; its style, layout and button ids are all
 * resolved from string names through Utils.getIdentifier. setListener routes both buttons to one
 * ICallBack: each button dismisses the dialog first, then confirm calls onSuccess and cancel calls
 * onFail, both with code 0 and an empty string.
 */
package com.meltavio.sdk.v3.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.meltavio.sdk.v3.result.ICallBack;
import com.meltavio.sdk.v3.utils.Utils;

public class HandV3ExitDialog extends Dialog {
    private int layoutResID;
    private Context context;

    public HandV3ExitDialog(Context context) {
        super(context, Utils.getIdentifier("MyDialog", "style"));
        this.context = context;
        layoutResID = Utils.getIdentifier("hand_v3_dialog_exit_layout", "layout");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);

        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();

        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
        // Only outside touches are blocked here; the back key can still cancel the dialog, and
        // then neither callback runs.
        this.setCanceledOnTouchOutside(false);
    }


    /**
     * Call after show(): the buttons exist only once onCreate has set the content view.
     */
    public void setListener(final ICallBack<String> callBack) {

        findViewById(Utils.getIdentifier("hand_v3_exit_confirm_bt", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.onSuccess(0, "");
            }
        });
        findViewById(Utils.getIdentifier("hand_v3_exit_cancel_bt", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.onFail(0, "");
            }
        });
    }

}
