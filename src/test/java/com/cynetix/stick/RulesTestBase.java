package com.cynetix.stick;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltavio.sdk.v3.common.StartActivity;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.login.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The game as a returning player starts it: privacy agreed before, the phone permission granted. */
public abstract class RulesTestBase extends HostTestBase {

    /** Starts the game; with "isagreement" = "yes" and the permission granted no dialog stands before init. */
    protected void startAgreedGame() {
        RuntimeEnvironment.getApplication().getSharedPreferences("isPrivacy", 0).edit().putString("isagreement", "yes").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        startGame();
    }

    /** Starts the game and waits for init (code 1) and for the login screen that the game's login() opens. */
    protected Intent initAgreedGame() {
        startAgreedGame();
        launchStarted(game, StartActivity.class);
        waitFor("init", () -> results.contains("result 1"));
        return awaitStart(game, HandV3LoginActivity.class);
    }

    /** WeChat's answer to the SDK's auth request reaches WXEntryActivity (the WeChat app is absent). */
    protected static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup();
    }

    /** Waits until {@code from} starts an Activity of the given type and returns its Intent; other starts are passed over. */
    protected static Intent awaitStart(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected long count(String result) {
        return results.stream().filter(result::equals).count();
    }
}
