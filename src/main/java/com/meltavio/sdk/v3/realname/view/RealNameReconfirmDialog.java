/*
 * Shows the entered name and ID number with a red under-18 notice and asks the user to confirm
 * them. The confirm button calls RealNameReconfirmListner.onSuccess and then closes the dialog,
 * while the close icon only closes it. The layout variant is chosen in the constructor from
 * AppUtil's portrait setting.
 */
package com.meltavio.sdk.v3.realname.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.utils.Utils;

public class RealNameReconfirmDialog extends Dialog implements View.OnClickListener {
    private Button mSubmitBt;

    private Context context;
    private int layoutResID;

    private String mCardName;
    private String mCardNumber;

    private TextView mRealNameContentTv;

    private ImageView mCloseIv;

    private TextView mRealNameName;
    private TextView mRealNameNumber;

    private RealNameReconfirmListner mReconfirmListner;

    /**
     * A portrait setting of exactly 1 selects the portrait layout; any other value uses the
     * default layout. The listener must be non-null, as onClick calls it directly.
     */
    public RealNameReconfirmDialog(@NonNull Context context, String cardName, String cardNumber, RealNameReconfirmListner reconfirmListner) {
        super(context, Utils.getIdentifier("MyDialog", "style"));
        this.context = context;
        this.mCardName = cardName;
        this.mCardNumber = cardNumber;
        this.mReconfirmListner = reconfirmListner;
        if(AppUtil.getIsDoPortrait(context) == 1){
            layoutResID = Utils.getIdentifier("hand_v3_real_name_reconfirm_dialog_port", "layout");
        }
        else{
            layoutResID = Utils.getIdentifier("hand_v3_real_name_reconfirm_dialog", "layout");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        getWindow().setAttributes(p);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setCanceledOnTouchOutside(false);
        // Not cancelable, so the confirm button and the close icon are the only ways to leave.
        setCancelable(false);
        initView();
    }

    public void initView() {
        mRealNameNumber = findViewById(Utils.getIdentifier("hand_v3_dialog_reconfirm_number", "id"));
        mRealNameName = findViewById(Utils.getIdentifier("hand_v3_dialog_reconfirm_name", "id"));
        mRealNameContentTv = findViewById(Utils.getIdentifier("hand_v3_dialog_reconfirm_content_tv", "id"));
        mSubmitBt = findViewById(Utils.getIdentifier("hand_v3_dialog_reconfirm_submit_bt", "id"));
        mCloseIv = findViewById(Utils.getIdentifier("hand_v3_dialog_reconfirm_name_close_iv", "id"));

        mCloseIv.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The text is filled after super.show() because the views are bound in onCreate, which the
        // first show triggers.
        super.show();
        showContentItem();
    }

    /**
     * The notice is inserted in red before the resource text. Newlines are then turned into <br>
     * because Html.fromHtml collapses raw line breaks.
     */
    void showContentItem() {
        String content = "<font color=#FF0101>%s</font>" + Utils.getString(Utils.getIdentifier("hand_v3_dialog_reconfirm_content", "string"));
        String des1 = "*当前为【18周岁以下】未成年人账号";
        content = String.format(content, des1);
        content = content.replace("\n", "<br>");
        mRealNameContentTv.setText(Html.fromHtml(content));
        mRealNameName.setText("身份证姓名：" + mCardName);
        mRealNameNumber.setText("身份证号码：" + mCardNumber);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == mSubmitBt.getId()) { // 实名认证提交
            // The listener runs before dismiss, so the caller acts on the data while this dialog
            // is still showing.
            mReconfirmListner.onSuccess();
            dismiss();
        } else if (vId == mCloseIv.getId()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
