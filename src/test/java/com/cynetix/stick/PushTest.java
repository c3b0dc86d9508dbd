/*
 * Checks that push stays silent until its app key is set. After the first start, setAlias logs
 * nothing under the JPush tag. After the key is stored, a second start logs init with the package
 * name, debug mode and the alias, in that order. jPush collects the messages logged under that
 * tag.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltavio.mutisdk.library.game.SdkHandler;
import com.meltavio.sdk.library.utils.AppUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class PushTest extends RulesTestBase {

    @Test
    public void pushStartsAndTakesTheAliasOnlyWhenConfigured() {
        startAgreedGame();
        SdkHandler.getInstance().setAlias(game, 1, "player1");
        assertTrue(jPush().isEmpty());

        AppUtil.setJPUSH_Appkey(RuntimeEnvironment.getApplication(), "1"); // what isjpush=1 in multiproperty.properties stores
        startAgreedGame();
        SdkHandler.getInstance().setAlias(game, 2, "player2");
        assertEquals(Arrays.asList("init " + game.getPackageName(), "debug true", "alias 2 player2"), jPush());
    }

    private static List<String> jPush() {
        return ShadowLog.getLogsForTag("JPush").stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
