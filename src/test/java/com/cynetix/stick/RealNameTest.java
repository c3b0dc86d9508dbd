package com.cynetix.stick;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltavio.sdk.library.storage.CacheHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

/** The real-name dialog that follows a new player's first login (the real-name path the game's login takes). */
public class RealNameTest extends HostTestBase {

    @Test
    public void wrongIdIsRefusedThenAnAdultIdEndsTheLoginWithTheAge() {
        smsLoginAndSetPassword(initToLoginScreen(), "13800138001", "secret123");
        submitRealName("张三", "110105194912310020"); // check digit should be X
        waitFor("the server's failure message", () -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(results.toString(), results.contains("result 4"));

        CacheHandler.getInstance().setTAAppid("ta-app"); // a game that reports to ThinkingData
        submitRealName("张三", ADULT_ID);
        waitFor("login result", () -> results.contains("result 4"));
        String tracked = ShadowLog.getLogsForTag("ThinkingAnalytics").stream().map(l -> l.msg).reduce("", String::concat);
        assertTrue(tracked, tracked.contains("sdk_real_name") && !tracked.contains(ADULT_ID));
        // The bundle the SDK hands the adapter (ElritraCenterSDK passes only the account on in its JSON).
        String bundle = ShadowLog.getLogsForTag("==============").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("回调CP login onSuccess")).reduce((a, b) -> b).orElse("");
        int age = Period.between(LocalDate.of(1949, 12, 31), LocalDate.now()).getYears();
        assertTrue(bundle, bundle.contains("age=" + age + ","));
    }
}
