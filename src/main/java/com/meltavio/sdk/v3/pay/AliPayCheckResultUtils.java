/*
 * Turns one payment result map into a single call on HandV3Sdk.sCallback under CALL_PAY_TYPE:
 * success with an empty Bundle, otherwise failure carrying the memo value. A missing resultStatus
 * compares unequal and so counts as failure.
 */
package com.meltavio.sdk.v3.pay;

import android.os.Bundle;

import com.meltavio.sdk.v3.common.HandV3Sdk;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus为9000表示成功，否则以memo作为失败信息
 */
public class AliPayCheckResultUtils {

    public static void checkAliPayResult(Map<String, String> result) {
        if ("9000".equals(result.get("resultStatus"))) {
            HandV3Sdk.sCallback.onSuccess(HandV3Sdk.CALL_PAY_TYPE, new Bundle());
        } else {
            HandV3Sdk.sCallback.onFail(HandV3Sdk.CALL_PAY_TYPE, result.get("memo"));
        }
    }
}
