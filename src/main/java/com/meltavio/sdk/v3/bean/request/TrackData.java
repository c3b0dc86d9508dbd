/*
 * Device and network details for reporting, collected through setters only. Unlike the request
 * bodies it does not extend BaseRequest, and each field name carries the track_ prefix, so a new
 * field should keep that prefix to match the others.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * 数据上报参数，整体转成JSON放进表单字段track_data
 */
public class TrackData {
    private String track_appid;
    private String track_idfa;
    private String track_imei;
    private String track_androidid;
    private String track_network;
    private String track_op;
    private String track_ryos;

    public void setTrack_appid(String track_appid) {
        this.track_appid = track_appid;
    }

    public void setTrack_idfa(String track_idfa) {
        this.track_idfa = track_idfa;
    }

    public void setTrack_imei(String track_imei) {
        this.track_imei = track_imei;
    }

    public void setTrack_androidid(String track_androidid) {
        this.track_androidid = track_androidid;
    }

    public void setTrack_network(String track_network) {
        this.track_network = track_network;
    }

    public void setTrack_op(String track_op) {
        this.track_op = track_op;
    }

    public void setTrack_ryos(String track_ryos) {
        this.track_ryos = track_ryos;
    }
}
