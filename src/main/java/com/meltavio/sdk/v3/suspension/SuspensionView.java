/*
 * Draws a single bitmap as a floating icon whose measured size is exactly the stored width and
 * height. It starts as a 45 dp square of the default icon. showStyle swaps in an edge-specific or
 * hidden image and narrows the width to 23 dp while keeping the height, then redraws.
 */
package com.meltavio.sdk.v3.suspension;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.meltavio.sdk.library.utils.AppUtil;

public class SuspensionView extends View {
    private final int LEFT = 1;
    private final int RIGHT = 2;
    /**
     * Values are in dp and converted with ScreenSizeUtil: 45 is the full icon size and 23 the
     * narrowed width for the docked and hidden styles.
     */
    private float FIXED_SIZE = 45;
    private float HIDE_SIZE = 23;
    public int width, height;
    private Bitmap bitmap;
    private String TAG = "=======";

    public SuspensionView(Context context) {
        super(context);
        init();
    }

    public SuspensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuspensionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        Bitmap bg = BitmapFactory.decodeResource(getResources(), AppUtil.getIdByName("hand_gift_icon", "mipmap",
                getContext().getPackageName(), getContext()));
        width = ScreenSizeUtil.dp2px(FIXED_SIZE);
        height = width;
        // Scaling once here lets onDraw draw at (0,0) without a scale matrix.
        bitmap = Bitmap.createScaledBitmap(bg, width, height, true);
    }

    public void showStyle(int style) {
        String resizeName = "hand_gift_icon";
        int x = 0;
        // Styles LEFT (1), RIGHT (2) and 3 (hidden) all use the 23 dp width and differ only in
        // image; any other value restores the default icon at 45 dp wide.
        if (style == LEFT) {
            x = ScreenSizeUtil.dp2px(HIDE_SIZE);
            resizeName = "hand_gift_icon_left";
            Log.e(TAG, "LEFT: " + x);
        } else if (style == RIGHT) {
            x = ScreenSizeUtil.dp2px(HIDE_SIZE);
            resizeName = "hand_gift_icon_right";
            Log.e(TAG, "RIGHT: " + x);

        } else if (style == 3) {
            x = ScreenSizeUtil.dp2px(HIDE_SIZE);
            resizeName = "hand_icon_hide";
            Log.e(TAG, "隐藏: " + x);

        } else {
            x = ScreenSizeUtil.dp2px(FIXED_SIZE);
        }

        Bitmap bg = BitmapFactory.decodeResource(getResources(), AppUtil.getIdByName(resizeName, "mipmap",
                getContext().getPackageName(), getContext()));
        width = x;
        height = ScreenSizeUtil.dp2px(FIXED_SIZE);
        bitmap = Bitmap.createScaledBitmap(bg, width, height, true);
        // Only a redraw is requested here; onMeasure reports the new width when the view is next
        // measured.
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent measure specs are ignored; the size is whatever init or showStyle last set.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
