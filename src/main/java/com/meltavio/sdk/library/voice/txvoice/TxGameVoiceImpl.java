/*
 * Drives the GCloud voice engine through one shared instance to record, upload, download and play
 * voice messages. init must run first, with an Activity as its Context. It sets up the engine, the
 * notify object and both file paths, which applyMessageKey and the record, upload, download and
 * play methods use without null checks. It also starts a timer that runs Poll on the UI thread
 * every 500 ms. Each operation stores its callback in the shared TxGameVoiceNotify, which reports
 * the engine's result. A later call replaces the earlier callback, so one operation should be
 * pending at a time.
 */
package com.meltavio.sdk.library.voice.txvoice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meltavio.sdk.library.voice.SdkVoiceCallBack;
import com.meltavio.sdk.library.voice.SdkVoiceHandler;
import com.tencent.gcloud.voice.GCloudVoiceEngine;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class TxGameVoiceImpl implements SdkVoiceHandler {

    private static volatile TxGameVoiceImpl instance;

    private GCloudVoiceEngine gCloudVoiceEngine;
    private TxGameVoiceNotify txGameVoiceNotify;
    /**
     * Fixed paths in the app's files directory: each recording overwrites recording.dat, each
     * download overwrites download.dat, and playVoice plays the download, not the recording.
     */
    private File recordingFile;
    private File downloadFile;
    private Timer timer;

    private TxGameVoiceImpl() {
    }

    public static TxGameVoiceImpl getInstance() {
        if (instance == null) {
            synchronized (TxGameVoiceImpl.class) {
                if (instance == null) {
                    instance = new TxGameVoiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(final Context context) {
        gCloudVoiceEngine = GCloudVoiceEngine.getInstance();
        gCloudVoiceEngine.init(getActivity(context).getApplicationContext(), getActivity(context));
        // The third argument is the current time in milliseconds as text, so it differs on each
        // init.
        gCloudVoiceEngine.SetAppInfo("YOUR_APP_ID", "YOUR_APP_KEY", Long.toString(System.currentTimeMillis()));
        gCloudVoiceEngine.Init();
        gCloudVoiceEngine.SetMode(2);
        txGameVoiceNotify = new TxGameVoiceNotify();
        gCloudVoiceEngine.SetNotify(txGameVoiceNotify);
        recordingFile = new File(context.getFilesDir(), "recording.dat");
        downloadFile = new File(context.getFilesDir(), "download.dat");
        //启动轮询
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (getActivity(context).isDestroyed()) {
                    timer.cancel();
                    return;
                }
                // Each tick hands Poll to the UI thread rather than calling it on the timer's own
                // thread.
                getActivity(context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gCloudVoiceEngine.Poll();
                    }
                });
            }
        };
        // Daemon timer, so it does not keep the process alive. A new init cancels the last init's
        // timer, and the timer ends itself once the Activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);
        timer.schedule(timerTask, 500, 500);
    }

    @Override
    public void applyMessageKey(SdkVoiceCallBack sdkVoiceCallBack) {
        // The callback is stored before the request so it is in place when the engine reports the
        // result.
        txGameVoiceNotify.setSdkVoiceCallBack(sdkVoiceCallBack);
        gCloudVoiceEngine.ApplyMessageKey(10000);
    }

    @Override
    public void startRecord() {
        // uploadVoice later sends this same path, so the upload carries whatever was last recorded
        // here.
        gCloudVoiceEngine.StartRecording(recordingFile.getAbsolutePath());
    }

    @Override
    public void stopRecord() {
        gCloudVoiceEngine.StopRecording();
    }

    @Override
    public void uploadVoice(SdkVoiceCallBack sdkVoiceCallBack) {
        txGameVoiceNotify.setSdkVoiceCallBack(sdkVoiceCallBack);
        gCloudVoiceEngine.UploadRecordedFile(recordingFile.getAbsolutePath(), 10000);
    }

    @Override
    public void downloadVoice(String fileId, SdkVoiceCallBack sdkVoiceCallBack) {
        txGameVoiceNotify.setSdkVoiceCallBack(sdkVoiceCallBack);
        // An empty fileId falls back to the file ID from the last successful upload. It is null if no
        // upload has succeeded yet.
        gCloudVoiceEngine.DownloadRecordedFile(TextUtils.isEmpty(fileId) ? txGameVoiceNotify.getUploadedFileID() : fileId, downloadFile.getAbsolutePath(), 5000);
    }

    @Override
    public void playVoice(SdkVoiceCallBack sdkVoiceCallBack) {
        txGameVoiceNotify.setSdkVoiceCallBack(sdkVoiceCallBack);
        gCloudVoiceEngine.PlayRecordedFile(downloadFile.getAbsolutePath());
    }

    @Override
    public void stopPlay() {
        // The only method that checks for a missing engine, so stopPlay can be called before init.
        if (gCloudVoiceEngine != null) {
            gCloudVoiceEngine.StopPlayFile();
        }
    }

    public void joinHome(String openID, int channelID) {
    }

    /**
     * A plain cast: a Context that is not an Activity throws ClassCastException here, during init
     * or on a timer tick.
     */
    private Activity getActivity(Context context) {
        return (Activity) context;
    }

}
