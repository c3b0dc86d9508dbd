package com.cynetix.stick;

import org.junit.Test;

/**
 * Checks that once init has run, stopping the game activity makes the SDK post a /gameLogNew
 * request whose content is the activity's class name followed by ":onStop".
 */
public class LifecycleTest extends RulesTestBase {

    @Test
    public void gamesOnStopReachesTheSdkAndIsLogged() {
        initAgreedGame();
        gameController.pause().stop();
        waitFor("onStop logged", () -> backend.getRequests().stream().anyMatch(r -> r.path.endsWith("/gameLogNew")
                && (GameActivity.class.getName() + ":onStop").equals(r.fields.get("content"))));
    }
}
