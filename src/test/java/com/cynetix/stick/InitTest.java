package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.meltavio.sdk.v3.common.StartActivity;

import org.junit.Test;

public class InitTest extends HostTestBase {

    @Test
    public void agreeingToPrivacyInitsTheSdk() {
        startGame();
        Dialog privacy = shownDialog();
        assertNotNull("privacy dialog", find(privacy, "tv_agree"));
        find(privacy, "tv_agree").performClick();
        idle();
        StartActivity start = launchStarted(game, StartActivity.class);
        assertEquals(1, shadowOf(start).getLastRequestedPermission().requestCode / 100);
        start.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        waitFor("init result", () -> results.contains("result 1"));
        assertTrue(backend.getRequests().toString(), backend.getRequests().toString().contains("active"));
    }
}
