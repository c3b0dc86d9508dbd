/*
 * Holds the base page address and the action and page-name strings that SuspensionActivityWeb
 * matches and appends to it, plus a shared click throttle.
 */
package com.meltavio.sdk.v3.suspension;

public class SupensionConfig {
    public static String FLOATURL = "https://sdkweb.example/cashier-3/";
    public static String ACCOUNT = "account";
    public static String FULI = "fuli";
    public static String KEFU = "kefu";
    public static String ZHUXIAO = "zhuxiao";
    public static String WELFARE = "welfare";
    public static String SERVICE = "service";
    public static String ACCOUNTSHOWDOWN = "logout";
    public static String USERINFO = "userinfo";
    public static String ONLINE_SERVICE = "online_service";
    public static int IS_REGISTER;
    private static final int MIN_CLICK_DELAY_TIME= 1000;
    private static long lastClickTime=0;
    /**
     * lastClickTime is updated even when a click is rejected, so a burst keeps being refused.
     * After a long pause, clicks at 0, 600 and 1500 ms return true, false, false, since each gap
     * is under 1000 ms.
     */
    public static boolean isClickAllowed(){
        boolean result=true;
        long currentTime=System.currentTimeMillis();
        if((currentTime-lastClickTime)<MIN_CLICK_DELAY_TIME){
            result=false;
        }
        lastClickTime=currentTime;

        return result;
    }
}
