/*
 * Checks that the logging switch the backend reports decides whether gameLogger posts to
 * /gameLogNew. A log made under switch 0 is dropped, and after the switch is re-read as 1 a later
 * log is posted. uploadMode reads the mode from a private field of LogServerUtil by reflection.
 * Each step waits for that field to hold the expected value before it logs, so no log is sent
 * under the wrong mode.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertFalse;

import com.meltavio.mutisdk.library.game.SdkHandler;
import com.meltavio.sdk.library.utils.LogServerUtil;

import org.junit.Test;

import java.lang.reflect.Field;

/** Slip 4 of issue 9: the server's log switch is the one submit() reads. */
public class LogSwitchTest extends RulesTestBase {

    @Test
    public void theServersLogSwitchDecidesWhetherLogsArePosted() {
        backend.logSwitch = 0;
        initAgreedGame();
        waitFor("the server's switch 0 taken", () -> uploadMode() == 0);
        SdkHandler.getInstance().gameLogger("test", "while off");
        backend.logSwitch = 1;
        // Init read switch 0, so the SDK must fetch the switch again before the second log can see
        // the new value of 1.
        LogServerUtil.getInstance().logSwitch();
        waitFor("the server's switch 1 taken", () -> uploadMode() == 1);
        SdkHandler.getInstance().gameLogger("test", "while on");
        waitFor("the log posted", () -> logged("while on"));
        // This is checked only after the later log has arrived, so the test cannot pass just
        // because nothing had been sent yet.
        assertFalse(logged("while off"));
    }

    /** The mode submit() decides on. */
    private static int uploadMode() {
        try {
            Field mode = LogServerUtil.class.getDeclaredField("log_data_upload");
            mode.setAccessible(true);
            return mode.getInt(LogServerUtil.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private boolean logged(String content) {
        return backend.getRequests().stream().anyMatch(r -> r.path.endsWith("/gameLogNew") && content.equals(r.fields.get("content")));
    }
}
