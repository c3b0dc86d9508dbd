/*
 * Keeps one floating ball per process through a lazily created singleton. Callers pass the game's
 * activity to init, then call showSuspensionView, which builds the view, its layout params and
 * touch handling once and adds it to the window manager; the touch listener and the remove path
 * share those fields. removeSuspensionView and setEnabled may be called from any thread and switch
 * to the main thread, while mEnabled carries visibility to a ball created later.
 */
package com.meltavio.sdk.v3.suspension;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * 游戏悬浮球：加在游戏Activity自己的窗口上（应用窗口，不需要悬浮窗权限），
 * 可拖动，松手后贴边，点击打开账号中心
 */
public class SuspensionWindowUtil {

    private static volatile SuspensionWindowUtil sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private WindowManager mWindowManager;
    private SuspensionView mView;
    private WindowManager.LayoutParams mParams;
    private boolean mEnabled = true;

    public static SuspensionWindowUtil getInstance() {
        if (sInstance == null) {
            synchronized (SuspensionWindowUtil.class) {
                if (sInstance == null) {
                    sInstance = new SuspensionWindowUtil();
                }
            }
        }
        return sInstance;
    }

    //context需为游戏的Activity
    public SuspensionWindowUtil init(Context context) {
        mContext = context;
        return this;
    }

    public void showSuspensionView() {
        // Does nothing while a ball exists or before init, so repeat calls never add a second
        // view.
        if (mView != null || mContext == null) {
            return;
        }
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = new SuspensionView(mContext);
        // Not focusable leaves key input with the game, and not touch modal lets touches outside
        // the ball reach the game.
        mParams = new WindowManager.LayoutParams(mView.width, mView.height, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the top-left corner, which the drag and
        // edge-snap math assume.
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.x = 0;
        // Starts at the left edge a quarter of the way down: on a 1920-pixel-high display y is
        // 480.
        mParams.y = mContext.getResources().getDisplayMetrics().heightPixels / 4;
        mView.setOnTouchListener(new BallTouchListener());
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SupensionConfig.isClickAllowed()) {
                    openAccountCenter();
                }
            }
        });
        mView.setVisibility(mEnabled ? View.VISIBLE : View.GONE);
        mWindowManager.addView(mView, mParams);
    }

    //可在任意线程调用（JS回调线程），移除在主线程进行
    public void removeSuspensionView() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mView == null) {
                    return;
                }
                // Removes from the window manager only while still attached; the field is cleared
                // either way, so a later show builds a new ball.
                if (mView.getParent() != null) {
                    mWindowManager.removeView(mView);
                }
                mView = null;
            }
        });
    }

    //实名弹窗显示期间隐藏悬浮球，悬浮球还没创建时记住状态
    public void setEnabled(final boolean enabled) {
        // Stored before posting, so the posted runnable and any later showSuspensionView read the
        // newest value.
        mEnabled = enabled;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.setVisibility(mEnabled ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    private void openAccountCenter() {
        Intent intent = new Intent();
        // Starting without FLAG_ACTIVITY_NEW_TASK works only because mContext is an activity; an
        // application context would make startActivity throw.
        intent.setComponent(new ComponentName(mContext, SuspensionActivityWeb.class));
        intent.setAction(SupensionConfig.ACCOUNT);
        mContext.startActivity(intent);
    }

    private class BallTouchListener implements View.OnTouchListener {
        private float mDownX, mDownY;
        private int mStartX, mStartY;
        private boolean mMoved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    mMoved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    // Moves within the touch slop are ignored until the first real drag; after
                    // that every move follows the finger.
                    if (!mMoved && Math.hypot(dx, dy) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        break;
                    }
                    mMoved = true;
                    mParams.x = mStartX + (int) dx;
                    mParams.y = mStartY + (int) dy;
                    mWindowManager.updateViewLayout(v, mParams);
                    break;
                case MotionEvent.ACTION_UP:
                    if (mMoved) {
                        //贴到最近的一边
                        int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
                        // Example: width 1080, ball 120 wide at x 500 has its centre at 560, not
                        // below 540, so it snaps to 960; at x 400 the centre 460 snaps to 0.
                        mParams.x = mParams.x + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
                        mWindowManager.updateViewLayout(v, mParams);
                    } else {
                        // onTouch consumes every event, so the view never detects clicks itself; a
                        // tap without a drag reaches the click listener only through this call.
                        v.performClick();
                    }
                    break;
            }
            return true;
        }
    }
}
