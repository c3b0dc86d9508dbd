/*
 * Covers three payment paths. A pay call before login is answered with result 2. After login, a
 * pay opens HandV3PayActivity and creates one backend order, whose cashier page the WebView loads;
 * going back then gives result 11. A prepay request's parameters name the sid. A purchase action
 * under a German locale is logged to BaiduAction in cents. The locale and the Baidu app id are
 * restored in finally so later tests start from the defaults.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.meltavio.sdk.library.asynchttp.RequestParams;
import com.meltavio.sdk.library.common.SdkRequest_prepay;
import com.meltavio.sdk.library.data.event.AppUserActionMaster;
import com.meltavio.sdk.library.storage.CacheHandler;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.pay.HandV3PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Locale;

import server.SdkBackend;

public class PayTest extends HostTestBase {

    @Test
    public void payNeedsALoginThenOpensAnOrderAndBackIsUnpaid() {
        HandV3LoginActivity screen = initToLoginScreen();
        game.pay("p6", "60元宝", 6.0);
        // Only the last entry is checked. Here it is the answer to a pay made before any login.
        assertEquals("result 2", results.get(results.size() - 1));
        smsLoginAndSetPassword(screen, "13800138010", "secret123");
        submitRealName("张三", ADULT_ID);
        waitFor("login result", () -> results.contains("result 4"));

        game.pay("p6", "60元宝", 6.0);
        idle();
        HandV3PayActivity pay = launchStarted(game, HandV3PayActivity.class);
        waitFor("order", () -> backend.getOrders().size() == 1);
        SdkBackend.Order order = backend.getOrders().get(0);
        assertEquals("6.00 60元宝", order.money + " " + order.proName);
        assertTrue(order.object.startsWith("cp"));
        WebView cashier = (WebView) view(pay, "hand_v3_pay_wv");
        // The loaded URL must end with this order's changeId, which ties the cashier page to the
        // order the backend created.
        waitFor("cashier page", () -> String.valueOf(shadowOf(cashier).getLastLoadedUrl()).endsWith("/cashier?changeId=" + order.changeId));
        // There is no unpaid result before back is pressed, so the result 11 awaited below comes
        // from onBackPressed.
        assertFalse(results.contains("result 11"));
        pay.onBackPressed();
        waitFor("pay result", () -> results.contains("result 11"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPrepayRequestNamesItsServer() throws Exception {
        RequestParams params = SdkRequest_prepay.getInstance().getRequestParams(startGame(), "u1", "g1", 6.0, "cp1",
                "http://game.example/notify", "s1", 0, 0, null, "PayTest");
        // On failure, the message shows the whole parameter string. The ampersands on both sides
        // require sid to be a complete field with the value s1.
        assertTrue(params.toString(), params.toString().contains("&sid=s1&"));
    }

    @Test
    public void aPurchaseReachesBaiduInCentsWhereTheLocaleWritesADecimalComma() {
        startGame();
        HashMap<String, String> purchase = new HashMap<>();
        purchase.put("content_num", "1");
        purchase.put("pay_amount", "6.99");
        Locale locale = Locale.getDefault();
        // Under this locale 6.99 is written as 6,99. The expected purchase_money of 699 is 6.99
        // times 100.
        Locale.setDefault(Locale.GERMANY);
        // Sets a Baidu app id only for the duration of the call; it is cleared again in finally.
        CacheHandler.getInstance().setBaiduAppId("1001");
        try {
            // Action 13 with this map is the one expected in the log as logAction PURCHASE.
            AppUserActionMaster.getInstance().setUserAction(13, purchase);
        } finally {
            Locale.setDefault(locale);
            CacheHandler.getInstance().setBaiduAppId(null);
        }
        assertTrue(ShadowLog.getLogsForTag("BaiduAction").stream().anyMatch(
                l -> l.msg.startsWith("logAction PURCHASE") && l.msg.contains("\"purchase_money\":699")));
    }
}
