/*
 * Dialog in the MyDialog style that shows the hand_activity_privacy_show layout and widens its
 * window to the full display width. It finds no views and registers no click handlers of its own.
 */
package com.meltavio.sdk.v3.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.meltavio.sdk.v3.utils.Utils;

public class HotfixUpdataDialog extends Dialog implements View.OnClickListener {
    private int layoutResID;
    private Activity context;

    /**
     * Needs an Activity, because onCreate uses its window manager.
     */
    public HotfixUpdataDialog(@NonNull Activity activity) {
        super(activity, Utils.getIdentifier("MyDialog", "style"));
        context = activity;
        layoutResID = Utils.getIdentifier("hand_activity_privacy_show", "layout");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);

        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so the dialog spans edge
        // to edge whatever width the style gives.
        params.width = d.getWidth();
        getWindow().setAttributes(params);
    }

    private void runUI(Runnable task) {
        context.runOnUiThread(task);
    }

    @Override
    public void onClick(View v) {

    }
}
