/*
 * Shrinks the activity's content root to the visible area while a large inset such as the keyboard
 * covers the window. Call assistActivity after setContentView, since the constructor reads the
 * first child of android.R.id.content; the global layout listener it registers keeps the instance
 * reachable, so callers hold no reference.
 */
package com.meltavio.sdk.v3.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏/透明状态栏下adjustResize无效：键盘弹出时把内容高度改为可见区域的高度
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mParams;
    private int mUsableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        mChildOfContent.getLocationOnScreen(location);
        // Usable height is the visible frame's bottom minus the view's top on screen.
        int usableHeightNow = r.bottom - location[1];
        if (usableHeightNow != mUsableHeightPrevious) {
            int fullHeight = mChildOfContent.getRootView().getHeight();
            //键盘高度超过屏幕的1/4才认为键盘弹出
            mParams.height = fullHeight - r.bottom > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
            mChildOfContent.requestLayout();
            // Comparing with the last height stops the layout pass that requestLayout triggers
            // from resizing again.
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
