/*
 * Checks token login with the saved account. A second login() posts the saved token to
 * api/token/login and succeeds. Once another device's login replaces the user's token on the
 * backend, the same saved token is tried again and fails. The saved row is then deleted and the
 * phone login page shows. The second test replaces the token while the logging-in banner is up, so
 * the query that follows ends the login with result 5.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.elritra.fuses.sdk.ElritraCenterSDK;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.login.HandV3LoginModel;
import com.meltavio.sdk.v3.view.HandV3LoggingInDialog;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class TokenLoginTest extends HostTestBase {

    @Test
    public void savedAccountLogsInWithItsTokenUntilAnotherLoginReplacesIt() throws Exception {
        logInNewAdult("13800138000");
        String savedToken = backend.getUsers().get(0).token;

        ElritraCenterSDK.getInstance().login();
        launchStarted(game, HandV3LoginActivity.class);
        waitFor("logging-in banner", () -> shownDialog() instanceof HandV3LoggingInDialog);
        // lastIndexOf only exceeds indexOf once a second result 4 exists.
        waitFor("second login result", () -> results.lastIndexOf("result 4") > results.indexOf("result 4"));
        assertEquals(Arrays.asList(savedToken), tokenLogins());

        // The same player logs in on another device: the stand-in replaces the saved token.
        logInOnAnotherDevice();
        assertNotEquals(savedToken, backend.getUsers().get(0).token);

        ElritraCenterSDK.getInstance().login();
        HandV3LoginActivity screen = launchStarted(game, HandV3LoginActivity.class);
        waitFor("login page", () -> view(screen, "hand_v3_login_phone_btn") != null);
        // Both token logins sent the first saved token, and the second was made after the
        // backend's token changed.
        assertEquals(Arrays.asList(savedToken, savedToken), tokenLogins());
        assertNull("saved row deleted", new HandV3LoginModel().getLastLoginAccount());
        assertEquals(View.VISIBLE, view(screen, "hand_v3_login_phone_btn").getVisibility());
        // Still two successes, so the rejected token login added none.
        assertEquals(2, results.stream().filter("result 4"::equals).count());
    }

    @Test
    public void aHealthQueryThatFailsAfterTheTokenLoginEndsTheLoginWithAFailure() throws Exception {
        logInNewAdult("13800138000");
        ElritraCenterSDK.getInstance().login();
        launchStarted(game, HandV3LoginActivity.class);
        waitFor("logging-in banner", () -> shownDialog() instanceof HandV3LoggingInDialog);
        logInOnAnotherDevice(); // the health query after the banner finds the token replaced
        waitFor("login failure", () -> results.contains("result 5"));
    }

    private void logInOnAnotherDevice() throws Exception {
        HttpURLConnection other = (HttpURLConnection) new URL(backend.getBaseUrl() + "/api/v1/mobileLogin/login").openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write("mobile=13800138000&code=secret123&loginType=1".getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request and waits for the server's answer. The body
        // is never read.
        other.getResponseCode();
    }

    private List<String> tokenLogins() {
        // Returns the token field of each token-login request, in request order.
        return backend.getRequests().stream().filter(r -> r.path.endsWith("api/token/login")).map(r -> r.fields.get("token")).collect(Collectors.toList());
    }
}
