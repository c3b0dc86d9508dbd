package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.meltavio.sdk.v3.common.StartActivity;

import org.junit.Test;

import java.security.Permission;

public class ExitTest extends HostTestBase {

    @Test
    public void cancelKeepsTheGameAndConfirmQuitsAndFinishesIt() {
        startGame();
        find(shownDialog(), "tv_agree").performClick();
        idle();
        launchStarted(game, StartActivity.class).onRequestPermissionsResult(100,
                new String[]{android.Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        waitFor("init result", () -> results.contains("result 1"));

        game.quit();
        idle();
        Dialog exit = shownDialog();
        assertNotNull("exit dialog", find(exit, "hand_v3_exit_cancel_bt"));
        results.clear();
        find(exit, "hand_v3_exit_cancel_bt").performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(results.toString(), results.contains("quit"));
        assertFalse(game.isFinishing());

        game.quit();
        idle();
        exit = shownDialog();
        results.clear();
        assertEquals(Integer.valueOf(0), exitStatusOnClick(find(exit, "hand_v3_exit_confirm_bt")));
        assertTrue(results.toString(), results.contains("quit"));
        assertTrue(game.isFinishing());
    }

    /** Clicks the view with System.exit guarded: the status the code asked to exit with, or null. */
    private static Integer exitStatusOnClick(android.view.View view) {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new ExitException(status); }
        });
        try {
            view.performClick();
            return null;
        } catch (ExitException e) {
            return e.status;
        } finally {
            System.setSecurityManager(old);
        }
    }

    private static class ExitException extends SecurityException {
        final int status;
        ExitException(int status) { this.status = status; }
    }
}
