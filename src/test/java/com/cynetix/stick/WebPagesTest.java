/*
 * Checks the two web pages a logged-in player can open from the game: online service and account
 * cancellation. Each test first logs in a new adult player under its own phone number. It then
 * asks SdkHandler for one page and takes the Activity that starts. The tests inspect that
 * Activity's intent action, the URL its WebView last loaded, the WebView's mixed-content setting,
 * and how its file-chooser callbacks are answered. user() treats the backend's first user as the
 * logged-in player.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltavio.mutisdk.library.game.SdkHandler;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.suspension.SupensionConfig;
import com.meltavio.sdk.v3.suspension.SuspensionActivityWeb;
import com.meltavio.sdk.v3.view.ServiceActivityWeb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.SdkBackend;

/** The web pages a logged-in player opens from the game: online service and account cancellation. */
public class WebPagesTest extends HostTestBase {

    @Test
    public void onlineServicePageCarriesTheUserAndTheApp() {
        ServiceActivityWeb page = openOnlineService("13800138050");
        assertEquals(SupensionConfig.ONLINE_SERVICE, page.getIntent().getAction());
        String url = shadowOf((WebView) view(page, "hand_service_wb")).getLastLoadedUrl();
        // The trailing "&" pins the whole id. For example, a user id of 12 would also match inside
        // "userId=123&" without it.
        assertTrue(url, url.contains("type=online&userId=" + user().id + "&"));
        // endsWith requires appId to be the URL's last parameter, and it must equal the host app's
        // id as AppUtil reads it.
        assertTrue(url, url.endsWith("&appId=" + AppUtil.getAppid(game)));
    }

    @Test
    public void accountCancellationPageCarriesTheToken() {
        SuspensionActivityWeb page = openAccountCancellation("13800138051");
        assertEquals(SupensionConfig.ZHUXIAO, page.getIntent().getAction());
        String url = shadowOf((WebView) view(page, "hand_suspension_wb")).getLastLoadedUrl();
        // The page must load the /logout/step path, with the player's token as the last parameter.
        assertTrue(url, url.contains("/logout/step?") && url.endsWith("&token=" + user().token));
    }

    @Test
    public void accountCancellationPageLoadsNoPlainHttpContent() {
        SuspensionActivityWeb page = openAccountCancellation("13800138052");
        WebSettings settings = ((WebView) view(page, "hand_suspension_wb")).getSettings();
        // MIXED_CONTENT_NEVER_ALLOW makes the WebView refuse http sub-resources on a page it loads
        // over https.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
    }

    @Test
    public void onlineServiceImagePickerAlwaysAnswersThePage() {
        ServiceActivityWeb page = openOnlineService("13800138053");
        WebView web = (WebView) view(page, "hand_service_wb");
        // The Robolectric shadow returns the WebChromeClient the page installed, so the test can
        // call its chooser methods as the page's JavaScript would.
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Object> answers = new ArrayList<>();
        // Storage refused: the page hears "nothing picked", and storage is what is asked again.
        chrome.onShowFileChooser(web, answers::add, null);
        page.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a refusal the page must ask again for storage, not for some other permission.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);
        // Storage granted, the gallery left without a pick: "nothing picked" again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chrome.onShowFileChooser(web, answers::add, null);
        page.onActivityResult(101, Activity.RESULT_CANCELED, null);
        // The older chooser call: the picked image reaches its single-Uri callback.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // openFileChooser is the older single-Uri chooser entry point. Its callback receives a Uri
        // rather than a Uri[], and both kinds land in the same list.
        chrome.openFileChooser(answers::add, "image/*", "");
        page.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(picked));
        // Three answers, in order: null after the refusal, null after the cancelled gallery, then
        // the picked Uri. An empty array instead of either null, or a missing answer, fails this
        // check.
        assertEquals(Arrays.asList(null, null, picked), answers);
    }

    private ServiceActivityWeb openOnlineService(String mobile) {
        logInNewAdult(mobile);
        SdkHandler.getInstance().getOnlineService(game);
        return launchStarted(game, ServiceActivityWeb.class);
    }

    private SuspensionActivityWeb openAccountCancellation(String mobile) {
        logInNewAdult(mobile);
        SdkHandler.getInstance().accountShutDown(game);
        return launchStarted(game, SuspensionActivityWeb.class);
    }

    private SdkBackend.User user() {
        return backend.getUsers().get(0);
    }
}
