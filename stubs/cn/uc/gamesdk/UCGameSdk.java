// Stand-in of the UC game SDK's entry point (cn.uc.gamesdk): each call is answered by delivering the
// matching events to the registered receivers' @Subscribe(event = N) methods on the main thread.
// A billing stand-in: nothing is paid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk INSTANCE = new UCGameSdk();
    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean inited;

    public static UCGameSdk defaultSdk() { return INSTANCE; }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) { receivers.add(receiver); }
    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) { receivers.remove(receiver); }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) throw new AliLackActivityException();
        Log.i(TAG, "initSdk " + params);
        inited = true;
        fire(1, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        // Receivers get a new random UUID on every login, where the UC SDK passes back a session
        // id issued by its server.
        fire(4, UUID.randomUUID().toString());
    }

    public void pay(final Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        Log.i(TAG, "pay " + params);
        final OrderInfo order = new OrderInfo(String.valueOf(params.get("cpOrderId")), String.valueOf(params.get("amount")));
        fire(7, order);
        main.post(() -> new AlertDialog.Builder(activity).setTitle("UC支付")
                .setMessage("订单 " + order.getOrderId() + "，金额 " + order.getOrderAmount() + "（替身，不扣款）")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(d -> fire(8, order)).show());
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        fire(13, null);
    }

    public void exit(final Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        main.post(() -> new AlertDialog.Builder(activity).setMessage("确定退出游戏？").setCancelable(false)
                .setPositiveButton("退出", (d, w) -> fire(15, "exit"))
                .setNegativeButton("取消", (d, w) -> fire(16, "cancel")).show());
    }

    public void submitRoleData(Context context, SDKParams params) throws AliNotInitException, AliLackActivityException {
        if (!inited) throw new AliNotInitException();
        Log.i(TAG, "submitRoleData " + params);
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) throw new AliLackActivityException();
        if (!inited) throw new AliNotInitException();
    }

    /** Calls, on the main thread, each receiver's methods annotated with this event (private ones too). */
    private void fire(final int event, final Object arg) {
        main.post(() -> {
            Log.i(TAG, "event " + event + " " + arg);
            for (SDKEventReceiver r : receivers) {
                for (Method m : r.getClass().getDeclaredMethods()) {
                    Subscribe s = m.getAnnotation(Subscribe.class);
                    if (s == null || s.event() != event) continue;
                    try {
                        m.setAccessible(true);
                        if (m.getParameterTypes().length == 0) m.invoke(r); else m.invoke(r, arg);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }
}
