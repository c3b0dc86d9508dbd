/*
 * Takes a new player through SMS login and real-name entry with a minor's ID number, then checks
 * the health dialog that follows. The dialog shows the remaining play time, and the login still
 * ends with result 4. Closing the dialog stops its countdown. showMinorsHealthDialog holds the
 * shared steps, and each step waits for the dialog state it needs before clicking.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltavio.sdk.v3.view.TimeOutHealthDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MinorRealNameTest extends HostTestBase {

    @Test
    public void minorIdShowsTheHealthDialogAndEndsTheLogin() {
        showMinorsHealthDialog("13800138002");
        assertTrue(((TextView) find(shownDialog(), "hand_v3_dialog_remaining_time_tv")).getText().toString().contains("剩余游戏时间"));
        waitFor("login result", () -> results.contains("result 4"));
    }

    @Test
    public void closingTheHealthDialogStopsItsCountdown() {
        // This gives three seconds of play left, so idling the main looper for five seconds below
        // outlasts the countdown. The loop then fails if any shown dialog is a
        // TimeOutHealthDialog.
        backend.minorPlaySeconds = 3;
        showMinorsHealthDialog("13800138003");
        find(shownDialog(), "hand_v3_dialog_real_name_close_iv").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof TimeOutHealthDialog);
        }
    }

    /** A new player logs in, gives a minor's ID and confirms it: the health dialog with the remaining time. */
    private void showMinorsHealthDialog(String mobile) {
        smsLoginAndSetPassword(initToLoginScreen(), mobile, "secret123");
        submitRealName("李四", "110105201501010017");
        // The confirm step for the entered ID comes first, and its submit button must exist before
        // it can be clicked.
        waitFor("reconfirm dialog", () -> shownDialog() != null && find(shownDialog(), "hand_v3_dialog_reconfirm_submit_bt") != null);
        find(shownDialog(), "hand_v3_dialog_reconfirm_submit_bt").performClick();
        waitFor("health dialog", () -> shownDialog() != null && find(shownDialog(), "hand_v3_dialog_remaining_time_tv").getVisibility() == View.VISIBLE);
    }
}
