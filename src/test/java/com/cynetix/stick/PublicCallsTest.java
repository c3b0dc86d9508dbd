/*
 * Checks the publish channel and push key lookups against the manifest's test values. This
 * includes the text returned for a key outside the two push keys and the string "null" returned
 * for an empty key.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;

import com.meltavio.mutisdk.library.game.SdkHandler;

import org.junit.Test;

public class PublicCallsTest extends HostTestBase {

    @Test
    public void channelAndPushKeysComeFromTheManifest() {
        startGame();
        SdkHandler sdk = SdkHandler.getInstance();
        assertEquals("MELTAVIO_LOCAL", sdk.getGamePublishChannel(game));
        assertEquals("jpush_appkey_local", sdk.getJGAppKeyAndScrect(game, "JPUSH_APPKEY"));
        assertEquals("jpush_secret_local", sdk.getJGAppKeyAndScrect(game, "JPUSH_Secret"));
        assertEquals("非指定参数", sdk.getJGAppKeyAndScrect(game, "hand_channelid"));
        assertEquals("null", sdk.getJGAppKeyAndScrect(game, ""));
    }
}
