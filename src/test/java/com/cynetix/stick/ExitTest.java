/*
 * Covers the two exit paths. game.quit shows an exit dialog: its cancel keeps the game running,
 * and its confirm reports quit, finishes the activity and asks System.exit for status 0. The
 * private onExitFromGame, reached through reflection, shows a GameExitDialog whose cancel reports
 * only cancelquit.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.elritra.elritra.sdk.view.GameExitDialog;
import com.elritra.fuses.sdk.ElritraCenterSDK;

import org.junit.Test;

import java.lang.reflect.Method;

public class ExitTest extends HostTestBase {

    @Test
    public void cancelKeepsTheGameAndConfirmQuitsAndFinishesIt() {
        initGame();
        game.quit();
        idle();
        assertFalse(results.toString(), results.contains("quit")); // not before the player confirms
        Dialog exit = shownDialog();
        assertNotNull("exit dialog", find(exit, "hand_v3_exit_cancel_bt"));
        // Cleared so the checks after the click see only the callbacks that the click caused.
        results.clear();
        find(exit, "hand_v3_exit_cancel_bt").performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(results.toString(), results.contains("quit"));
        assertFalse(game.isFinishing());

        game.quit();
        idle();
        Dialog confirm = shownDialog();
        results.clear();
        // The click runs inside exitStatusOf, which turns System.exit into a returned status so
        // the test JVM keeps running. 0 is the status the confirm asked for.
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> find(confirm, "hand_v3_exit_confirm_bt").performClick()));
        assertTrue(results.toString(), results.contains("quit"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void inGameExitShowsItsDialogAndCancelReportsIt() throws Exception {
        startGame();
        // The method is private, so reflection opens it and calls it on the singleton instance.
        Method onExitFromGame = ElritraCenterSDK.class.getDeclaredMethod("onExitFromGame");
        onExitFromGame.setAccessible(true);
        onExitFromGame.invoke(ElritraCenterSDK.getInstance());
        idle();
        Dialog exit = shownDialog();
        assertTrue(String.valueOf(exit), exit instanceof GameExitDialog);
        results.clear();
        ((ViewGroup) ((ViewGroup) exit.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick(); // 取消
        assertFalse(exit.isShowing());
        assertEquals("[cancelquit]", results.toString());
    }
}
