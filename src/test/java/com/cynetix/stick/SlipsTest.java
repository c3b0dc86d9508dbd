package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltavio.mutisdk.library.game.SdkHandler;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.LogServerUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** Slips 4 to 6 of issue 9 (slips 1 to 3: GatesTest and AccountStoreTest). */
public class SlipsTest extends RulesTestBase {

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

    @Test
    public void theUcChannelGetsTheRoleTheGameReports() {
        AppUtil.setGameUseSdk(RuntimeEnvironment.getApplication(), 2);
        startAgreedGame(); // the UC stand-in's init event comes while the game starts
        game.submitRole(3, "r1", "hero", "5");
        // The UC stand-in logs what submitRoleData got.
        String submitted = ShadowLog.getLogsForTag("UCGameSdk").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("submitRoleData")).findFirst().orElse("nothing submitted");
        for (String entry : new String[]{"roleId=r1,", "roleName=hero,", "roleLevel=5,", "zoneId=1,", "zoneName=S1"}) {
            assertTrue(submitted, submitted.contains(entry));
        }
    }

    @Test
    public void theRoleReportKeepsTheGamesRole() {
        initAgreedGame();
        game.submitRole(3, "r1", "hero", "5");
        // RoleInfoWorker's report (the form post, with `ext`) follows the channel's with the same map.
        waitFor("RoleInfoWorker's report", () -> backend.getRoles().stream().anyMatch(r -> r.containsKey("ext")));
        Map<String, String> role = backend.getRoles().stream().filter(r -> r.containsKey("ext")).findFirst().get();
        assertEquals("r1 hero 5 1", role.get("roleId") + " " + role.get("roleName") + " " + role.get("roleLevel") + " " + role.get("realmId"));
    }

    private boolean logged(String content) {
        return backend.getRequests().stream().anyMatch(r -> r.path.endsWith("/gameLogNew") && content.equals(r.fields.get("content")));
    }
}
