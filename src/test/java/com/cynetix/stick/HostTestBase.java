package com.cynetix.stick;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.fuses.sdk.ElritraCzApplication;
import com.meltavio.sdk.library.config.DebugUrl;
import com.meltavio.sdk.v3.common.StartActivity;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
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
    /** Moves the game through its lifecycle. */
    protected ActivityController<GameActivity> gameController;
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
        gameController = Robolectric.buildActivity(GameActivity.class).setup();
        game = gameController.get();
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

    /** First start of a new player: privacy agreed, phone permission answered, init done; returns the login screen. */
    protected HandV3LoginActivity initToLoginScreen() {
        initGame();
        return launchStarted(game, HandV3LoginActivity.class);
    }

    protected static View view(Activity screen, String idName) {
        return screen.findViewById(screen.getResources().getIdentifier(idName, "id", screen.getPackageName()));
    }

    /** On the login screen: SMS code login of a new mobile (code read from the stand-in), then its password. */
    protected void smsLoginAndSetPassword(HandV3LoginActivity screen, String mobile, String password) {
        ((EditText) view(screen, "hand_v3_login_account_et")).setText(mobile);
        view(screen, "hand_v3_login_get_verification_tv").performClick();
        waitFor("sms code", () -> backend.getSmsCode(mobile) != null);
        ((EditText) view(screen, "hand_v3_login_password_et")).setText(backend.getSmsCode(mobile));
        ((CheckBox) view(screen, "hand_v3_login_checkbox")).setChecked(true);
        view(screen, "hand_v3_login_phone_btn").performClick();
        waitFor("set password panel", () -> view(screen, "hand_v3_login_set_pwd_layout").getVisibility() == View.VISIBLE);
        ((EditText) view(screen, "hand_v3_set_pwd_pwd_et")).setText(password);
        ((EditText) view(screen, "hand_v3_set_pwd_confirm_pwd_et")).setText(password);
        view(screen, "hand_v3_set_pwd_submit_bt").performClick();
    }

    /** In the real-name dialog that follows a first login: name and ID number, submitted. */
    protected void submitRealName(String name, String idNumber) {
        waitFor("real-name dialog", () -> shownDialog() != null && find(shownDialog(), "hand_v3_dialog_real_name_id_card_et") != null);
        Dialog dialog = shownDialog();
        ((EditText) find(dialog, "hand_v3_dialog_real_name_name_et")).setText(name);
        ((EditText) find(dialog, "hand_v3_dialog_real_name_id_card_et")).setText(idNumber);
        find(dialog, "hand_v3_dialog_real_name_submit_bt").performClick();
    }

    /** A new adult player from first start to the login result (code 4). */
    protected void logInNewAdult(String mobile) {
        smsLoginAndSetPassword(initToLoginScreen(), mobile, "secret123");
        submitRealName("张三", ADULT_ID);
        waitFor("login result", () -> results.contains("result 4"));
    }

    /** A valid 18-digit ID number (check digit X) of someone born in 1949. */
    protected static final String ADULT_ID = "11010519491231002X";

    /** Starts the game, agrees to the privacy dialog and grants the permission StartActivity asks: init's result 1. */
    protected GameActivity initGame() {
        startGame();
        find(shownDialog(), "tv_agree").performClick();
        idle();
        launchStarted(game, StartActivity.class).onRequestPermissionsResult(100,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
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

    /** Runs the main looper, its clock moving on, until the condition holds (requests run on worker threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    /** Launches the Activity the given one started last, as Android would; waits for the start (login starts it from a thread hop). */
    protected static <T extends Activity> T launchStarted(Activity from, Class<T> type) {
        BooleanSupplier started = () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
        };
        if (!started.getAsBoolean()) {
            waitFor(type.getName() + " to be started", started);
        }
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
