// Stand-in of the fusion framework's role-data report (dataType 2 create role, 3 enter server, 4 level up).
package com.elritra.elritra.sdk.bean;

public class UserExtraBean {
    private int dataType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;
    private String gameName;
    private String mroleCTime;
    private String roleGameName;
    private String roleVIP;
    private String moneyNum;
    private String others;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getServerID() { return serverID; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getGameName() { return gameName; }
    public void setGameName(String gameName) { this.gameName = gameName; }
    public String getMroleCTime() { return mroleCTime; }
    public void setMroleCTime(String mroleCTime) { this.mroleCTime = mroleCTime; }
    public String getRoleGameName() { return roleGameName; }
    public void setRoleGameName(String roleGameName) { this.roleGameName = roleGameName; }
    public String getRoleVIP() { return roleVIP; }
    public void setRoleVIP(String roleVIP) { this.roleVIP = roleVIP; }
    public String getMoneyNum() { return moneyNum; }
    public void setMoneyNum(String moneyNum) { this.moneyNum = moneyNum; }
    public String getOthers() { return others; }
    public void setOthers(String others) { this.others = others; }
}
