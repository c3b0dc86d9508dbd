package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.meltavio.sdk.library.crash.CrashHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
    public void aCrashAfterInitGoesOnToTheHandlerBeforeIt() {
        List<Throwable> before = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> before.add(e));
        try {
            initGame();
            assertEquals(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            CrashHandler.getInstance().init(game);
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), before);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}
