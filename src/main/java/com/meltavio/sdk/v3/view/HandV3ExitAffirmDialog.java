/*
 * Shows a centred, dimmed exit-confirmation dialog that a touch outside cannot dismiss, and
 * reports the user's choice through an ICallBack. setListener wires the confirm and back buttons.
 * Each button dismisses the dialog first and then calls onSuccess or onFail with 0 and an empty
 * string.
 */
package com.meltavio.sdk.v3.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meltavio.sdk.v3.result.ICallBack;
import com.meltavio.sdk.v3.utils.Utils;

public class HandV3ExitAffirmDialog extends Dialog {

    private Context context;
    private int layoutResID;


    public HandV3ExitAffirmDialog(Context context) {
        super(context, Utils.getIdentifier("MyDialog", "style"));
        this.context = context;
        layoutResID = Utils.getIdentifier("hand_v3_dialog_privacy_exit_layout", "layout");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = this.getWindow();
        w.setGravity(Gravity.CENTER);
        this.setContentView(layoutResID);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams localLayoutParams = this.getWindow().getAttributes();
        this.setCanceledOnTouchOutside(false);
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dims the screen behind at half strength; the attributes are written back on the next
        // line so the change takes effect.
        localLayoutParams.dimAmount = 0.5f;
        this.getWindow().setAttributes(localLayoutParams);
    }

    /**
     * The buttons come from the layout set in onCreate, so call this after show(); a null callback
     * throws only when a button is clicked.
     */
    public void setListener(ICallBack<String> callback){
        findViewById(Utils.getIdentifier("hand_v3_exit_confirm_bt", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                callback.onSuccess(0,"");
            }
        });
        findViewById(Utils.getIdentifier("hand_v3_exit_back_bt", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                callback.onFail(0,"");
            }
        });
    }
}
