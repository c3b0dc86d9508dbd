package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;

import org.junit.Test;

public class SwitchAccountTest extends HostTestBase {

    @Test
    public void switchClearsTheSessionAndShowsTheLoginScreenAgain() {
        logInNewAdult("13800138030");
        game.switchAccount();
        waitFor("switch", () -> results.contains("switch"));
        assertEquals("", AppUtil.getToken(game));
        // The saved session is gone too: the login page waits for the player, no automatic token login.
        HandV3LoginActivity screen = launchStarted(game, HandV3LoginActivity.class);
        assertTrue(view(screen, "hand_v3_login_phone_btn").isShown());
    }
}
