package com.cynetix.stick;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;

public class InitTest extends HostTestBase {

    @Test
    public void agreeingToPrivacyInitsTheSdkAndOpensLogin() {
        assertNotNull(initToLoginScreen());
        assertTrue(backend.getRequests().toString(), backend.getRequests().toString().contains("/api/active"));
    }

    @Test
    public void cancellingPrivacyAsksToConfirmTheExit() {
        startGame();
        Dialog privacy = shownDialog();
        find(privacy, "tv_cancel").performClick();
        idle();
        Dialog confirm = shownDialog();
        find(confirm, "hand_v3_exit_confirm_bt").performClick();
        idle();
        assertTrue(game.isFinishing());
        assertFalse(privacy.isShowing());
        assertFalse(results.contains("result 1"));
    }
}
