/*
 * Downloads an update file with Retrofit over a one-off OkHttp client and writes it into the app's
 * external "update" directory. It can also merge a downloaded diff patch with the installed APK
 * and start the installer. init must run before download or installApk, because saving and
 * installing use the stored context. download splits the URL into a base URL and a relative path,
 * and DownloadInterceptor wraps the response so the listener sees the body as it streams.
 * byte2File then saves it and reports onFinish or onFail. The subscriber and byte2File run on an
 * RxJava io thread, so listener callbacks arrive off the main thread.
 */
package com.meltavio.sdk.v3.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import android.support.v4.content.FileProvider;

import com.meltavio.sdk.library.config.DebugUrl;
import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.download.interceptor.DownloadInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HandV3DownloadUtils {

    private static final String TAG = "======";
    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static HandV3DownloadUtils mInstance;
    /**
     * Set only by init. byte2File and installApk dereference it, so calling either before init
     * throws.
     */
    private Context mContext;

    public static HandV3DownloadUtils getInstance() {
        if (mInstance == null) {
            synchronized (HandV3DownloadUtils.class) {
                mInstance = new HandV3DownloadUtils();
            }
        }

        return mInstance;
    }

    private HandV3DownloadUtils() {

    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * 下载文件
     *
     * @param url
     * @param listener
     */
    public void download(String url, final UpdateListener listener) {
        // The name is the last path segment with the query dropped. For …/a/app.apk?x=1, splitting
        // at "?" leaves …/a/app.apk, and the last "/" piece is app.apk. A later download with the
        // same name overwrites the earlier file.
        String[] split = url.split("\\?")[0].split("/");
        final String fileName = split[split.length - 1];
        // url must be an absolute http or https URL; otherwise parse returns null and the isHttps
        // call below throws.
        HttpUrl httpUrl = HttpUrl.parse(url);

        String baseUrl = "";
        if (httpUrl.isHttps()) {
            if (httpUrl.port() == 0) {
                baseUrl = "https://" + httpUrl.host() + "/";
            } else {
                baseUrl = "https://" + httpUrl.host() + ":" + httpUrl.port() + "/";
            }

        } else {
            if (httpUrl.port() == 0) {
                baseUrl = "http://" + httpUrl.host() + "/";
            } else {
                baseUrl = "http://" + httpUrl.host() + ":" + httpUrl.port() + "/";
            }
        }

        Log.e(TAG, "download:baseUrl  " + baseUrl);
        // DownloadInterceptor is added as an application interceptor and wraps each response body
        // with the listener. Connect, read and write each time out after 30 seconds.
        OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                .addInterceptor(new DownloadInterceptor(listener))
                .addInterceptor(new HttpLoggingInterceptor())
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(DebugUrl.apply(baseUrl))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        CommonApi commonApi = retrofit.create(CommonApi.class);

        // The encoded path starts with "/", so it resolves from the host root of the base URL. The
        // query is appended only when present, which avoids a trailing "?".
        commonApi.download(httpUrl.encodedPath() + (httpUrl.encodedQuery() == null ? "" : "?" + httpUrl.encodedQuery()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(TAG, "onSubscribe: ");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.e(TAG, "onNext: ");
                        // Writing happens inside onNext, so success is reported by byte2File, not
                        // by onComplete.
                        byte2File(fileName, responseBody, listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Network and HTTP errors reach the listener with a fixed prefix plus the
                        // exception message.
                        listener.onFail("下载失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete: ");
                    }
                });
    }

    /**
     * btye数据保存为文件
     *
     * @param fileName
     * @param responseBody
     * @param listener
     */
    private void byte2File(String fileName, ResponseBody responseBody, UpdateListener listener) {
        // The file goes into the app-specific external "update" directory under the name taken
        // from the URL.
        File file = new File(mContext.getExternalFilesDir("update").getAbsolutePath() + File.separator + fileName);

        BufferedSource bufferedSource = responseBody.source();
        BufferedSink bufferedSink = null;
        try {
            bufferedSink = Okio.buffer(Okio.sink(file));
            // Reads the response source until it is exhausted, so the whole body is consumed
            // through the wrapped body that DownloadInterceptor installed.
            bufferedSink.writeAll(bufferedSource);
            bufferedSink.flush();

            Log.e(TAG, "btye2File: 完成");

            // Reported after flush, so the file is complete on disk, although the sink is closed
            // only afterwards in finally.
            listener.onFinish(file.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.onFail(e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFail(e.getMessage());
        } finally {
            // The sink and body are closed on every path; bufferedSink is still null if opening
            // the file failed.
            Util.closeQuietly(bufferedSink);
            Util.closeQuietly(responseBody);
        }
    }

    /**
     * 合并差分包为apk文件
     *
     * @param filePath
     */
    public void bsDiff(String filePath) {
        // The merged output always uses the same name, update.apk, and replaces any earlier
        // result.
        File newFile = new File(GameApplication.getContext().getExternalFilesDir("update"), "update.apk");
        File patchFile = new File(filePath);
        Log.e(TAG, "bsDiff: " + GameApplication.getContext().getApplicationInfo().sourceDir + ",new：" + newFile.getAbsolutePath() + ",patch:" + patchFile.getAbsolutePath());
        // The installed APK (sourceDir) is the old file. The native patch returns 0 on success;
        // any other code is only logged, and no listener is told.
        int code = patch(GameApplication.getContext().getApplicationInfo().sourceDir, newFile.getAbsolutePath(), patchFile.getAbsolutePath());
        if (code == 0) {
            installApk(newFile.getAbsolutePath());
        } else {
            Log.e(TAG, "bsDiff: 合并失败");
        }
    }

    /**
     * 安装apk
     *
     * @param filePath apk文件路径
     */
    public void installApk(String filePath) {
        Log.e(TAG, "installApk: " + filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        // From Android N, the APK must be passed as a content URI from FileProvider, whose
        // authority here is the package name plus ".fileprovider", with read permission granted.
        // On this branch setFlags sets only the read grant, so mContext must be an Activity
        // context for startActivity to succeed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        mContext.startActivity(intent);
        Log.e(TAG, "installApk: finish");
    }


    /**
     * 调用JNI层bsDiff合并apk
     *
     * @param oldFile
     * @param newFile
     * @param patchFile
     * @return
     */
    public static native int patch(String oldFile, String newFile, String patchFile);

    /**
     * onFinish and onFail are called on RxJava io threads, not the main thread.
     */
    public interface UpdateListener {
        void onProgress(int progress);

        void onFinish(String filePath);

        void onFail(String error);
    }
}
