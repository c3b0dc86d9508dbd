package com.cynetix.stick;

import static org.junit.Assert.assertFalse;

import com.meltavio.mutisdk.library.game.SdkHandler;
import com.meltavio.sdk.library.utils.LogServerUtil;

import org.junit.Test;

/** Slip 4 of issue 9: the server's log switch is the one submit() reads. */
public class LogSwitchTest extends RulesTestBase {

    @Test
    public void theServersLogSwitchDecidesWhetherLogsArePosted() {
        backend.logSwitch = 0;
        initAgreedGame();
        // The switch's answer sends on what start-up logged before it came.
        waitFor("start-up logs sent", () -> logged("GameApplication onCreate"));
        SdkHandler.getInstance().gameLogger("test", "while off");
        backend.logSwitch = 1;
        LogServerUtil.getInstance().logSwitch();
        waitFor("a log posted once the switch is on", () -> {
            SdkHandler.getInstance().gameLogger("test", "while on");
            return logged("while on");
        });
        assertFalse(logged("while off"));
    }

    private boolean logged(String content) {
        return backend.getRequests().stream().anyMatch(r -> r.path.endsWith("/gameLogNew") && content.equals(r.fields.get("content")));
    }
}
