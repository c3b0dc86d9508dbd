/*
 * Drives real SDK service calls through the path the SDK itself uses and checks what the observer
 * receives. That path is a Retrofit service, then compose with applySchedulers, then a
 * BaseObserver, all aimed at the local backend. The helper outcome pumps the main looper until
 * onSuccess or onFailure fills a one-slot array, then casts that value to whatever the caller
 * assigns it to. Each assertion therefore reads either the decoded response or the Throwable. The
 * first test covers server answers, where an error code arrives as a ServerException carrying the
 * server's code and message. The second covers HTTP and connection failures.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;

import com.meltavio.sdk.library.config.DebugUrl;
import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.bean.result.ResultInGameBody;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.CommonNetworkLogApi;
import com.meltavio.sdk.v3.library.network.base.NetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseLogResponse;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.errorhandler.ExceptionHandle.ServerException;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;

import org.junit.Test;

import java.util.Collections;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Requests as the SDK makes them (Retrofit service + applySchedulers + BaseObserver) to the backend stand-in. */
public class ConverterTest extends HostTestBase {

    /** Paths the SDK's services lack: the log switch (a `code` envelope that is not 1) and an unknown one. */
    interface Paths {
        /**
         * Declared here so the log switch is decoded by CommonNetworkLogApi's envelope. The
         * backend answers it with code 0, which the test expects to arrive as a failure.
         */
        @POST("api/gameLog/switch") @FormUrlEncoded
        Observable<BaseLogResponse<Object>> logSwitch(@Field("appId") String appId);

        /**
         * The backend has no route for this path, so the call ends in an HTTP 404 instead of an
         * envelope.
         */
        @POST("api/no/such/path") @FormUrlEncoded
        Observable<BaseResponse<Object>> missing(@Field("appId") String appId);
    }

    @Test
    public void successCodesGiveTheDataAndOtherCodesTheServersError() {
        // An empty form map is enough: the in-game answer still decodes into ResultInGameBody, and
        // success hands over the whole BaseResponse.
        BaseResponse<?> inGame = outcome(CommonNetworkApi.getService(CommonApi.class).inGame(Collections.emptyMap()), CommonNetworkApi.getInstance());
        assertEquals("1", ((ResultInGameBody) inGame.data).getSfw());
        // An unknown token makes the backend reply with code 215. Because outcome's cast is
        // unchecked, the same helper returns the ServerException here.
        ServerException expired = outcome(CommonNetworkApi.getService(CommonApi.class).tokenLogin(Collections.singletonMap("token", "unknown")),
                CommonNetworkApi.getInstance());
        assertEquals(215, expired.code);
        assertEquals("登录信息已过期，请重新登录", expired.getMessage());
        // The log services read `code`.
        BaseLogResponse<?> version = outcome(CommonNetworkLogApi.getService(CommonApi.class).upUserApkVersion(Collections.emptyMap()),
                CommonNetworkLogApi.getInstance());
        assertEquals(1, version.code);
        ServerException off = outcome(CommonNetworkLogApi.getService(Paths.class).logSwitch("1001"), CommonNetworkLogApi.getInstance());
        assertEquals(0, off.code);
    }

    @Test
    public void otherErrorsReachTheObserverWithAReadableMessage() {
        Throwable notFound = outcome(CommonNetworkApi.getService(Paths.class).missing("1001"), CommonNetworkApi.getInstance());
        assertEquals("网络错误(404)", notFound.getMessage());
        // Port 1 on loopback refuses the connection, so the next call fails before any HTTP status
        // exists. Later tests are unaffected because the @Before of each test sets the URL again.
        DebugUrl.setUrl("http://127.0.0.1:1");
        Throwable refused = outcome(CommonNetworkApi.getService(CommonApi.class).inGame(Collections.emptyMap()), CommonNetworkApi.getInstance());
        assertEquals("网络连接失败，请检查网络", refused.getMessage());
    }

    /** What the observer got: the value, or the error. */
    @SuppressWarnings("unchecked")
    private static <T, R> R outcome(Observable<T> call, NetworkApi api) {
        // A one-element array lets the anonymous observer write into a variable the lambda
        // captured. waitFor takes any non-null slot as the answer.
        Object[] out = new Object[1];
        // The observer is handed to applySchedulers as the SDK hands it. The composed Observable
        // is not kept.
        call.compose(api.applySchedulers(new BaseObserver<T>() {
            @Override public void onSuccess(T t) { out[0] = t; }
            @Override public void onFailure(Throwable e) { out[0] = e; }
        }));
        // Responses come back on other threads, so the main looper is pumped until a callback has
        // filled the slot, for at most 30 seconds.
        waitFor("answer", () -> out[0] != null);
        return (R) out[0];
    }
}
