/*
 * Checks SMS-code login. A new adult ends with exactly one backend user and a login JSON with a
 * non-empty token and userid. With no device number, the SMS form shows and no one-click dialog
 * appears. A wrong code on that form gives result 5 with no result 4 and no user created, and the
 * page stays open.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meltavio.sdk.v3.login.HandV3LoginActivity;

import org.json.JSONObject;
import org.junit.Test;

public class PhoneLoginTest extends HostTestBase {

    @Test
    public void newPlayerLogsInWithSmsCodeThenPassword() throws Exception {
        logInNewAdult("13800138000");
        // The login JSON is the entry after "result 4", prefixed by "login ".
        String login = results.get(results.indexOf("result 4") + 1);
        JSONObject json = new JSONObject(login.substring("login ".length()));
        assertEquals(backend.getUsers().toString(), 1, backend.getUsers().size());
        assertTrue(json.getString("token").length() > 0);
        assertTrue(json.getString("userid").length() > 0);
    }

    @Test
    public void withoutNumberTheSmsPageShowsAndAWrongCodeFails() {
        HandV3LoginActivity screen = initToLoginScreen();
        assertNull("no one-click page without a number", shownDialog());
        assertEquals(View.VISIBLE, view(screen, "hand_v3_login_phone_btn").getVisibility());
        ((EditText) view(screen, "hand_v3_login_account_et")).setText("13800138000");
        view(screen, "hand_v3_login_get_verification_tv").performClick();
        waitFor("sms code", () -> backend.getSmsCode("13800138000") != null);
        ((EditText) view(screen, "hand_v3_login_password_et")).setText(backend.getSmsCode("13800138000").equals("111111") ? "222222" : "111111");
        ((CheckBox) view(screen, "hand_v3_login_checkbox")).setChecked(true);
        view(screen, "hand_v3_login_phone_btn").performClick();
        waitFor("login failure", () -> results.contains("result 5"));
        assertFalse(results.contains("result 4"));
        assertTrue(backend.getUsers().isEmpty());
        assertFalse("the login page stays for another try", screen.isFinishing());
    }
}
