package com.cynetix.stick;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.fuses.sdk.ElritraCzApplication;
import com.meltavio.sdk.library.config.DebugUrl;
import com.meltavio.sdk.v3.common.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import server.SdkBackend;

/**
 * The game as the example runs it: Application ElritraCzApplication, the backend stand-in on 127.0.0.1 as localurl,
 * and the example's GameActivity as the host. Every result the SDK hands the host is recorded in {@link #results}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ElritraCzApplication.class)
public abstract class HostTestBase {

    protected SdkBackend backend;
    protected GameActivity game;
    /** "result 1", "login {...}", "switch", "quit", "cancelquit", in order. */
    protected final List<String> results = new CopyOnWriteArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = new SdkBackend();
        DebugUrl.setUrl(backend.start());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts the game; the SDK's init begins in its onCreate. */
    protected GameActivity startGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ElritraZzSDK.getInstance().setResultListener(new ElritraZzSDK.ResultListener() {
            @Override public void onResult(int code, String msg) { results.add("result " + code); game.onResult(code, msg); }
            @Override public void onLoginResult(String json) { results.add("login " + json); }
            @Override public void onSwitchAccount() { results.add("switch"); }
            @Override public void onAffirmQuit() { results.add("quit"); }
            @Override public void onCancelQuit() { results.add("cancelquit"); }
        });
        idle();
        return game;
    }

    /** Starts the game, agrees to the privacy dialog and grants the permission StartActivity asks: init's result 1. */
    protected GameActivity initGame() {
        startGame();
        find(shownDialog(), "tv_agree").performClick();
        idle();
        launchStarted(game, StartActivity.class).onRequestPermissionsResult(100,
                new String[]{android.Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        waitFor("init result", () -> results.contains("result 1"));
        return game;
    }

    /** Runs the code with System.exit guarded: the status the code asked to exit with, or null if it did not. */
    protected static Integer exitStatusOf(Runnable code) {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new ExitException(status); }
        });
        try {
            code.run();
            return null;
        } catch (ExitException e) {
            return e.status;
        } finally {
            System.setSecurityManager(old);
        }
    }

    private static class ExitException extends SecurityException {
        final int status;
        ExitException(int status) { this.status = status; }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on worker threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static View find(Dialog dialog, String idName) {
        int id = dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName());
        return dialog.findViewById(id);
    }

    /** Launches the Activity the given one started last, as Android would. */
    protected static <T extends Activity> T launchStarted(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
