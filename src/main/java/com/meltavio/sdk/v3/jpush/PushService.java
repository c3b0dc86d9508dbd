/*
 * A JPush common service subclass that adds no behavior of its own.
 */
package com.meltavio.sdk.v3.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
