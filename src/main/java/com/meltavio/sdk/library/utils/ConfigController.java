/*
 * Process-wide mutable flags kept as public static ints and one boolean; every one starts at 0 or
 * false, and any code may read or change them at any time.
 */
package com.meltavio.sdk.library.utils;

public class ConfigController {
	public static int GAME_ISONLYSINGLE = 0;
	public static int GAME_ISONLYSINGLE_SIGN = 0;
	//防止重复点击支持多次支付
	public static boolean GAME_ISONLYSINGLE_PAY_CLICK = false;
	public static int PACKAGE_DONOTUPDATE = 0;
	//登录更新失败处理
	public static int LOGIN_FAIL_WHEN_UPDATE = 0;
	//渠道与h盟是否走同包策略
	public static int USE_SINGLE_SDK = 0;
	//支付类型判断
	public static int PAY_PAYTYPE = 0;

}
