/*
 * Serializable so it can travel as an Intent extra; the receiving screen gets a deserialized copy,
 * not this instance. Getters and setters are uneven: goodId and sname can be set but not read back
 * through this class.
 */
package com.meltavio.sdk.v3.bean.pay;

import java.io.Serializable;

/**
 * 支付信息，通过Intent传给支付界面
 */
public class HandPayInfo implements Serializable {
    private String goodId;
    private String goodName;
    private double money;
    private String object;
    private String serverId;
    private String sname;
    /**
     * payType and noLogin stay 0 if their setters are never called.
     */
    private int payType;
    private int noLogin;

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getNoLogin() {
        return noLogin;
    }

    public void setNoLogin(int noLogin) {
        this.noLogin = noLogin;
    }
}
