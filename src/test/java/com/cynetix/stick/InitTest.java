/*
 * Covers first start. Agreeing to privacy runs init, which calls the backend's active path and
 * leads to the login screen. Cancelling privacy and then confirming the exit finishes the game
 * without any init result. SharedPrefUtils.put must write each value to the "config" preferences
 * in call order. CrashHandler, which init installs as the default handler, must pass a crash on to
 * the handler set before init.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.meltavio.sdk.library.crash.CrashHandler;
import com.meltavio.sdk.v3.utils.SharedPrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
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
    public void savedSettingsAreWrittenInOrderBeforePutReturns() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        List<Long> written = new ArrayList<>();
        // The listener reads the stored value at each change, so the list shows what was written
        // and in what order.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> written.add(p.getLong(key, 0));
        prefs.registerOnSharedPreferenceChangeListener(listener);
        SharedPrefUtils.put(SharedPrefUtils.REMAIN_PLAYER_TIME, 60L);
        SharedPrefUtils.put(SharedPrefUtils.REMAIN_PLAYER_TIME, 59L);
        assertEquals(Arrays.asList(60L, 59L), written);
        // Reads the value back through SharedPrefUtils to show the last put wins.
        assertEquals(Long.valueOf(59), SharedPrefUtils.getValue(SharedPrefUtils.REMAIN_PLAYER_TIME, Long.class));
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Test
    public void aCrashAfterInitGoesOnToTheHandlerBeforeIt() {
        List<Throwable> before = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Set before init so CrashHandler finds it as the previous handler; the list records every
        // crash that reaches it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> before.add(e));
        try {
            initGame();
            assertEquals(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            // After this second init call, the crash must still reach the handler set before the
            // first one.
            CrashHandler.getInstance().init(game);
            RuntimeException crash = new RuntimeException("crash");
            // The handler is called directly on the test thread rather than by throwing, so the
            // JVM's own dispatch and thread death are not involved.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), before);
        } finally {
            // Restores the JVM-wide handler so later tests do not report crashes into this test's
            // list.
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}
