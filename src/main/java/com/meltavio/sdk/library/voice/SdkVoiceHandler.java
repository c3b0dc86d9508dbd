/*
 * init takes a Context. The asynchronous steps (message key, upload, download by fileId, play)
 * answer through SdkVoiceCallBack, while startRecord, stopRecord and stopPlay report nothing back.
 */
package com.meltavio.sdk.library.voice;

import android.content.Context;

/**
 * 语音接口
 */
public interface SdkVoiceHandler {

    void init(Context context);

    void applyMessageKey(SdkVoiceCallBack sdkVoiceCallBack);

    void startRecord();

    void stopRecord();

    void uploadVoice(SdkVoiceCallBack sdkVoiceCallBack);

    void downloadVoice(String fileId, SdkVoiceCallBack sdkVoiceCallBack);

    void playVoice(SdkVoiceCallBack sdkVoiceCallBack);

    void stopPlay();
}
