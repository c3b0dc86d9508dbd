/*
 * Logs in a new adult, switches account, then logs back in through the password tab with the
 * password set at the first login. It checks that the WeChat button stays hidden when the backend
 * disables it. It also checks that the last mobileLogin/login request carries loginType 1, that no
 * second user is created, and that the final result holds that user's token.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meltavio.sdk.v3.login.HandV3LoginActivity;

import org.junit.Test;

import server.SdkBackend;

public class PasswordLoginTest extends HostTestBase {

    @Test
    public void returningPlayerLogsInWithThePasswordSetBefore() {
        backend.wechatButton = false; // the game offers no WeChat login
        logInNewAdult("13800138000"); // password "secret123"
        game.switchAccount();
        waitFor("switch", () -> results.contains("switch"));
        HandV3LoginActivity screen = launchStarted(game, HandV3LoginActivity.class);
        view(screen, "hand_v3_login_rests_tv").performClick(); // not the saved account: the phone form
        assertEquals(View.GONE, view(screen, "hand_v3_login_wechat_btn").getVisibility());
        view(screen, "hand_v3_login_forget_password_tv").performClick(); // the password tab
        ((EditText) view(screen, "hand_v3_login_account_et")).setText("13800138000");
        ((EditText) view(screen, "hand_v3_login_password_et")).setText("secret123");
        ((CheckBox) view(screen, "hand_v3_login_checkbox")).setChecked(true);
        view(screen, "hand_v3_login_phone_pwd_btn").performClick();
        // The first login's result 4 comes before "switch", so contains alone would pass at once.
        // This check needs a result 4 after the switch.
        waitFor("second login result", () -> results.lastIndexOf("result 4") > results.indexOf("switch"));

        SdkBackend.Request last = null;
        // Keeps the last matching request, so an earlier login on the same path is not the one
        // checked.
        for (SdkBackend.Request r : backend.getRequests()) if (r.path.endsWith("mobileLogin/login")) last = r;
        assertEquals("1", last.fields.get("loginType"));
        assertEquals(1, backend.getUsers().size());
        assertTrue(results.get(results.size() - 1).contains(backend.getUsers().get(0).token));
    }
}
