/*
 * Wraps a download body so that reading it reports whole-percent progress to the UpdateListener,
 * on the thread doing the read. Content type and length come from the wrapped body. source()
 * builds one counting stream on first use, and each read updates a running total and notifies only
 * when the percentage changes.
 */
package com.meltavio.sdk.v3.download.interceptor;

import com.meltavio.sdk.v3.download.HandV3DownloadUtils;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import java.io.IOException;

/**
 * 包装下载的ResponseBody，读取时按已读字节回调进度（0-100）
 */
public class DownloadResponseBody extends ResponseBody {

    private final ResponseBody mResponseBody;
    private final HandV3DownloadUtils.UpdateListener mListener;
    private BufferedSource mBufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, HandV3DownloadUtils.UpdateListener listener) {
        this.mResponseBody = responseBody;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so a second source() call continues the same count instead of
        // starting a new one.
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(new ForwardingSource(mResponseBody.source()) {
                private long mTotalRead;
                // Starts at -1 so the first read always reports, even when it is 0.
                private int mLastProgress = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    if (read != -1) {
                        mTotalRead += read;
                    }
                    long total = contentLength();
                    // End of stream (-1) forces 100; an unknown or zero length yields 0 rather
                    // than a division by zero. For example, 500 of 2000 bytes gives 500*100/2000 =
                    // 25.
                    int progress = read == -1 ? 100 : total > 0 ? (int) (mTotalRead * 100 / total) : 0;
                    if (progress != mLastProgress) {
                        mLastProgress = progress;
                        mListener.onProgress(progress);
                    }
                    return read;
                }
            });
        }
        return mBufferedSource;
    }
}
