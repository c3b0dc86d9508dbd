package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;

public class ExitTest extends HostTestBase {

    @Test
    public void cancelKeepsTheGameAndConfirmQuitsAndFinishesIt() {
        initGame();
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
        Dialog confirm = shownDialog();
        results.clear();
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> find(confirm, "hand_v3_exit_confirm_bt").performClick()));
        assertTrue(results.toString(), results.contains("quit"));
        assertTrue(game.isFinishing());
    }
}
