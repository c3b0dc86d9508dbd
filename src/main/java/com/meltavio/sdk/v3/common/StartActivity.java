/*
 * Gates SDK initialization on the READ_PHONE_STATE permission and then closes itself. If the
 * permission is held, or the stored first-run flag says the user already answered, it initializes
 * immediately. Otherwise it requests the permission, first showing an explanation dialog when a
 * Baidu app id is cached. The permission result initializes the SDK whether or not access was
 * granted.
 */
package com.meltavio.sdk.v3.common;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.meltavio.mutisdk.library.game.MultiSdkHandler;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.dialog.Permission_dialog;
import com.meltavio.sdk.library.storage.CacheHandler;
import com.meltavio.sdk.library.utils.AppUtil;

public class StartActivity extends Activity {

    private final static String TAG = "StartActivity";

    final Permission_dialog.Builder builder = new Permission_dialog.Builder(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MultiLogUtil.e(TAG, "检查是否已有权限");
        // The flag becomes true after the user answers once, via the "later" button or the
        // permission result, so later launches initialize without asking even if the permission
        // was refused.
        final boolean isFirst = AppUtil.getIsFirst(this);//isFirst = true 代表同意过授权

        if (ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            if (isFirst) {
                //用户已授权,可以继续初始化SDK
                MultiSdkHandler.getInstance().meltavioInit();
                finish();

            } else {

                // With a non-empty cached Baidu app id an explanation dialog is shown first;
                // confirm requests the permission with code 100, and "later" stores the flag and
                // initializes without requesting.
                if (!TextUtils.isEmpty(CacheHandler.getInstance().getBaiduAppId())) {
                    //授权提示
                    builder.setTitle("温馨提示");
                    builder.setMessage("");

                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                            dialog.dismiss();

                        }
                    });
                    builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtil.setIsFirst(StartActivity.this, true);
                            MultiSdkHandler.getInstance().meltavioInit();
                            dialog.dismiss();
                            //之后关闭当前页面
                            StartActivity.this.finish();
                        }
                    });
                    builder.create().show();
                } else {
                    ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                }
            }

        } else {
            //已有权限
            MultiLogUtil.e(TAG, "已有权限");
            MultiSdkHandler.getInstance().meltavioInit();
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 100 is handled, the same code both request calls use; grantResults are not
        // read, and the stored flag stops the next launch from asking again.
        switch (requestCode) {
            case 100:
                AppUtil.setIsFirst(StartActivity.this, true);
                // 无论是否授予权限都继续初始化SDK
                MultiSdkHandler.getInstance().meltavioInit();

                finish();

                break;
            default:

                break;


        }


    }


}
