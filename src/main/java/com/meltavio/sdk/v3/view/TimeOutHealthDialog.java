/*
 * Builds the window in onCreate as fullscreen, centered and not cancelable by touch or back key,
 * then looks up its views in initView. The text is filled in show() rather than in onCreate,
 * because the first show() is what runs onCreate and creates the views; each show() sets the
 * time-over string, shows the submit button and hides the close icon.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltavio.sdk.v3.utils.Utils;

/**
 * Blocking dialog that shows the hand_v3_dialog_real_name_time_over text. Its only action ends the
 * process.
 */
public class TimeOutHealthDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int layoutResID;

    private TextView mRealNameContentTv;
    private Button mSubmitBt;
    private ImageView mCloseIv;

    public TimeOutHealthDialog(@NonNull Context context) {
        super(context, Utils.getIdentifier("MyDialog", "style"));
        this.context = context;
        layoutResID = Utils.getIdentifier("hand_v3_real_name_dialog", "layout");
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

        getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setCanceledOnTouchOutside(false);
        // With setCanceledOnTouchOutside(false) above, neither back nor an outside touch can close
        // the dialog, so submit is the only way out.
        setCancelable(false);
        initView();
    }

    public void initView() {
        mSubmitBt = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_submit_bt", "id"));
        mCloseIv = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_close_iv", "id"));
        mRealNameContentTv = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_content_tv", "id"));

        // Only the submit button gets this listener; the close icon is hidden in switchContentItem
        // and has no handler.
        mSubmitBt.setOnClickListener(this);

    }

    @Override
    public void show() {
        // super.show() must come first: on the first show it runs onCreate, and only then do the
        // views that switchContentItem writes to exist.
        super.show();
        switchContentItem();
    }

    void switchContentItem() {
        String content = Utils.getString(Utils.getIdentifier("hand_v3_dialog_real_name_time_over", "string"));
        mRealNameContentTv.setText(content);
        mSubmitBt.setVisibility(View.VISIBLE);
        mCloseIv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mSubmitBt.getId()) {
            // System.exit(0) stops the whole process at once, so no activity lifecycle callbacks
            // such as onDestroy run afterwards.
            System.exit(0);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
