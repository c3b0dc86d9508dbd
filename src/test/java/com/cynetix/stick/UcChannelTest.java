package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meltavio.mutisdk.library.api.sdk.UCsdk;
import com.meltavio.sdk.library.config.DebugUrl;
import com.meltavio.sdk.library.control.LoginBeforePayUtil;
import com.meltavio.sdk.library.utils.AppUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import server.SdkBackend;

public class UcChannelTest extends HostTestBase {

    @Test
    public void ucChannelInitsLogsInAndReportsAnUnpaidOrder() throws Exception {
        AppUtil.setGameUseSdk(RuntimeEnvironment.getApplication(), 2); // what usesdk=2 in multiproperty.properties stores
        startGame();
        find(shownDialog(), "tv_agree").performClick();
        // Init success reaches the host twice, from UC's init event and from api/active (catalogue A §6 S3, left
        // as it is); the example game logs in on each.
        waitFor("two logins", () -> count("login ") == 2);
        assertEquals("result 1", results.get(0));
        assertEquals(2, count("result 1"));
        assertEquals(2, count("result 4"));
        String last = results.get(results.size() - 1);
        JSONObject login = new JSONObject(last.substring("login ".length()));
        SdkBackend.User user = backend.getUsers().stream().filter(u -> u.id.equals(login.optString("userid"))).findFirst().get();
        assertEquals(user.token, login.getString("token"));
        assertEquals("uc_" + user.id, user.name); // made by api/check/user from UC's sid

        game.pay("p1", "60元宝", 6);
        waitFor("UC pay dialog", () -> shownDialog() instanceof AlertDialog);
        SdkBackend.Order order = backend.getOrders().get(0);
        assertEquals(user.id, order.userId);
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("pay result", () -> results.contains("result 11"));
        assertTrue(backend.getRequests().toString().contains("queryOrderChangeStatus {changeOrderId=" + order.changeId + "}"));
        waitFor("order-status thread to end", () -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith(UCsdk.class.getName())));

        // Pay with the login gate closed: the channel logs in first; the paid order is reported as a pay event too.
        LoginBeforePayUtil.setIsFinishLogin(false);
        game.pay("p1", "60元宝", 6);
        waitFor("second UC pay dialog", () -> backend.getOrders().size() == 2 && shownDialog() instanceof AlertDialog);
        backend.getOrders().get(1).paid = true;
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("pay success", () -> results.contains("result 10"));
        assertTrue(ShadowLog.getLogsForTag("AppUserActionMaster").stream().anyMatch(l -> l.msg.equals("setUserAction: 13")));

        // The order-status query gets no answer: the game hears that the pay failed.
        game.pay("p1", "60元宝", 6);
        waitFor("third UC pay dialog", () -> backend.getOrders().size() == 3 && shownDialog() instanceof AlertDialog);
        results.clear();
        DebugUrl.setUrl("http://127.0.0.1:1");
        ((AlertDialog) shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("pay failure", () -> results.contains("result 11"));
    }

    private long count(String prefix) {
        return results.stream().filter(r -> r.startsWith(prefix)).count();
    }
}
