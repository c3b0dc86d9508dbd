/*
 * Retrofit service with three endpoints relative to the base URL of whatever Retrofit instance
 * creates it. Two are form-encoded POSTs whose map entries become the request body fields and
 * whose results are wrapped in BaseResponse. The third is a GET typed as a plain String. Each call
 * returns an RxJava Observable, so no request is sent until something subscribes.
 */
package com.meltavio.mutisdk.library.api.comm;

import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Observable;

import java.util.Map;

public interface ChannelCommonApi {
    
    @FormUrlEncoded
    @POST("api/check/user")
    Observable<BaseResponse<ResultUcLoginBody>> checkUser(@FieldMap Map<String, String> map);
    
    @FormUrlEncoded
    @POST("api/pay/order")
    Observable<BaseResponse<ResultUcOrderBody>> payOrder(@FieldMap Map<String, String> map);
    

    /**
     * The orderNo argument is sent under the query name changeId.
     */
    @GET("api/change/status")
    Observable<String> getPayChangeStatus(@Query("changeId") String orderNo);

}
