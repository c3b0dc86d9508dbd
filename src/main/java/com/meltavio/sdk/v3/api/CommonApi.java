/*
 * Declares the server endpoints the SDK calls, as a Retrofit service interface whose
 * implementation Retrofit generates at runtime. Nearly every method posts the entries of a string
 * map as form-encoded fields to a path relative to the Retrofit base URL. It returns an Observable
 * of the parsed response envelope, and the generic parameter names the result bean the converter
 * fills from the body. Callers build the map, call the method and subscribe; the interface keeps
 * no state and sets no order between calls. The one GET method streams a file from a full URL
 * instead.
 */
package com.meltavio.sdk.v3.api;

import com.meltavio.sdk.v3.bean.result.ResultActiveBody;
import com.meltavio.sdk.v3.bean.result.ResultBindStatusBody;
import com.meltavio.sdk.v3.bean.result.ResultGetPayParamsBody;
import com.meltavio.sdk.v3.bean.result.ResultInGameBody;
import com.meltavio.sdk.v3.bean.result.ResultIsRealNameBody;
import com.meltavio.sdk.v3.bean.result.ResultNoticeParamsBody;
import com.meltavio.sdk.v3.bean.result.ResultPhoneLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultRemaStatusBody;
import com.meltavio.sdk.v3.bean.result.ResultRemainPlayTimeBody;
import com.meltavio.sdk.v3.bean.result.ResultTokenLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultTouristLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.library.network.beans.BaseLogResponse;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import io.reactivex.Observable;

import java.util.Map;

public interface CommonApi {

    //token登录接口
    @POST("api/token/login")
    @FormUrlEncoded
    Observable<BaseResponse<ResultTokenLoginBody>> tokenLogin(@FieldMap Map<String, String> map);

    //获取公告接口
    @POST("api/Notice/getNotices")
    @FormUrlEncoded
    Observable<BaseResponse<ResultNoticeParamsBody>> getNotices(@FieldMap Map<String, String> map);

    /**
     * Unlike its neighbours, this call is typed with BaseLogResponse rather than BaseResponse, so
     * the reply is parsed into that other envelope with its payload read as a plain string.
     * Likewise rechargeActive further down uses the raw BaseResponse type, so its payload has no
     * declared type.
     */
    @POST("api/userApkVersion")
    @FormUrlEncoded
    Observable<BaseLogResponse<String>> upUserApkVersion(@FieldMap Map<String, String> map);

    //查询用户的绑定状态
    @POST("api/sdk/queryBindStatus")
    @FormUrlEncoded
    Observable<BaseResponse<ResultBindStatusBody>> queryBindStatus(@FieldMap Map<String, String> map);

    //apk是否需要实名认证
    @POST("api/judgeRealNameAuth")
    @FormUrlEncoded
    Observable<BaseResponse<ResultIsRealNameBody>> isJustRealName(@FieldMap Map<String, String> map);

    //手机登录注册接口
    @POST("api/v1/mobileLogin/login")
    @FormUrlEncoded
    Observable<BaseResponse<ResultPhoneLoginBody>> phoneLogin(@FieldMap Map<String, String> map);

    //验证码获取接口
    @POST("api/getMobileCode")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getVerificationCode(@FieldMap Map<String, String> map);

    //绑定手机号接口
    @POST("api/sdk/bindMobile")
    @FormUrlEncoded
    Observable<BaseResponse<String>> bindMobile(@FieldMap Map<String, String> map);

    //游客登录接口
    @POST("api/v2/touristLogin")
    @FormUrlEncoded
    Observable<BaseResponse<ResultTouristLoginBody>> touristLogin(@FieldMap Map<String, String> map);

    //游客实名认证接口
    @POST("api/tourist/realNameAuth")
    @FormUrlEncoded
    Observable<BaseResponse<Object>> touristRealName(@FieldMap Map<String, String> map);

    //重置密码接口
    @POST("api/reSetPassword")
    @FormUrlEncoded
    Observable<BaseResponse<String>> setPassword(@FieldMap Map<String, String> map);

    //设置登录密码接口
    @POST("api/v1/mobileLogin/setPassword")
    @FormUrlEncoded
    Observable<BaseResponse<String>> setLoginPassword(@FieldMap Map<String, String> map);

    //充值活动查询接口
    @POST("api/query/rechargeActive")
    @FormUrlEncoded
    Observable<BaseResponse> rechargeActive(@FieldMap Map<String, String> map);

    //获取支付参数
    @POST("api/getPayParams")
    @FormUrlEncoded
    Observable<BaseResponse<ResultGetPayParamsBody>> getPayParams(@FieldMap Map<String, String> map);

    //微信登录
    @POST("api/wxlogin")
    @FormUrlEncoded
    Observable<BaseResponse<ResultWxLoginBody>> wxLogin(@FieldMap Map<String, String> map);

    //实名认证
    @POST("api/realNameAuth")
    @FormUrlEncoded
    Observable<BaseResponse<ResultRemaStatusBody>> realName(@FieldMap Map<String, String> map);

    //激活
    @POST("api/active")
    @FormUrlEncoded
    Observable<BaseResponse<ResultActiveBody>> active(@FieldMap Map<String, String> map);

    //游戏进入上报接口
    @POST("api/ingame")
    @FormUrlEncoded
    Observable<BaseResponse<ResultInGameBody>> inGame(@FieldMap Map<String, String> map);

    //角色信息上报
    @POST("api/collect/roleInfo")
    @FormUrlEncoded
    Observable<BaseResponse<String>> submitRoleInfo(@FieldMap Map<String, String> map);


    //剩余游戏时间查询
    @POST("api/report/remainPlayTime")
    @FormUrlEncoded
    Observable<BaseResponse<ResultRemainPlayTimeBody>> reportRemainPlayTime(@FieldMap Map<String, String> map);

    //一键登录
    @POST("api/v1/mobileLogin/oneClick/login")
    @FormUrlEncoded
    Observable<BaseResponse<ResultPhoneLoginBody>> phoneAuth(@FieldMap Map<String, String> map);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
