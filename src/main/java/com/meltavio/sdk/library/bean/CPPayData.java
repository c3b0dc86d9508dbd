/*
 * Holds the values for one payment (amount, server, good names, a payment info string, a pay type
 * and a no-login flag) in a single process-wide object reached through getInstance(). Callers fill
 * it with the setters and read it back with the getters. Because there is only one instance, each
 * value stays until it is overwritten, so a later payment sees any field an earlier one set and it
 * did not.
 */
package com.meltavio.sdk.library.bean;

public class CPPayData {

    double money;
    String sid;
    String userPayInfo;
    String goodName;
    String sname;
    int payType;
    int noLogin;


    private CPPayData(String goodName, double money, String sid, String sname, String userPayInfo){
        this.money = money;
        this.sid = sid;
        this.userPayInfo = userPayInfo;
        this.goodName = goodName;
        this.sname = sname;
    }

    private CPPayData(){
    }

    /**
     * Double-checked locking: the unlocked check skips the monitor once the object exists, and the
     * second check inside the lock stops two threads that both saw null from each creating one.
     */
    public static CPPayData getInstance() {
        if (instance == null) {
            synchronized (CPPayData.class) {
                if (instance == null) {
                    instance = new CPPayData();
                }
            }
        }
        return instance;
    }

    /**
     * volatile makes the fully constructed object visible to threads that read it through the
     * unlocked check in getInstance().
     */
    private static volatile CPPayData instance = null;

    public double getMoney() {
        return money;
    }

    public String getUserPayInfo() {
        return userPayInfo;
    }

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUserPayInfo(String userPayInfo) {
        this.userPayInfo = userPayInfo;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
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

    /**
     * payType is left out of the string.
     */
    @Override
    public String toString() {
        return "CPPayData [money=" + money + ", sid=" + sid + ", userPayInfo=" + userPayInfo + ", goodName=" + goodName
                + ", sname=" + sname + ", noLogin=" + noLogin + "]";
    }
}
