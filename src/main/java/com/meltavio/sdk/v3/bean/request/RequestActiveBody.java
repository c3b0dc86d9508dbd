/*
 * Holds the fields of one activation request as Strings. Every field is private with a setter and
 * no getter, so nothing in this class reads the values back. Anything that turns the body into
 * form fields has to read the fields directly. Fields that are never set stay null.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/active 的请求参数，字段名即表单字段名
 */
public class RequestActiveBody extends BaseRequest {
    private String deviceId;
    private String version;
    private String appid;
    private String channelId;
    private String brand;
    private String model;
    private String os;
    private String wpi;
    private String hpi;
    private String imei;
    private String imsi;
    private String sysversion;
    /**
     * time is a String, so whoever sets it chooses its format and unit.
     */
    private String time;
    private String androidId;
    private String oaid;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setWpi(String wpi) {
        this.wpi = wpi;
    }

    public void setHpi(String hpi) {
        this.hpi = hpi;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setSysversion(String sysversion) {
        this.sysversion = sysversion;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
