/*
 * A ProgressBar that draws "progress/max" as black, anti-aliased 15 dp text centered over itself.
 * setProgress rebuilds the text before handing over to the base class, so the redraw that follows
 * shows the new value.
 */
package com.meltavio.sdk.v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class UpdateProgressBar extends ProgressBar {
    private Paint textPaint;
    private String mText;
    private Context mContext;

    public UpdateProgressBar(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public UpdateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public UpdateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        // Size converted from 15 dp. On a density-3 screen this gives 45 px.
        textPaint.setTextSize(dp2px(mContext, 15));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(mText);

        // Centers horizontally. With width 300 and text width 60, x is 150 - 30 = 120.
        int xPos = (int) ((getWidth() / 2) - (textWidth / 2));
        // Places the baseline so the glyphs center vertically. With height 40, ascent -30 and
        // descent 8, y is 20 + 11 = 31.
        int yPos = (int) ((getHeight() / 2) - (fm.descent + fm.ascent) / 2);
        canvas.drawText(mText, xPos, yPos, textPaint);
    }

    @Override
    public synchronized void setProgress(int progress) {

        // The text is updated first so that the redraw triggered by super.setProgress uses it.
        setText(progress); //设置文字
        super.setProgress(progress);

    }

    private void setText(int progress) {
        // With progress 42 and max 100 the label is "42/100".
        this.mText = progress + "/" + getMax();
    }

    private int dp2px(Context context, float dpVal) {
        // Adds 0.5 to round to nearest. 15 dp at density 2.75 is 41.25 + 0.5, which gives 41.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
