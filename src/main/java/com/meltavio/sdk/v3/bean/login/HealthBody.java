/*
 * Public mutable fields with no constructor logic; the numbers read 0 until they are assigned.
 */
package com.meltavio.sdk.v3.bean.login;

/**
 * 防沉迷查询结果：剩余时间(秒)、实名状态、性别、年龄
 */
public class HealthBody {
    public long second;
    public int status;
    public int gender;
    public int age;
}
