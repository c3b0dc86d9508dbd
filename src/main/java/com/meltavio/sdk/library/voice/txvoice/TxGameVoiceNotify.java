/*
 * Receives GCloud voice engine callbacks and turns results for upload, download, playback and the
 * message key into onSuccess or onFailure on the one SdkVoiceCallBack last set by TxGameVoiceImpl.
 * Failures always pass code 0 with a fixed message, and the engine's own code is not passed on. It
 * keeps the file ID of the latest successful upload for downloads that name no ID. The room,
 * status, recording and speech-to-text callbacks do nothing.
 */
package com.meltavio.sdk.library.voice.txvoice;

import android.os.Bundle;

import com.meltavio.sdk.library.voice.SdkVoiceCallBack;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.tencent.gcloud.voice.IGCloudVoiceNotify;

public class TxGameVoiceNotify implements IGCloudVoiceNotify {

    /**
     * Must be set before the engine reports any of these results, since the handlers call it with
     * no null check.
     */
    private SdkVoiceCallBack sdkVoiceCallBack;

    /**
     * Only a successful upload overwrites it, so after a failed upload it still holds the previous
     * ID, or null.
     */
    private String uploadedFileID;

    /**
     * Opens mic and speaker on every join report, whatever code arrives.
     */
    public void OnJoinRoom(int code, String roomName, int memberID) {
        //打开麦克风和打开语音播放
        GCloudVoiceEngine.getInstance().OpenMic();
        GCloudVoiceEngine.getInstance().OpenSpeaker();
    }

    public void OnQuitRoom(int code, String roomName) {
    }

    public void OnStatusUpdate(int status, String roomName, int memberID) {
    }

    public void OnRoleChanged(int role, String roomName, int memberID, int status) {
    }

    public void OnUploadFile(int code, String filePath, String fileID) {
        //11: 上传成功
        if (code == 11) {
            this.uploadedFileID = fileID;
            Bundle bundle = new Bundle();
            bundle.putString("fileID", fileID);
            // The Bundle carries the new ID under the key fileID, the value downloadVoice accepts
            // as its fileId.
            sdkVoiceCallBack.onSuccess(bundle);
        } else {
            sdkVoiceCallBack.onFailure(0, "上传文件异常");
        }
    }

    public void OnDownloadFile(int code, String filePath, String fileID) {
        //13: 下载成功
        if (code == 13) {
            // Success carries an empty Bundle; the audio is at the path given to
            // DownloadRecordedFile.
            sdkVoiceCallBack.onSuccess(new Bundle());
        } else {
            sdkVoiceCallBack.onFailure(0, "下载文件异常");
        }
    }

    public void OnPlayRecordedFile(int code, String filePath) {
        //21: 播放完成
        if (code == 21) {
            sdkVoiceCallBack.onSuccess(new Bundle());
        } else {
            sdkVoiceCallBack.onFailure(0, "录音播放异常");
        }
    }

    public void OnMemberVoice(String roomName, int status, int voiceLevel) {
    }

    public void OnMemberVoice(int members[], int count) {
    }

    public void OnApplyMessageKey(int code) {
        //7: 授权成功
        if (code == 7) {
            sdkVoiceCallBack.onSuccess(new Bundle());
        } else {
            sdkVoiceCallBack.onFailure(0, "申请语音授权异常");
        }
    }

    public void OnRecording(char[] pAudioData, int nDataLength) {
    }

    public void OnSpeechToText(int code, String fileID, String result) {
    }

    public void OnStreamSpeechToText(int code, int serial, String result, String endflag) {
    }

    public String getUploadedFileID() {
        return uploadedFileID;
    }

    public void setSdkVoiceCallBack(SdkVoiceCallBack sdkVoiceCallBack) {
        this.sdkVoiceCallBack = sdkVoiceCallBack;
    }

}
