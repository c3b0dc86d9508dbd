/*
 * A modal update prompt shows the new version number and change text, then downloads the update
 * through HandV3DownloadUtils and acts as its UpdateListener. onProgress feeds the progress bar
 * and, once one exists, a notification. onFinish either applies a bsDiff patch (updateType 1) or
 * installs the APK. A first button press starts the download. Closing, or a second press after the
 * download has started, dismisses the dialog and continues in the background. In portrait this is
 * a separate HotfixDownloadFile download; otherwise a notification tracks the running download.
 * View and notification work goes through runOnUiThread so the callbacks can come from any thread.
 */
package com.meltavio.sdk.v3.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.download.HandV3DownloadUtils;
import com.meltavio.sdk.v3.hotfix.HotfixDownloadFile;
import com.meltavio.sdk.v3.hotfix.HotfixDownloadFileListener;
import com.meltavio.sdk.v3.utils.Utils;

public class UpdateDialog extends Dialog implements HandV3DownloadUtils.UpdateListener, View.OnClickListener {
    /**
     * Cast to Activity for runOnUiThread, so an Activity context is required.
     */
    private Context context;
    private int layoutResID;
    private ImageView mClose;
    private Button mDownloadBt;
    private ProgressBar mProgressBar;
    /**
     * When false the close icon is shown. When true the button is hidden once the download starts,
     * so the user cannot send it to the background.
     */
    private boolean mIsClose;
    /**
     * Set on the first button press. After that, close or the button switches to the background
     * path instead of starting again.
     */
    private boolean mIsDownload;
    private String mUrl;
    private TextView mTvLastVer;
    private TextView mTvContent;
    private int mLastVer; //最新版本号
    private int updateType; //更新类型
    private String updateContent; //更新内容
    private int icon = 0;
    /**
     * Both notification fields stay null until showDownloadNotification runs. The callbacks check
     * them before use.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManagerCompat notificationManagerCompat;

    public UpdateDialog(@NonNull Context c, String url, boolean isClose, int type, String content, int versionId) {
        super(c, Utils.getIdentifier("MyDialog", "style"));
        context = c;
        // A value of 1 selects the portrait layout. Any other value selects the default layout.
        int orientation = AppUtil.getIsDoPortrait(context);
        if (orientation == 1) {
            layoutResID = Utils.getIdentifier("hand_v3_dialog_update_port", "layout");
        } else {
            layoutResID = Utils.getIdentifier("hand_v3_dialog_update", "layout");
        }
        mUrl = url;
        mIsClose = isClose;
        updateType = type;
        mLastVer = versionId;
        updateContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p); // 设置生效
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        HandV3DownloadUtils.getInstance().init(context);
        mTvContent = findViewById((Utils.getIdentifier("hand_v3_update_text_des_tv","id")));
        // A null or empty description falls back to a fixed message that says an update is needed
        // to keep playing.
        if(updateContent == null || updateContent.equals("")){
            mTvContent.setText("需要更新新版本后才能继续游戏！");
        }else{
            mTvContent.setText(updateContent);
        }
        mDownloadBt = findViewById(Utils.getIdentifier("hand_v3_update_install_bt", "id"));
        mDownloadBt.setOnClickListener(this);
        mTvLastVer = findViewById((Utils.getIdentifier("hand_v3_update_text_lastVer_tv","id")));
        mTvLastVer.setText("检测到新版本："+mLastVer);
        mProgressBar = findViewById(Utils.getIdentifier("hand_v3_update_pb", "id"));
        // Inverse of TouristBindPhoneDialog: here the close icon appears only when isClose is
        // false.
        if (!mIsClose) {
            mClose = findViewById(Utils.getIdentifier("hand_v3_update_close_iv", "id"));
            mClose.setVisibility(View.VISIBLE);
            mClose.setOnClickListener(this);
        }
    }

    @Override
    public void onFinish(final String fileName) {
        Log.e("=======", "onFinish: "+fileName+",updateType"+updateType);
        // Type 1 runs bsDiff on the callback's own thread. Every other type posts installApk to
        // the UI thread.
        if (updateType == 1) {
            HandV3DownloadUtils.getInstance().bsDiff(fileName);
        } else {
            runUI(new Runnable() {
                @Override
                public void run() {
                    HandV3DownloadUtils.getInstance().installApk(fileName);
                }
            });
        }
    }

    @Override
    public void onFail(final String errorInfo) {
        // Dismisses the dialog on failure. If the notification was shown, its title changes to a
        // failure message.
        runUI(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, errorInfo, Toast.LENGTH_SHORT).show();
                dismiss();
                if (notificationBuilder != null && notificationManagerCompat != null) {
                    notificationBuilder.setContentTitle("下载失败！");
                    // Notification id 0 is shared by the start, progress and failure updates, so
                    // each one replaces the one before it.
                    notificationManagerCompat.notify(0, notificationBuilder.build());
                }
            }
        });
    }

    @Override
    public void onProgress(final int progress) {
        runUI(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setProgress(progress);
                if (notificationBuilder != null && notificationManagerCompat != null) {
                    // The maximum is 100, so progress 42 shows a bar at 42 and the text "已下载42%".
                    notificationBuilder.setProgress(100, progress, false);
                    notificationBuilder.setContentText(String.format("已下载%d", progress) + "%");
                    notificationManagerCompat.notify(0, notificationBuilder.build());
                    // At 100 the notification is posted and then removed at once.
                    if (progress == 100) {
                        notificationManagerCompat.cancel(0);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Close dismisses first. The background path runs only if the download was already
        // started.
        if (v.getId() == Utils.getIdentifier("hand_v3_update_close_iv", "id")) {
            dismiss();
            if (mIsDownload) {
                int orientation = AppUtil.getIsDoPortrait(context);
                if (orientation == 1) {
                    // Portrait starts a second download of the same URL with a listener that only
                    // logs. Otherwise the notification is fed by the running download's
                    // onProgress.
                    apkUpdata(context, mUrl);
                } else {
                    showDownloadNotification();
                }
            }
            // Cleared on both branches, so the forced-update state ends as soon as the user
            // interacts.
            HandV3AppConfig.forcedUpdate = 0;
        } else {
            if (!mIsDownload) {
                // The first press starts the download with this dialog as its listener, then hides
                // the description to show progress.
                HandV3DownloadUtils.getInstance().download(mUrl, this);
                mIsDownload = true;
                mTvContent.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                // The button becomes "后台下载" (download in background) when it can be used for that,
                // and is removed otherwise.
                if (!mIsClose) {
                    mDownloadBt.setText("后台下载");
                } else {
                    mDownloadBt.setVisibility(View.GONE);
                }
            } else {
                dismiss();
                int orientation = AppUtil.getIsDoPortrait(context);
                if (orientation == 1) {
                    apkUpdata(context, mUrl);
                } else {
                    showDownloadNotification();
                }
            }
            HandV3AppConfig.forcedUpdate = 0;
        }

    }

    private void showDownloadNotification() {
        // Uses the app launcher icon, or falls back to the gift icon when the lookup returns 0.
        icon = Utils.getIdentifier("ic_launcher", "mipmap");
        //这个参数是通知提示闪出来的值.
        if (icon == 0)
            icon = Utils.getIdentifier("hand_gift_icon", "mipmap");

        notificationManagerCompat = NotificationManagerCompat.from(getContext());
        // Notification channels exist only from API 26. On older versions the channel id passed to
        // the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("download", "Channell", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Download");
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        // Tied to the "download" channel created above. Auto-cancel removes it when tapped.
        notificationBuilder = new NotificationCompat.Builder(getContext(), "download")
                .setSmallIcon(icon)
                .setContentTitle("正在下载")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setAutoCancel(true);
        notificationManagerCompat.notify(0, notificationBuilder.build());
    }

    private void runUI(final Runnable runnable) {
        ((Activity) context).runOnUiThread(runnable);
    }

    /**
     * Runs a separate download whose listener only logs. Nothing here installs the file it
     * fetches.
     */
    private void apkUpdata(Context context, String url) {
        Log.e("====","开始后台下载");
        new HotfixDownloadFile(context, url).setListener(new HotfixDownloadFileListener() {
            @Override
            public void onPrepare() {
                Log.d("======","onPrepare >>>>下载中");
            }

            @Override
            public void onSuccess(String info) {
                Log.e("======","onSuccess >>>>下载完成");
            }

            @Override
            public void onFailed(Throwable error) {
                Log.e("======","onFailed >>>>" , error);
            }
        }).download();
    }
}
