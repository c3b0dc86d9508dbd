/*
 * Shows a customer-service dialog with a contact number for a chat app and a phone number, and can
 * open a chat with that number. The constructor picks the theme and one of two layouts by resource
 * name. onCreate inflates the layout, fills the two text views and wires the buttons. The back
 * icon, the back key and a touch outside all report to the optional OnBackListener. The service
 * button launches the chat app when its package is installed and otherwise shows a toast; the
 * context must be an Activity, since onCreate casts it to one.
 */
package com.meltavio.sdk.v3.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.utils.Utils;

/***
 * 客服dialog界面
 */
public class HandV3CustomerServiceDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int layoutResID;
    /**
     * Contact number used both for the displayed text and for the chat URI built in onClick.
     */
    private String mQqContent;
    private String mPhoneContent;
    private Button mServiceQQBt;
    /**
     * Optional; every call site checks it for null, so the dialog works without one.
     */
    OnBackListener mListener;
    public interface OnBackListener{
        void onBackListener();
    }

    public HandV3CustomerServiceDialog(Context context ,String qqContent,String phoneContent) {
        super(context, Utils.getIdentifier("MyDialog", "style"));
        this.context = context;
        // A value of 1 from AppUtil.getIsDoPortrait selects the portrait layout; any other value
        // selects the default one.
        if (AppUtil.getIsDoPortrait(context)==1){//竖屏
            layoutResID = Utils.getIdentifier("hand_v3_dialog_customer_service_port", "layout");
        }else{
            layoutResID = Utils.getIdentifier("hand_v3_dialog_customer_service", "layout");
        }
        mQqContent = qqContent;
        mPhoneContent = phoneContent;
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER);
        this.setContentView(layoutResID);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams localLayoutParams = this.getWindow().getAttributes();
        this.getWindow().setAttributes(localLayoutParams);
        this.getWindow().getDecorView().
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // A touch outside now cancels the dialog, which goes through the OnCancelListener below
        // rather than the back-icon handler.
        this.setCanceledOnTouchOutside(true);
        //设置QQ
        String qqText = String.format("%s%s", Utils.getString(Utils.
                getIdentifier("hand_common_v3_qq", "string")), mQqContent);
        TextView tvQQDialog = findViewById(Utils.getIdentifier("hand_v3_dialog_customer_service_qq", "id"));
        tvQQDialog.setText(qqText);

        //设置手机号码
        String phoneText = String.format("%s%s", Utils.getString(Utils.
                getIdentifier("hand_common_v3_phone", "string")), mPhoneContent);
        TextView tvPhoneDialog = findViewById(Utils.getIdentifier("hand_v3_dialog_customer_service_phone", "id"));
        tvPhoneDialog.setText(phoneText);
        findViewById(Utils.
                getIdentifier("hand_v3_dialog_back_iv", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    mListener.onBackListener();
                }
                // The listener fires before dismiss, and dismiss does not trigger onCancel, so it
                // runs only once on this path.
                dismiss();
            }
        });

        // Runs on the back key and on a touch outside, so those exits also reach the listener.
        this.setOnCancelListener(new OnCancelListener() {
            //After press the back button
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener!=null){
                    mListener.onBackListener();
                }
            }
        });
        //跳到QQ
        mServiceQQBt = findViewById(Utils.getIdentifier("hand_v3_btn_service", "id"));
        mServiceQQBt.setOnClickListener(this);
    }

    public void setOnBackListener(OnBackListener listener){
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // An empty number is replaced with a fixed fallback only here, after onCreate has filled
        // the text views, so the fallback reaches the chat URI but not the displayed text.
        if (mQqContent.equals("")){
            mQqContent="800000000";
        }
        if (view.getId()==Utils.
                getIdentifier("hand_v3_btn_service", "id")) {
            // The package check comes first so startActivity is only attempted when the chat app
            // is present; otherwise a short toast is shown.
            if(checkApkExist(context,"com.tencent.mobileqq")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="+mQqContent+"&version=1"));
                context.startActivity(intent);
            }else {
                Toast.makeText(context,"您未安装QQ应用",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     * @param packageName：应用包名
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException when no package with that name is
            // found, which maps to false; a null or empty name is rejected before the lookup.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
