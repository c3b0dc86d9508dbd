/*
 * Reports SDK lifecycle and account events to the ThinkingAnalytics SDK, using the analytics app
 * id held by CacheHandler. A single lazily created instance captures the application context from
 * Utils when it is built, so Utils.init must have run before getInstance is first called. Each
 * reporting method first checks that the app id is non-empty and does nothing otherwise. It then
 * gets the SDK instance for that id, builds a JSONObject of properties and calls track,
 * setSuperProperties or logout. Exceptions inside these calls are printed and swallowed, so a
 * failed report never reaches the caller.
 */
package com.meltavio.sdk.v3.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.meltavio.sdk.library.storage.CacheHandler;
import com.meltavio.sdk.library.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsUtils {

    /**
     * Evaluated once, when the singleton is constructed; Utils.getContext throws if Utils.init has
     * not been called, so getInstance would fail.
     */
    private Context context = Utils.getContext();

    private static volatile ThinkingAnalyticsUtils mInstance;

    /**
     * Double-checked locking: the volatile field makes an instance written inside the lock visible
     * to threads that skip the lock on the fast path, and the second null check stops two threads
     * that both saw null from each creating one.
     */
    public static ThinkingAnalyticsUtils getInstance(){
        if(mInstance==null){
            synchronized (ThinkingAnalyticsUtils.class) {
                if(mInstance==null){
                    mInstance=new ThinkingAnalyticsUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 自动埋点
     */
    public void AutoCollect(){
        // Registers the device id as a super property, which the SDK adds to later events, then
        // turns on automatic tracking of install, start, end, screen-view and crash events;
        // calling it before the other methods lets their events carry the device id.
        if(!TextUtils.isEmpty(CacheHandler.getInstance().getTAAppid())){
            JSONObject properties = new JSONObject();
            try {
                properties.put("sdk_device_id", RequestMapUtils.verdictDevice());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ThinkingAnalyticsSDK.sharedInstance(context, CacheHandler.getInstance().getTAAppid()).setSuperProperties(properties);
            //开启自动采集
            List<ThinkingAnalyticsSDK.AutoTrackEventType> types = new ArrayList<>();
            types.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);  //APP_INSTALL
            types.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
            types.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
            types.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN);  //配置自动采集类型
            types.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
            ThinkingAnalyticsSDK.sharedInstance(context, CacheHandler.getInstance().getTAAppid()).enableAutoTrack(types);
            // Boolean.parseBoolean yields true only for "true" in any letter case; null, an empty
            // value or other text such as "1" turns SDK logging off.
            ThinkingAnalyticsSDK.enableTrackLog(Boolean.parseBoolean(CacheHandler.getInstance().getTAA_debug_mode()));
        }
    }

    /**
     * 激活上报
     */
    public void sdk_active(String sdk_state){
        if(!TextUtils.isEmpty(CacheHandler.getInstance().getTAAppid())){
            try {
                JSONObject properties = new JSONObject();
                // A null sdk_state does not throw: JSONObject.put with a null value removes the
                // key, so the event is still sent without the state.
                properties.put("sdk_state",sdk_state);
                ThinkingAnalyticsSDK.sharedInstance(context,CacheHandler.getInstance().getTAAppid()).track("sdk_active",properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 进入游戏上报
     */
    public void sdk_ingame(String sdk_state){
        if(!TextUtils.isEmpty(CacheHandler.getInstance().getTAAppid())) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("sdk_state", sdk_state);
                ThinkingAnalyticsSDK.sharedInstance(context, CacheHandler.getInstance().getTAAppid()).track("sdk_ingame", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 登陆
     * sdk_user_id
     */
    public void sdk_login(String loginType, String sdk_state,String sdk_user_id){
        if(!TextUtils.isEmpty(CacheHandler.getInstance().getTAAppid())) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("sdk_login_type", loginType);
                properties.put("sdk_state", sdk_state);
                JSONObject superProperties = new JSONObject();
                // Concatenating with "" turns a null id into the text "null" instead of throwing.
                superProperties.put("sdk_user_id", "" + sdk_user_id);
                // The user id becomes a super property before the state check, so it is attached
                // to later events even when the login failed, or when a null sdk_state makes the
                // equals call below throw.
                ThinkingAnalyticsSDK.sharedInstance(context, CacheHandler.getInstance().getTAAppid()).setSuperProperties(superProperties);
                // Only the exact text "success" reports the real id; any other state reports "0",
                // and a null state throws here, is caught below and the sdk_login event is not
                // sent.
                if (sdk_state.equals("success")) {
                    properties.put("sdk_third_user_id", "" + sdk_user_id);
                } else {
                    properties.put("sdk_third_user_id", "0");
                }
                ThinkingAnalyticsSDK.sharedInstance(context, CacheHandler.getInstance().getTAAppid()).track("sdk_login", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 登出
     */
    public void sdk_login_out(){
        if(!TextUtils.isEmpty(CacheHandler.getInstance().getTAAppid())) {
            try {
                ThinkingAnalyticsSDK.sharedInstance(context, CacheHandler.getInstance().getTAAppid()).logout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 游戏账号验证
     * -----
     * 验证成功时用户id->sdk_user_id
     */
    public void sdk_login_verify(String loginType, String sdk_state,String sdk_user_id){
        if(!TextUtils.isEmpty(CacheHandler.getInstance().getTAAppid())) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("sdk_login_type", loginType);
                properties.put("sdk_state", sdk_state);
                // Same rule as sdk_login: the id is recorded only for "success", otherwise "0";
                // this overload sets no super property.
                if (sdk_state.equals("success")) {
                    properties.put("sdk_user_id", "" + sdk_user_id);
                } else {
                    properties.put("sdk_user_id", "0");
                }
                ThinkingAnalyticsSDK.sharedInstance(context, CacheHandler.getInstance().getTAAppid()).track("sdk_login_verify", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 游戏账号验证
     * -----
     * 验证成功时用户id->sdk_user_id
     */
    public void sdk_login_verify(String loginType, String sdk_state,String sdk_user_id,String appid){
        if(!TextUtils.isEmpty(CacheHandler.getInstance().getTAAppid())) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("sdk_login_type", loginType);
                properties.put("sdk_state", sdk_state);
                JSONObject superProperties = new JSONObject();
                superProperties.put("sdk_user_id", "" + sdk_user_id);
                // Unlike the three-argument overload, this one also stores the id as a super
                // property before any check, so it is kept even if the event below is not sent.
                ThinkingAnalyticsSDK.sharedInstance(context, CacheHandler.getInstance().getTAAppid()).setSuperProperties(superProperties);
                if (sdk_state.equals("success")) {
                    properties.put("sdk_user_id", "" + sdk_user_id);
                } else {
                    properties.put("sdk_user_id", "0");
                }
                // sdk_appid is added only when the caller passes exactly "0", taking the value
                // from AppUtil; any other value adds no sdk_appid field, and a null appid throws,
                // is caught and drops the event.
                if (appid.equals("0")) {
                    properties.put("sdk_appid", AppUtil.getAppid(context));
                }
                ThinkingAnalyticsSDK.sharedInstance(context, CacheHandler.getInstance().getTAAppid()).track("sdk_login_verify", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 实名认证
     * -----
     * sdk_id_number:实名结果，成功"1"，失败"0"（不发身份证号码）
     */
    public void sdk_real_name(String sdk_state,String sdk_real_name_code){
        if(!TextUtils.isEmpty(CacheHandler.getInstance().getTAAppid())) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("sdk_state", sdk_state);
                // The second argument is sent under sdk_id_number; a null value is sent as the
                // text "null" because of the concatenation.
                properties.put("sdk_id_number", "" + sdk_real_name_code);
                ThinkingAnalyticsSDK.sharedInstance(context, CacheHandler.getInstance().getTAAppid()).track("sdk_real_name", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下单订单
     */
    public void sdk_android_recharge_order(String sdk_state,String sdk_change_id,String sdk_user_id,double sdk_money){
        if(!TextUtils.isEmpty(CacheHandler.getInstance().getTAAppid())) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("sdk_state", sdk_state);
                // Concatenation makes a null order id the text "null", while sdk_user_id on the
                // next line is put as is, so a null there removes the key.
                properties.put("sdk_change_id", "" + sdk_change_id);
                properties.put("sdk_user_id", sdk_user_id);
                // Stored as a JSON number rather than text; a NaN or infinite amount makes put
                // throw JSONException, which is caught and drops the event.
                properties.put("sdk_money", sdk_money);
                ThinkingAnalyticsSDK.sharedInstance(context, CacheHandler.getInstance().getTAAppid()).track("sdk_android_recharge_order", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
