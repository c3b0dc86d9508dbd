/*
 * Downloads a patch file asynchronously with OkHttp and saves it at HAND_FILE_DATA + package name
 * + HAND_FILE_DEX. setListener must be called before download, which calls onPrepare on the
 * caller's thread and then enqueues the request. On a successful response, the body is streamed
 * into a .tmp file beside the target, the old file is deleted, and the temp file is renamed into
 * place and made read-only. An IOException or a failed request ends in onFailed, and both outcomes
 * are posted to the main looper.
 */
package com.meltavio.sdk.v3.hotfix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meltavio.sdk.library.config.DebugUrl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.IOException;

/**
 * 下载补丁包到HotfixFileConfig的路径，下次启动时由GameApplication加载；回调在主线程
 */
public class HotfixDownloadFile {

    private final Context mContext;
    private final String mUrl;
    private HotfixDownloadFileListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public HotfixDownloadFile(Context context, String url) {
        this.mContext = context;
        this.mUrl = url;
    }

    public HotfixDownloadFile setListener(HotfixDownloadFileListener listener) {
        this.mListener = listener;
        return this;
    }

    public void download() {
        mListener.onPrepare();
        // For example, package com.example.app gives
        // /data/data/com.example.app/files/hand_hotfix.dex.
        final File file = new File(HotfixFileConfig.HAND_FILE_DATA + mContext.getPackageName() + HotfixFileConfig.HAND_FILE_DEX);
        Request request = new Request.Builder().url(DebugUrl.apply(mUrl)).build();
        // A new client serves each download; its callback runs off the main thread, hence the
        // posts through mMainHandler.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body here releases it on every path, including the throws below.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status such as 404 becomes an IOException, so it takes the same
                    // failed() path as write errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("下载失败: " + response.code());
                    }
                    //先写临时文件，完整后再替换
                    File tmp = new File(file.getPath() + ".tmp");
                    file.getParentFile().mkdirs();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(tmp))) {
                        sink.writeAll(body.source());
                    }
                    file.delete();
                    if (!tmp.renameTo(file)) {
                        throw new IOException("保存失败: " + file);
                    }
                    //Android 14起不加载可写的dex
                    file.setReadOnly();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    failed(e);
                }
            }
        });
    }

    private void failed(final Throwable error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onFailed(error);
            }
        });
    }
}
