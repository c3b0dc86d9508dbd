// Stand-in of GCloud Voice's notify interface: the results the engine stand-in reports on Poll().
package com.tencent.gcloud.voice;

public interface IGCloudVoiceNotify {
    void OnApplyMessageKey(int code);
    void OnUploadFile(int code, String filePath, String fileID);
    void OnDownloadFile(int code, String filePath, String fileID);
    void OnPlayRecordedFile(int code, String filePath);
}
