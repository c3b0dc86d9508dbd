/*
 * Failure reports a numeric code and a message; success reports through a Bundle.
 */
package com.meltavio.sdk.library.voice;

import android.os.Bundle;

/**
 * 语音结果回调，上传成功时 bundle 带 "fileID"
 */
public interface SdkVoiceCallBack {

    void onSuccess(Bundle bundle);

    void onFailure(int code, String msg);
}
