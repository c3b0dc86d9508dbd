/*
 * Collects the server endpoints the SDK calls, mostly paths that are appended to BASE_URL, and
 * keeps the push delay in a private SharedPreferences file. BASE_URL and TOURIST_URL are computed
 * once, when the class is first initialised, from BaseUrl.getBASE_URL() and
 * DebugController.testTouristBingingWechat, so later changes to those inputs do not reach them.
 * getPushDelay() and setPushDelay() share the "push_delay" file and its "delay" key, which stores
 * milliseconds while setPushDelay() takes hours.
 */
package com.meltavio.sdk.library.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltavio.sdk.library.utils.DebugController;

public class AppConfig {

    /**
     * Being static final and set at class load, this ignores any BaseUrl.setBASE_URL() call or
     * USE_SINGLE_SDK change made after AppConfig loads. Because it is set by a method call it is
     * not a compile-time constant, so callers read it at run time.
     */
    public static final String BASE_URL = BaseUrl.getBASE_URL();

    /**
     * The flag picks the v2 tourist-login path when set and the v1 path otherwise.
     */
    public static final String TOURIST_URL = DebugController.testTouristBingingWechat ?
            "/api/v2/touristLogin" : "/api/v1/touristLogin";//游客

    /**
     * Literal String constants like this one are compile-time constants, so classes that use them
     * hold their own copy of the text; changing a path means rebuilding those classes too.
     */
    public static final String LAUNCHLOGIN_URL = "/api/launchlogin";
    public static final String REGISTER_URL = "/api/register";//注册
    public static final String QUICK_REG_URL = "/api/quickreg";//快速注册
    public static final String ACTIVE_URL = "/api/active";//激活
    public static final String WXLOGIN_URL = "/api/wxlogin";//面板微信登录
    public static final String LOGIN_URL = "/api/login";//登录
    public static final String BINGING_WECHAT = "/api/sdk/bindWeChat";//面板微信绑定
    public static final String LOGINFAIL_THIRD_URL = "/api/thirdparty/loginfail";//三方登陸失败推送
    public static final String FORGETPASSWORD_URL = "/account/forgetPassword.action";//忘记密码
    public static final String AGREEMENT_URL = "/help/agreement.action";//服务协议
    public static final String HELP_URL = "/help/help.action";//客服中心
    public static final String REALNAME_URL = "/user/safeCenter_realname.action";//实名认证
    public static final String SAFECENTER_URL = "/user/safeCener.action";//绑定手机
    public static final String SUBMITORDER_URL = "/pay/order_submit.action";//计费
    public static final String PAY_URL = "/pay/pay.action";//计费
    public static final String USERCENTER_URL = "/user/userCenter.action";//用户中心
    public static final String RECOMMEND_URL = "/recommend/recommend.action";//推荐游戏
    public static final String INGAME_URL = "/api/ingame";//赛事页面
    public static final String GIFT_URL = "/gift/gift.action";//礼包页面
    public static final String LOGUPLOAD_URL = "/api/upload/clientlog";//日志上传
    public static final String LOGIN_PHONE_BINDING_GETMOBILECODE = "/api/getMobileCode";//手机绑定时，获取手机验证码
    public static final String LOGIN_PHONE_BINDING_BINDMOBILE = "/api/sdk/bindMobile";//手机号码绑定
    public static final String LOGIN_PHONE_BINDING_QUERYBINDSTATUS = "/api/sdk/queryBindStatus";//手机绑定状态
    public static final String GAMELOG_URL = "/api/gameLog";//游戏日志上传
    public static final String GAMELOGUPLOAD_URL = "/api/gameLogNew";//游戏日志上传
    public static final String GAMEPAYLOG_URL = "/api/payLog";//游戏支付日志上传
    public static final String IDCARD_AUTH_URL = "/api/realNameNew";//游戏实名认证
    public static final String IDCARD_AUTH_JUDGE_URL = "/api/judgeRealNameAuth";//游戏实名认证判断

    public static final String GAMELOGSWITCH_URL = "/api/gameLog/switch";//获取开关信息

    /**
     * Holds a complete address with scheme and host rather than a path.
     */
    public static final String GAMELOGBASE_URL = "http://log.sdk.example/sdk-log";//线上地址

    public static final String CHECKTOKEN_URL = "/api/check/token";//验证accessToken

    public static final String PHONELOGIN_URL = "/api/v1/mobileLogin/login";//手机号登录

    public static final String GETPHONECODE_URL ="/api/v1/mobileLogin/getCode" ;
    public static final String PHONEREG_URL ="/api/v1/mobileLogin/mobileReg" ;
    public static final String PHONEEXIST_URL ="/api/v1/mobileLogin/isExists" ;

    public static final int Theme_NoTitleBar_Fullscreen = android.R.style.Theme_NoTitleBar_Fullscreen;
    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms, which is three hours and fits in an int; getPushDelay()
     * widens it to long as its default.
     */
    public final static int DELAY_MILLIS = 3 * 60 * 60 * 1000;

    public static long getPushDelay(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. A stored "delay" value is returned when present,
        // otherwise DELAY_MILLIS.
        SharedPreferences sharedata = context.getSharedPreferences("push_delay", 0);
        return sharedata.getLong("delay",DELAY_MILLIS);
    }

    public static void setPushDelay(Context context, int time) {
        SharedPreferences sharedata = context.getSharedPreferences("push_delay", 0);
        // A time of 0 leaves any stored delay untouched instead of writing zero.
        if (time != 0) {
            SharedPreferences.Editor mEditor = sharedata.edit();
            // time is in hours and the product is formed in int before widening to long, so it is
            // exact only up to 596 hours (596 × 3,600,000 = 2,145,600,000); for example, 2 hours
            // stores 7,200,000.
            mEditor.putLong("delay", time * 60 * 60 * 1000);
            // commit() writes synchronously on the calling thread, so the value is saved by the
            // time this method returns.
            mEditor.commit();
        }
    }


    public static final String SUBMITROLEINFO_URL = "/api/collect/roleInfo";

    //帐号密码登录
    public static final String ONLINE_LOGIN_ACCOUNTLOGIN = "/api/login/normalLogin";

    //帐号快速注册
    public static final String ONLINE_LOGIN_QUICKREGISTER = "/api/login/quickRegister";

    //帐号注册 -> 微信登录
    public static final String ONLINE_LOGIN_WECHAT_LOGIN = "/api/login/wechatLogin";

    //帐号注册
    public static final String ONLINE_LOGIN_ACCOUNTREGISTER = "/api/login/register";

    //帐号重设密码
    public static final String ONLINE_LOGIN_PASSWORD_RESET = "/api/login/resetPassword";

    //帐号手机号码注册 -> 检测是否已存在
    public static final String ONLINE_LOGIN_PHONENUMBER_EXISTS = "/api/login/existsByPhoneNumber";

    //帐号手机号码注册 -> 获取验证码
    public static final String ONLINE_LOGIN_PHONENUMBER_GETCODE = "/api/login/getVerificationCode";

    //玩家点击验证码登录
    public static final String ONLINE_LOGIN_PHONENUMBER_LOGIN = "/api/login/phoneLogin";

    //帐号手机号注册
    public static final String ONLINE_LOGIN_PHONENUMBER_REGISTER = "/api/login/phoneRegister";

    //自动登录
    public static final String ONLINE_LOGIN_AUTO = "/api/login/auto";

    //实名认证
    public static final String ONLINE_REALNAME_AUTH = "/api/login/realNameAuth";

    //绑定手机号
    public static final String ONLINE_BINDING_PHONE = "/api/login/bindPhone";

    //计费
    public static final String ONLINE_PAY_CREATE = "/api/order/create";

    //计费参数
    public static final String PAY_PARAM_URL = "/api/getPayParams";

    //网页计费
    public static final String ONLINE_PAY_WEB = "/web/pay";

    //用户中心
    public static final String ONLINE_PAGE_USERCENTER = "/web/userCenter";

    //获取激活信息
    public static final String ONLINE_ACTIVE_DEVICE = "/api/device";
}
