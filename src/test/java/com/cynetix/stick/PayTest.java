package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.pay.HandV3PayActivity;

import org.junit.Test;

import server.SdkBackend;

public class PayTest extends HostTestBase {

    @Test
    public void payNeedsALoginThenOpensAnOrderAndBackIsUnpaid() {
        HandV3LoginActivity screen = initToLoginScreen();
        game.pay("p6", "60元宝", 6.0);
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
        waitFor("cashier page", () -> String.valueOf(shadowOf(cashier).getLastLoadedUrl()).endsWith("/cashier?changeId=" + order.changeId));
        assertFalse(results.contains("result 11"));
        pay.onBackPressed();
        waitFor("pay result", () -> results.contains("result 11"));
        assertTrue(pay.isFinishing());
    }
}
