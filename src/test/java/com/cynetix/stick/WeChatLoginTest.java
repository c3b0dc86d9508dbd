/*
 * Checks how a WeChat authorization answer ends a login started from the host's login screen. A
 * user cancel, or an auth code whose login request gets no server answer, must report failure and
 * finish the entry screen. An auth code that does reach the backend registers a new WeChat player
 * and hands the game that player's id, token and login way. fromWeChat builds the answer as the
 * WeChat app would deliver it. The tests then wait on the recorded results list and read the
 * backend's users to check the outcome.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.elritra.fuses.sdk.ElritraCenterSDK;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class WeChatLoginTest extends HostTestBase {

    @Test
    public void cancelInWeChatFailsThenItsAuthCodeLogsIn() throws Exception {
        initToLoginScreen();
        Activity entry = fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        waitFor("login failure", () -> results.contains("result 5"));
        assertTrue(entry.isFinishing());
        // A cancel must end the attempt on the device alone: no request whose text names wxlogin
        // may reach the backend.
        assertFalse(backend.getRequests().toString().contains("wxlogin"));

        ElritraCenterSDK.getInstance().login(); // the game offers the login again
        // The second attempt needs the login Activity open again before WeChat answers, as in the
        // first attempt.
        launchStarted(game, HandV3LoginActivity.class);
        fromWeChat(BaseResp.ErrCode.ERR_OK, "wx-auth-code-1");
        submitRealName("张三", ADULT_ID); // a new WeChat player
        waitFor("login result", () -> results.contains("result 4"));

        assertEquals("wx-auth-code-1", backend.getUsers().get(0).wxOpenId);
        // The line after "result 4" holds "login " followed by the JSON, for example "login
        // {\"userid\":\"…\",\"token\":\"…\",\"loginWay\":103}". Cutting the prefix's length leaves
        // text that JSONObject can parse.
        JSONObject json = new JSONObject(results.get(results.indexOf("result 4") + 1).substring("login ".length()));
        assertEquals(backend.getUsers().get(0).id, json.getString("userid"));
        assertEquals(backend.getUsers().get(0).token, json.getString("token"));
        assertEquals(103, json.getInt("loginWay"));
        // The game hears of the new account once (AppUserActionMaster's action 11: register).
        assertEquals(1, ShadowLog.getLogsForTag("AppUserActionMaster").stream().filter(l -> l.msg.equals("setUserAction: 11")).count());
    }

    @Test
    public void aWeChatLoginRequestThatFailsClosesTheEntryScreen() throws Exception {
        initToLoginScreen();
        backend.stop(); // the login request gets no answer
        Activity entry = fromWeChat(BaseResp.ErrCode.ERR_OK, "wx-auth-code-1");
        waitFor("login failure", () -> results.contains("result 5"));
        assertTrue(entry.isFinishing());
    }

    /** WeChat's answer as its app delivers it: the SendAuth.Resp bundle sent to <package>.wxapi.WXEntryActivity. */
    private Activity fromWeChat(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        // toBundle writes errCode and code under the keys the WeChat SDK reads back, so the entry
        // Activity receives the same extras a real WeChat reply carries.
        resp.toBundle(bundle);
        String pkg = game.getPackageName();
        Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity").putExtras(bundle);
        // The manifest entry named <package>.wxapi.WXEntryActivity must be an activity-alias. Only
        // an alias sets targetActivity, and a plain activity would leave it null and make
        // Class.forName fail.
        ResolveInfo target = game.getPackageManager().resolveActivity(intent, 0);
        // Robolectric builds Activities from a concrete class, so the alias is swapped for the
        // class it points to while the intent keeps the alias name.
        Class<? extends Activity> type = Class.forName(target.activityInfo.targetActivity).asSubclass(Activity.class);
        // setup() runs the Activity through create, start and resume, so it handles the WeChat
        // extras before the caller checks isFinishing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
