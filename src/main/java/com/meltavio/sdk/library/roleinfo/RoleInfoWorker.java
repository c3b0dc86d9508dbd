/*
 * Reports a game character's id, name, level and server to a collection endpoint over HTTP. One
 * shared worker comes from getInstance and needs init with a Context before any submit, because
 * submit reads the app id, token and channel id through that Context. Both submitRoleInfo
 * overloads copy their inputs into a RoleInfoBean and pass it to submit, which builds the request
 * parameters and posts them asynchronously. The result is only logged, on the main thread.
 * Exceptions raised while building the request are caught and logged rather than thrown to the
 * caller.
 */
package com.meltavio.sdk.library.roleinfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meltavio.sdk.library.config.BaseUrl;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.asynchttp.RequestParams;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.AppUtil_OuterAccess;
import com.meltavio.sdk.library.utils.LogUtil;

import java.util.HashMap;

public class RoleInfoWorker {
    private static final String TAG = "RoleInfoWorker";
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed worker to another thread.
     */
    private volatile static RoleInfoWorker instance = null;
    /**
     * Stays null until init is called, and every AppUtil lookup in submit reads from it.
     */
    private Context context;

    private RoleInfoWorker() {

    }

    public static RoleInfoWorker getInstance() {
        // The outer check skips locking once the worker exists. The inner check stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (RoleInfoWorker.class) {
                if (instance == null) {
                    instance = new RoleInfoWorker();
                }
            }
        }
        return instance;
    }

    public RoleInfoWorker init(Context context) {
        // A later init call replaces the stored Context. The returned singleton allows chaining,
        // as in getInstance().init(ctx).submit(bean).
        this.context = context;
        return instance;
    }

    /**
     * 上报角色
     * @param roleInfoBean 角色信息bean
     */
    public void submit(RoleInfoBean roleInfoBean) {
        LogUtil.i(TAG,">>>>>>>>>>>>>>");

        try {
            RequestParams params = new RequestParams();
            params.put("appId", AppUtil.getAppid(context));
            params.put("token", AppUtil.getToken(context));
            // Sends "1" when the token is null or empty and "0" otherwise, so the server can tell
            // reports made before login.
            params.put("noLogin", TextUtils.isEmpty(AppUtil.getToken(context)) ? "1" : "0");
            params.put("roleId", roleInfoBean.getRoleId());
            params.put("roleLevel", roleInfoBean.getRoleLevel());
            params.put("roleName", roleInfoBean.getRoleName());
            params.put("realmId", roleInfoBean.getRealmId());
            params.put("realmName", roleInfoBean.getRealmName());
            params.put("ext", AppUtil.getChannelId(context));

            // Binding the Handler to the main Looper makes the result callback run on the main
            // thread, whatever thread called submit.
            AppUtil_OuterAccess.doAppHttpClientPost(BaseUrl.getBASE_URL() + "/api/collect/roleInfo", params, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // A what of 1 counts as success, and any other value is logged as failure.
                    if (msg.what == 1) {
                        LogUtil.i(TAG,"角色上报成功");
                    } else {
                        LogUtil.i(TAG,"角色上报失败");
                    }
                }
            });

        } catch (Exception e) {
            // Problems while building the request land here, such as a NullPointerException from a
            // null roleInfoBean, and are only logged.
            e.printStackTrace();
            LogUtil.i(TAG,e.getMessage());
        }
    }

    /**
     * 上报角色
     * @param roleData HashMap
     */
    public void submitRoleInfo(HashMap roleData) {
        MultiLogUtil.i(TAG, "-------submitRoleInfo---------");
        try {
            RoleInfoBean infoBean = new RoleInfoBean();
            // Values come from the lowercase keys roleid, rolename, rolelevel, zoneid and
            // zonename. Concatenating with "" turns a missing key into the text "null", so a map
            // without zonename reports realmName "null".
            infoBean.setRoleId("" + roleData.get("roleid"));
            infoBean.setRoleName("" + roleData.get("rolename"));

            infoBean.setRoleLevel("" + roleData.get("rolelevel"));
            infoBean.setRealmId("" + roleData.get("zoneid"));
            infoBean.setRealmName("" + roleData.get("zonename"));
            submit(infoBean);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,e.getMessage());
        }
    }

    /**
     * 上报角色
     * @param roleId
     * @param roleName
     * @param vipLevel
     * @param rid
     * @param realmId
     * @param realmName
     */
    public void submitRoleInfo(String roleId, String roleName, long vipLevel, long rid, String realmId, String realmName) {
        MultiLogUtil.i(TAG, "-------submitRoleInfo2---------");
        try {
            RoleInfoBean infoBean = new RoleInfoBean();
            infoBean.setRoleId(roleId);
            infoBean.setRoleName(roleName);

            // The vipLevel number is sent as the role level in decimal text, so 12 becomes "12".
            infoBean.setRoleLevel("" + vipLevel);
            infoBean.setRealmId(realmId);
            infoBean.setRealmName(realmName);
            submit(infoBean);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG,e.getMessage());
        }
    }
}
