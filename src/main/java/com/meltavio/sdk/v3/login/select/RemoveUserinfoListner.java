/*
 * Callback the recent-account popup calls when a row's delete control is tapped.
 */
package com.meltavio.sdk.v3.login.select;

import java.util.List;

public interface RemoveUserinfoListner {
    //删除第i个账号，由实现方从data中移除并保存
    void removeuserinfosuccess(int i, List<SelectPhone> data);
}
