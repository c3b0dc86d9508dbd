/*
 * Checks, under Robolectric, what logins leave in the recent-account list saved through
 * SharedPrefUtils and in the account table. Tests drive the login activity or the shared helpers,
 * then read the saved list through savedNames or query rows through AccountDbUtils.
 * logInWithWeChat counts "result 4" entries in the results log to know a login has completed.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.db.AccountCursorWrapper;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.login.select.SelectPhone;
import com.meltavio.sdk.v3.utils.SharedPrefUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** What a login leaves on the device: the recent-account list and the account table. */
public class AccountStoreTest extends RulesTestBase {

    @After
    public void closeDb() {
        // Runs after every test so each starts with the database closed.
        AccountDbUtils.closeDb();
    }

    @Test
    public void loginsKeepTheNewestThreeAccountsAndTheReturningUsersNewToken() {
        backend.floatBall = false;
        AppUtil.setIsGameRealname(RuntimeEnvironment.getApplication(), 1);
        initAgreedGame();
        // Five WeChat logins with codes a, b, c, d and c again, each awaited before the next.
        for (String code : new String[]{"a", "b", "c", "d", "c"}) {
            logInWithWeChat(code);
        }
        // Newest first: the repeated c moves wx_100003 to the front, d's and b's accounts follow,
        // and a's account is dropped as the oldest once a fourth appears.
        assertEquals("[wx_100003, wx_100004, wx_100002]", savedNames());
        // Issue 9, slip 2: the row of the returning user holds the token of this login.
        AccountCursorWrapper row = new AccountCursorWrapper(AccountDbUtils.queryAccount("login_type=?", new String[]{"4"}));
        row.moveToFirst();
        assertEquals(backend.getUsers().get(2).token, row.getAccountInfo().getToken());
        row.close();
        // The account list's delete of its last entry leaves nothing saved: the next login starts a new list.
        SharedPrefUtils.putSelectBean(game, null, HandV3Sdk.SELECTPHONE);
        logInWithWeChat("e");
        // Only the new login's account is saved, so no earlier entry returns after the list was
        // emptied.
        assertEquals("[wx_100005]", savedNames());
    }

    @Test
    public void anExpiredWeChatRefreshDeletesTheSavedRowAndTheLoginFails() {
        HandV3LoginActivity screen = Robolectric.buildActivity(HandV3LoginActivity.class, initAgreedGame()).setup().get();
        // The row an earlier WeChat login left, whose refresh token the server no longer knows.
        String key = AppUtil.getWxid(screen) + "&&" + AppUtil.getWxKey(screen);
        AccountDbUtils.insertOrUpdateAccount("", key, "stale", "", "", "1001", "t0", "wx_old", "4", "wx_app_id", new String[]{key});
        idle();
        ((CheckBox) view(screen, "hand_v3_login_checkbox")).setChecked(true);
        view(screen, "hand_v3_login_wechat_btn").performClick();
        // Waits until the results log holds "result 5", which this test treats as the failed
        // login.
        waitFor("login failure", () -> results.contains("result 5"));
        // No row of the inserted login type remains after the failed refresh.
        assertEquals(0, AccountDbUtils.queryAccount("login_type=?", new String[]{"4"}).getCount());
    }

    @Test
    public void twoPicksFromTheAccountListKeepEachSavedAccountOnce() {
        List<SelectPhone> saved = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            SelectPhone phone = new SelectPhone();
            phone.setReName(name);
            phone.setReToken("t_" + name);
            saved.add(phone);
        }
        SharedPrefUtils.putSelectBean(RuntimeEnvironment.getApplication(), saved, HandV3Sdk.SELECTPHONE);
        HandV3LoginActivity screen = Robolectric.buildActivity(HandV3LoginActivity.class, initAgreedGame()).setup().get();
        for (int pick = 0; pick < 2; pick++) { // the second entry each time: b, then a
            view(screen, "hand_v3_select_account_rl").performClick();
            View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((ListView) list.findViewById(screen.getResources().getIdentifier("select_listview", "id", screen.getPackageName()))).performItemClick(null, 1, 1);
        }
        // Picking b moves it to the front (b, a, c) and picking a restores a, b, c; a duplicated
        // or lost entry would change this list.
        assertEquals("[a, b, c]", savedNames());
    }

    private void logInWithWeChat(String code) {
        // Counting before triggering the answer keeps an earlier login's "result 4" from
        // satisfying this wait.
        long done = count("result 4");
        weChatAnswers(BaseResp.ErrCode.ERR_OK, code);
        waitFor("login", () -> count("result 4") > done);
    }

    private String savedNames() {
        List<SelectPhone> saved = SharedPrefUtils.getSelectBean(game, HandV3Sdk.SELECTPHONE);
        // Renders names with List.toString, giving strings like "[a, b, c]" to compare.
        return saved.stream().map(SelectPhone::getReName).collect(Collectors.toList()).toString();
    }

    private static View view(HandV3LoginActivity screen, String id) {
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }
}
