/*
 * Receives the start, the saved file path or the error of a patch download.
 */
package com.meltavio.sdk.v3.hotfix;

public interface HotfixDownloadFileListener {
    //开始下载
    void onPrepare();

    //下载完成，path为文件路径
    void onSuccess(String path);

    void onFailed(Throwable error);
}
