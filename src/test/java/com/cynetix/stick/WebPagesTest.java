package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.meltavio.mutisdk.library.game.SdkHandler;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.suspension.SupensionConfig;
import com.meltavio.sdk.v3.suspension.SuspensionActivityWeb;
import com.meltavio.sdk.v3.view.ServiceActivityWeb;

import org.junit.Test;

import server.SdkBackend;

/** The web pages a logged-in player opens from the game: online service and account cancellation. */
public class WebPagesTest extends HostTestBase {

    @Test
    public void onlineServicePageCarriesTheUserAndTheApp() {
        logInNewAdult("13800138050");
        SdkHandler.getInstance().getOnlineService(game);
        ServiceActivityWeb page = launchStarted(game, ServiceActivityWeb.class);
        assertEquals(SupensionConfig.ONLINE_SERVICE, page.getIntent().getAction());
        String url = shadowOf((WebView) view(page, "hand_service_wb")).getLastLoadedUrl();
        assertTrue(url, url.contains("type=online&userId=" + user().id + "&"));
        assertTrue(url, url.endsWith("&appId=" + AppUtil.getAppid(game)));
    }

    @Test
    public void accountCancellationPageCarriesTheToken() {
        logInNewAdult("13800138051");
        SdkHandler.getInstance().accountShutDown(game);
        SuspensionActivityWeb page = launchStarted(game, SuspensionActivityWeb.class);
        assertEquals(SupensionConfig.ZHUXIAO, page.getIntent().getAction());
        String url = shadowOf((WebView) view(page, "hand_suspension_wb")).getLastLoadedUrl();
        assertTrue(url, url.contains("/logout/step?") && url.endsWith("&token=" + user().token));
    }

    private SdkBackend.User user() {
        return backend.getUsers().get(0);
    }
}
