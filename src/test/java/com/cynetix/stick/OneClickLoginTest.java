package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meltavio.sdk.v3.common.StartActivity;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Grants the phone-state permission and gives the shadow telephony service a line number before
 * the game starts. With both in place, login opens the one-click auth page. The test ticks the
 * page's agreement box, taps the one-click button and passes real-name entry. It then checks that
 * the backend got a oneClick/login request and created a user with that number. It also checks
 * that the login JSON names that user's id and token with loginWay 102. withText locates the
 * page's views by their exact text.
 */
public class OneClickLoginTest extends HostTestBase {

    @Test
    public void deviceNumberLogsInWithOneClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13900139000");
        startGame();
        find(shownDialog(), "tv_agree").performClick();
        idle();
        launchStarted(game, StartActivity.class); // the permission was granted before: init goes on at once
        waitFor("init result", () -> results.contains("result 1"));
        launchStarted(game, HandV3LoginActivity.class);
        View page = shownDialog().getWindow().getDecorView(); // the one-click auth page
        ((CheckBox) withText(page, "同意用户协议和隐私政策")).setChecked(true);
        withText(page, "本机号码一键登录").performClick();
        submitRealName("张三", ADULT_ID);
        waitFor("login result", () -> results.contains("result 4"));

        assertTrue(backend.getRequests().toString().contains("oneClick/login"));
        assertEquals("13900139000", backend.getUsers().get(0).mobile);
        // The host records the login JSON as the entry right after "result 4", prefixed by "login
        // ". The substring call strips that prefix before parsing.
        JSONObject json = new JSONObject(results.get(results.indexOf("result 4") + 1).substring("login ".length()));
        assertEquals(backend.getUsers().get(0).id, json.getString("userid"));
        assertEquals(backend.getUsers().get(0).token, json.getString("token"));
        assertEquals(102, json.getInt("loginWay"));
    }

    /**
     * Searches depth-first and checks a view before its children. It returns the first TextView
     * whose text equals text, or null if none matches. For a view that is not a ViewGroup, the
     * loop ends at once.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
