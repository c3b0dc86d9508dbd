/*
 * Tests the gates ElritraCenterSDK and SdkHandler place before login and pay, using the
 * privacy-agreed starts inherited from RulesTestBase. A login asked for before init is held until
 * init's result 1. A failed login makes the next login skip the backend's active request. A failed
 * channel account switch leaves the player able to pay. A pay without login goes straight to the
 * pay screen or to login first, depending on a saved setting.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.fuses.sdk.ElritraCenterSDK;
import com.meltavio.mutisdk.library.api.MultiSdkInterface;
import com.meltavio.mutisdk.library.api.MultiSdkInterfaceImpl;
import com.meltavio.mutisdk.library.game.SdkHandler;
import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.common.StartActivity;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.pay.HandV3PayActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;

import java.lang.reflect.Proxy;

/** The state gates of ElritraCenterSDK, the privacy "yes" gate and the login-before-pay rule. */
public class GatesTest extends RulesTestBase {

    @Test
    public void agreedPrivacySkipsTheDialogAndALoginBeforeInitRunsInitThenLogsIn() {
        startAgreedGame();
        assertNull("privacy dialog", shownDialog());
        // The game does not log in on code 1 here: the login below must be the one kept for after init.
        ElritraZzSDK.getInstance().setResultListener(new ElritraZzSDK.ResultListener() {
            @Override public void onResult(int code, String msg) { results.add("result " + code); }
            @Override public void onLoginResult(String json) { results.add("login " + json); }
            @Override public void onSwitchAccount() { results.add("switch"); }
            @Override public void onAffirmQuit() { results.add("quit"); }
            @Override public void onCancelQuit() { results.add("cancelquit"); }
        });
        // Called before StartActivity has run, so init is not finished; the login is held and runs
        // after result 1.
        ElritraCenterSDK.getInstance().login();
        launchStarted(game, StartActivity.class);
        awaitStart(game, HandV3LoginActivity.class);
        // The login is under way, not done: paying is refused.
        game.pay("p1", "gem", 6);
        // The expected order is result 1 from init, then result 2 as the pay's refusal, with no
        // login result in between.
        assertEquals("[result 1, result 2]", results.toString());
    }

    @Test
    public void afterAFailedLoginTheNextLoginGoesStraightToTheChannel() {
        initAgreedGame();
        // A cancelled WeChat authorization fails the login with result 5.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        waitFor("login failure", () -> results.contains("result 5"));
        // Counts the active calls so far. After the second login reaches the login screen, the
        // count must be unchanged.
        long actives = backend.getRequests().stream().filter(r -> r.path.endsWith("/active")).count();
        ElritraCenterSDK.getInstance().login();
        awaitStart(game, HandV3LoginActivity.class);
        assertEquals(actives, backend.getRequests().stream().filter(r -> r.path.endsWith("/active")).count());
    }

    @Test
    public void aFailedSwitchKeepsThePlayerLoggedIn() {
        startAgreedGame();
        // A channel whose account switch fails, set before init picks the channel up.
        MultiSdkInterface channel = MultiSdkInterfaceImpl.getInstance().getMultiSdkInterface();
        // A dynamic proxy wraps the real channel: every method except changeAccount goes to the
        // original. changeAccount instead reports failure through its second argument, the
        // callback, and never reaches the channel.
        MultiSdkInterfaceImpl.getInstance().setMultiSdkInterface((MultiSdkInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MultiSdkInterface.class}, (p, m, a) -> {
                    if (!m.getName().equals("changeAccount")) return m.invoke(channel, a);
                    ((SdkResultCallBack) a[1]).onFailture(0, "switch failed");
                    return null;
                }));
        launchStarted(game, StartActivity.class);
        AppUtil.setIsGameRealname(game, 1);
        waitFor("init", () -> results.contains("result 1"));
        awaitStart(game, HandV3LoginActivity.class);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        waitFor("login", () -> results.contains("result 4"));
        game.switchAccount();
        // Had the failed switch logged the player out, this pay would be refused or sent to login
        // instead of opening the pay screen.
        game.pay("p1", "gem", 6);
        awaitStart(game, HandV3PayActivity.class);
        assertFalse(results.toString(), results.contains("switch") || results.contains("result 2"));
    }

    @Test
    public void payBeforeLoginLogsInFirstUnlessTheConfigSaysOtherwise() {
        initAgreedGame();
        SdkResultCallBack ignored = new SdkResultCallBack() {
            @Override public void onSuccess(Bundle b) { }
            @Override public void onFailture(int code, String msg) { }
        };
        // A value of 1 lets pay proceed without a login, so the pay screen opens directly.
        AppUtil.setIsNotLoginToPay(game, 1);
        SdkHandler.getInstance().gamePay(game, "p1", "gem", 6, "cp1", "1", "S1", 0, 0, ignored);
        awaitStart(game, HandV3PayActivity.class);
        // Stored as SdkDataConfig stores isnotlogin=0 then isrealname=1 (issue 9, slip 1: they had one key).
        AppUtil.setIsNotLoginToPay(game, 0);
        AppUtil.setIsGameRealname(game, 1);
        SdkHandler.getInstance().gamePay(game, "p1", "gem", 6, "cp2", "1", "S1", 0, 0, ignored);
        // With isnotlogin 0 and isrealname 1, the pay first opens login. After the WeChat login
        // succeeds, the held pay goes on to the pay screen.
        awaitStart(game, HandV3LoginActivity.class);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        awaitStart(game, HandV3PayActivity.class);
    }
}
