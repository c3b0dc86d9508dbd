/*
 * Turns one JUnit test into a runnable program: main runs this class through JUnitCore, and the
 * test starts SdkBackend, passes its URL to DebugUrl, builds GameActivity with Robolectric and
 * drains the main looper. It then prints one line for the foreground. describeTop chooses what
 * that line names, and describe walks a dialog's view tree depth-first to list the app-defined
 * views and their text.
 */
package com.cynetix.stick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elritra.fuses.sdk.ElritraCzApplication;
import com.meltavio.sdk.library.config.DebugUrl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.SdkBackend;

/**
 * Runs the example game under Robolectric against the backend stand-in on this machine, and prints what the SDK
 * hands the game and the screen or dialog on top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ElritraCzApplication.class)
public class ExampleLauncher {

    public static void main(String[] args) {
        // Set before runClasses so the property is already in place when the Robolectric runner
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(ExampleLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed and 1 otherwise; any failure traces
        // were printed just above.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        SdkBackend backend = new SdkBackend();
        String url = backend.start();
        // The URL is set before the activity is built because GameActivity.onCreate calls initSDK.
        DebugUrl.setUrl(url);
        System.out.println("[launcher] backend stand-in at " + url + " (localurl)");
        // setup() takes the activity through create, start and resume, so all of GameActivity's
        // lifecycle forwarding runs here.
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Runs the tasks already posted to the main looper, so their effects show before the
        // foreground is described.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[launcher] on top: " + describeTop(game));
        backend.stop();
    }

    /** The dialog showing, else the screen the game last started, else the game. */
    static String describeTop(Activity game) {
        // The latest dialog may already have been dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder out = new StringBuilder("dialog");
            describe(dialog.getWindow().getDecorView(), out);
            return out.toString();
        }
        // peek leaves the intent queued; null means the game started no activity.
        Intent started = shadowOf(game).peekNextStartedActivity();
        return started != null ? "screen " + started.getComponent().getClassName() : "the game";
    }

    private static void describe(View view, StringBuilder out) {
        // Keeps only ids whose top byte is 0x7f, the package byte of the app's own resources. For
        // example, 0x7f0a0012 >>> 24 is 0x7f, so that view is listed, while 0x01020002 >>> 24 is
        // 0x01, so that view is skipped.
        if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
            out.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append("=\"").append(((TextView) view).getText()).append('"');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
