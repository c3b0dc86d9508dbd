/*
 * With the backend enabling the float ball, logs in a new adult and clicks the ball, found among
 * the game window manager's views. It checks that the account web page opens with the username in
 * its URL. The page's 'usercenter' bridge method is then called from a separate thread. That call
 * must report a switch, remove the ball, finish the page and start the login screen.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.suspension.SupensionConfig;
import com.meltavio.sdk.v3.suspension.SuspensionActivityWeb;
import com.meltavio.sdk.v3.suspension.SuspensionView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class FloatBallTest extends HostTestBase {

    @Test
    public void floatBallOpensTheAccountPageWhoseBackToLoginSwitchesTheAccount() throws Exception {
        backend.floatBall = true;
        logInNewAdult("13800138040");
        waitFor("float ball", () -> ball() != null);
        ball().performClick();
        SuspensionActivityWeb page = launchStarted(game, SuspensionActivityWeb.class);
        assertEquals(SupensionConfig.ACCOUNT, page.getIntent().getAction());
        WebView web = (WebView) view(page, "hand_suspension_wb");
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("userName=13800138040&"));

        // The page's script calls the bridge on WebView's JavaBridge thread.
        SuspensionActivityWeb.GiftInterface bridge = (SuspensionActivityWeb.GiftInterface) shadowOf(web).getJavascriptInterface("usercenter");
        // A separate thread plays the JavaBridge thread, so any UI work the bridge does must be
        // posted to the main thread. join only waits for the call itself; waitFor then pumps the
        // looper so the posted work runs.
        Thread js = new Thread(bridge::backToGamaLogin);
        js.start();
        js.join();
        waitFor("switch", () -> results.contains("switch") && ball() == null);
        assertTrue(page.isFinishing());
        launchStarted(game, HandV3LoginActivity.class);
    }

    /**
     * The ball is added directly to the game's window manager rather than to a layout, so it is
     * looked up there. The helper returns null once the ball is gone.
     */
    private View ball() {
        ShadowWindowManagerImpl windows = Shadow.extract(game.getWindowManager());
        return windows.getViews().stream().filter(v -> v instanceof SuspensionView).findFirst().orElse(null);
    }
}
