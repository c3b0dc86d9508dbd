package com.cynetix.stick;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class MinorRealNameTest extends HostTestBase {

    @Test
    public void minorIdShowsTheHealthDialogAndEndsTheLogin() {
        smsLoginAndSetPassword(initToLoginScreen(), "13800138002", "secret123");
        submitRealName("李四", "110105201501010017");
        waitFor("reconfirm dialog", () -> shownDialog() != null && find(shownDialog(), "hand_v3_dialog_reconfirm_submit_bt") != null);
        find(shownDialog(), "hand_v3_dialog_reconfirm_submit_bt").performClick();
        waitFor("health dialog", () -> shownDialog() != null && find(shownDialog(), "hand_v3_dialog_remaining_time_tv").getVisibility() == View.VISIBLE);
        assertTrue(((TextView) find(shownDialog(), "hand_v3_dialog_remaining_time_tv")).getText().toString().contains("剩余游戏时间"));
        waitFor("login result", () -> results.contains("result 4"));
    }
}
