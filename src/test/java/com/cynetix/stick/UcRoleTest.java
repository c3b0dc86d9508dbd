package com.cynetix.stick;

import static org.junit.Assert.assertTrue;

import com.meltavio.sdk.library.utils.AppUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Slip 5 of issue 9: the UC channel reads the role keys the game's map carries. */
public class UcRoleTest extends RulesTestBase {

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
}
