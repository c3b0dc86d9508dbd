/*
 * Checks the login screen's customer-service dialog. The QQ number and phone number set on the
 * backend must appear at the end of their text views. The service button opens a QQ chat only once
 * a package with QQ's package name is installed; without it, the button shows a toast and starts
 * nothing.
 */
package com.cynetix.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.meltavio.sdk.v3.login.HandV3LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CustomerServiceTest extends HostTestBase {

    @Test
    public void loginScreensServiceDialogShowsTheServersNumbersAndOpensQqChatOnlyWithQq() {
        backend.customerServiceQQ = "12345678";
        backend.customerServiceTel = "400-800-1234";
        HandV3LoginActivity screen = initToLoginScreen();
        view(screen, "hand_v3_login_customer_service_tv").performClick();
        Dialog dialog = shownDialog();
        assertTrue(((TextView) find(dialog, "hand_v3_dialog_customer_service_qq")).getText().toString().endsWith("12345678"));
        assertTrue(((TextView) find(dialog, "hand_v3_dialog_customer_service_phone")).getText().toString().endsWith("400-800-1234"));

        // Clearing the queued start means the null check below sees only what the service button
        // starts.
        shadowOf(screen).clearNextStartedActivities(); // the login screen's permission request
        find(dialog, "hand_v3_btn_service").performClick();
        assertEquals("您未安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Registering a PackageInfo under this package name in the shadow PackageManager is what
        // makes the SDK see QQ as installed on the second click.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(screen.getPackageManager()).installPackage(qq);
        find(dialog, "hand_v3_btn_service").performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The number must be followed by '&' in the URI, so a longer number that merely starts
        // with these digits would not pass.
        assertTrue(chat.getDataString(), chat.getDataString().startsWith("mqqwpa://") && chat.getDataString().contains("uin=12345678&"));
    }
}
