/*
 * Implements every SdkVoiceHandler method as an empty body, so callers can invoke the voice API
 * with no effect and no error.
 */
package com.meltavio.sdk.library.voice;

import android.content.Context;

//这个是没有引入语音时的处理类，没有冲突
public class SdkVoiceClosed implements SdkVoiceHandler {

    public SdkVoiceClosed() {
    }

    @Override
    public void init(Context context) {
    }

    /**
     * Callbacks given to this and the other callback-taking methods are dropped, so a caller
     * waiting for onSuccess or onFailure never hears back.
     */
    @Override
    public void applyMessageKey(SdkVoiceCallBack sdkVoiceCallBack) {
    }

    @Override
    public void startRecord() {
    }

    @Override
    public void stopRecord() {
    }

    @Override
    public void uploadVoice(SdkVoiceCallBack sdkVoiceCallBack) {
    }

    @Override
    public void downloadVoice(String fileId, SdkVoiceCallBack sdkVoiceCallBack) {
    }

    @Override
    public void playVoice(SdkVoiceCallBack sdkVoiceCallBack) {
    }

    @Override
    public void stopPlay() {
    }

}
