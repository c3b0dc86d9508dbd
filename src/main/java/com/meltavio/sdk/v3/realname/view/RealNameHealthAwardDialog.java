/*
 * A full-screen, non-cancelable real-name dialog that also shows a downloaded award image. The
 * constructor picks a portrait or landscape layout, and onCreate sets up the window and binds the
 * views. show fills in the HTML notice text and downloads the image from mAwardUrl on a worker
 * thread, then posts it to the UI thread through the host Activity. Submitting works out the age
 * from the ID number; anyone under 18 must confirm in RealNameReconfirmDialog before the name and
 * ID reach the listener given to setRealNameAwardListener. The context is cast to Activity
 * throughout, so it must be an Activity.
 */
package com.meltavio.sdk.v3.realname.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.suspension.SuspensionWindowUtil;
import com.meltavio.sdk.v3.utils.Utils;

import java.io.InputStream;
import java.net.URL;

public class RealNameHealthAwardDialog extends Dialog implements View.OnClickListener {


    private String mAwardUrl;
    private ImageView mAwardImage;


    private CountDownTimer mVerificationCountDownTimer;

    private RelativeLayout mHealthRootRl;
    private EditText mIdCardEt;
    private EditText mNameEt;
    private TextView mDesAndCancelBt;
    private Button mSubmitBt;
    private TextView mHealthTitleTv;
    private TextView mRealNameContentTv;
    private Button mAddictedCloseBt;
    private LinearLayout mDesLl;
    private TextView mAddictedIv;

    private Context context;
    private int layoutResID;
    RealNameAwardListener mRealNameAwardListener;


    public RealNameHealthAwardDialog(@NonNull Context context,String awardUrl) {
        // The dialog style is looked up by resource name rather than passed in as a constant.
        super(context, Utils.getIdentifier("MyDialog","style"));
        this.context = context;
        this.mAwardUrl=awardUrl;
        // A value of 1 selects the portrait layout; any other value selects the landscape one.
        if (AppUtil.getIsDoPortrait(context) == 1) {
            this.layoutResID = Utils.getIdentifier("hand_v3_real_realname_award_dialog_port", "layout");
        } else {
            this.layoutResID = Utils.getIdentifier("hand_v3_real_realname_award_dialog", "layout");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置全屏
        getWindow().setGravity(Gravity.CENTER);
        // The content view must be set before initView at the end of onCreate, because
        // findViewById only works on the inflated layout.
        setContentView(layoutResID);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);

        View view = getWindow().getDecorView();
        // The status bar is hidden both through the decor view's system UI flag and through the
        // window's fullscreen flag.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Back presses and outside touches cannot close the dialog, so it only closes when code
        // calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    @Override
    public void show() {
        // The base show runs onCreate on the first call, so the views bound in initView exist
        // before mRealNameContentTv is used below.
        super.show();
        // Two string resources are wrapped in blue font tags and a third is appended;
        // Html.fromHtml turns those tags into colored text.
        String content = String.format("根据<font color=#0D64C1>%s</font>以及<font color=#0D64C1>%s</font>" + Utils.getString(Utils.getIdentifier("hand_v3_dialog_real_content_three", "string")),
                Utils.getString(Utils.getIdentifier("hand_v3_dialog_real_content_one", "string")), Utils.getString(Utils.getIdentifier("hand_v3_dialog_real_content_two", "string")));
        mRealNameContentTv.setText(Html.fromHtml(content));

        try{
        // The download runs off the main thread, because Android does not allow network access
        // there; every call to show starts a new download.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A failed download yields null, which then clears the image view.
                Drawable drawable = loadImageFromUrl(mAwardUrl);
                setAwardImage(drawable);
            }
        }).start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initView() {
        mHealthRootRl = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_root_rl", "id"));
        mHealthTitleTv = findViewById(Utils.getIdentifier("hand_v3_dialog_health_title_iv", "id"));
        mRealNameContentTv = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_content_tv", "id"));
        mIdCardEt = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_id_card_et", "id"));
        mNameEt = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_name_et", "id"));
        mDesAndCancelBt = findViewById(Utils.getIdentifier("hand_v3_dialog_des_bt", "id"));
        mSubmitBt = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_submit_bt", "id"));
        mAddictedCloseBt = findViewById(Utils.getIdentifier("hand_v3_dialog_addicted_agree", "id"));
        mDesLl = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_des_ll", "id"));
        mAddictedIv = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_addicted_title_iv", "id"));
        mAwardImage=findViewById(Utils.getIdentifier("hand_v3_real_name_award_image","id"));


        mSubmitBt.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
        mDesAndCancelBt.setOnClickListener(this);
        mAddictedCloseBt.setOnClickListener(this);
        mHealthTitleTv.setOnClickListener(this);
    }

    void setAwardImage(Drawable img){
        // The ImageView may only be touched on the UI thread, so the update is posted through the
        // host Activity.
        runUI(new Runnable() {
            @Override
            public void run() {
                mAwardImage.setImageDrawable(img);
            }
        });
    }

    private void runUI(Runnable run) {
        ((Activity) context).runOnUiThread(run);
    }

    private Drawable loadImageFromUrl(String url) {
        try {
            // For an http URL, getContent returns an InputStream; "awardImage.png" is only the
            // source name given to the decoder.
            InputStream is = (InputStream) new URL(url).getContent();
            Drawable d = Drawable.createFromStream(is, "awardImage.png");
            is.close();
            return d;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exc=" + e);
            return null;
        }
    }


    @Override
    public void onClick(View v) {
        // Ids are compared against the bound views' own ids; clicks on the title view match no
        // branch and do nothing.
        int id = v.getId();
        // 提交实名认证
        if (id == mSubmitBt.getId()) {
            submitRealName();
        } else if (id == mDesAndCancelBt.getId()) {
            switchAddicted(true);
        } else if (id == mAddictedCloseBt.getId()) {
            switchAddicted(false);
        }

    }

    private void submitRealName() {
        final String name = mNameEt.getText().toString().trim();
        final String idCard = mIdCardEt.getText().toString().trim();
        // Empty fields and ID numbers of 16 characters or fewer all get the same format toast: a
        // 15-digit number is rejected, while an 18-digit one goes on to the age calculation.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || idCard.length() <= 16) {
            Toast.makeText(context, "身份证号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        int age = Utils.getAgeByPsptNo(idCard);

        // At age 17 the listener is called only after the reconfirm dialog reports onSuccess; at
        // 18 or over it is called straight away. The listener must be set before the user submits.
        if (age < 18) {
            new RealNameReconfirmDialog(context, name, idCard, new RealNameReconfirmListner() {
                @Override
                public void onSuccess() {

                    mRealNameAwardListener.realName(name, idCard);

                }
            }).show();
        } else {

            mRealNameAwardListener.realName(name, idCard);

        }
    }

    /**
     * true hides the form, the title and the award image and shows the description panel and its
     * title; false reverses every one of these changes.
     */
    private void switchAddicted(boolean isShow) {
        MultiLogUtil.e("====", "switchAddicted：" + isShow);
        if (isShow) {
            mHealthRootRl.setVisibility(View.GONE);
            mDesLl.setVisibility(View.VISIBLE);
            mHealthTitleTv.setVisibility(View.GONE);
            mAddictedIv.setVisibility(View.VISIBLE);
            mAwardImage.setVisibility(View.GONE);
        } else {
            mDesLl.setVisibility(View.GONE);
            mHealthRootRl.setVisibility(View.VISIBLE);
            mHealthTitleTv.setVisibility(View.VISIBLE);
            mAddictedIv.setVisibility(View.GONE);
            mAwardImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the caller to receive the trimmed name and ID number once they have passed
     * the checks in submitRealName.
     */
    public interface RealNameAwardListener {
        void realName( String name, String idcard);
    }

    public void setRealNameAwardListener(RealNameAwardListener realNameListener) {
        mRealNameAwardListener = realNameListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is cancelled and cleared if one exists, so a repeated dismiss does no harm.
        if (mVerificationCountDownTimer != null) {
            mVerificationCountDownTimer.cancel();
            mVerificationCountDownTimer = null;
        }
        // The suspension window is enabled again every time the dialog is dismissed.
        SuspensionWindowUtil.getInstance().setEnabled(true);
    }
}
