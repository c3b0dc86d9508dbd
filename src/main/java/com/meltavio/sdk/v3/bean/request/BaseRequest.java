package com.meltavio.sdk.v3.bean.request;

/**
 * 请求参数的基类，RequestMapUtils把它的子类转成表单字段
 */
public class BaseRequest {
}
