package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.meltavio.sdk.v3.utils.SharedPrefUtils;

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

    @Test
    public void aSavedSettingReadsBackAtOnce() {
        SharedPrefUtils.put(SharedPrefUtils.REMAIN_PLAYER_TIME, 60L);
        SharedPrefUtils.put(SharedPrefUtils.REMAIN_PLAYER_TIME, 59L);
        assertEquals(Long.valueOf(59), SharedPrefUtils.getValue(SharedPrefUtils.REMAIN_PLAYER_TIME, Long.class));
    }
}
