/*
 * Mutable holder for one role. Every field, including the level, is a String that stays null until
 * its setter runs, and no setter validates or converts its input.
 */
package com.meltavio.sdk.library.roleinfo;

/**
 * 角色信息
 */
public class RoleInfoBean {

    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * realmId and realmName are independent fields; nothing here keeps them consistent with each
     * other.
     */
    private String realmId;
    private String realmName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public String getRealmName() {
        return realmName;
    }

    public void setRealmName(String realmName) {
        this.realmName = realmName;
    }
}
