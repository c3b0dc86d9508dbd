/*
 * A WebView that clips its drawing to a rounded rectangle, with a 10-pixel radius at each corner
 * by default. init loads the default radii, and onMeasure caches the measured size. onDraw
 * combines that size with the scroll offset to build the clip path for each frame, so measuring
 * must happen before the first draw.
 */
package com.meltavio.sdk.library.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

public class CornersWebView extends WebView {

    private Paint    paint1;
    private Paint    paint2;
    private float    top_left      = 0;
    private float    top_right     = 0;
    private float    bottom_left   = 0;
    private float    bottom_right  = 0;
    private int      vWidth;
    private int      vHeight;
    private int      x;
    private int      y;
    private final int WEBVIEW_CORNER = 10;

    public CornersWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public CornersWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint1 = new Paint();
        paint1.setColor(0xffffffff);
        paint1.setAntiAlias(true);
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        paint2 = new Paint();
        paint2.setXfermode(null);
        top_left = WEBVIEW_CORNER;
        top_right = WEBVIEW_CORNER;
        bottom_left = WEBVIEW_CORNER;
        bottom_right = WEBVIEW_CORNER;
        setRadius(top_left,top_right,bottom_right,bottom_left);
    }

    /**
     * Eight values, an x and y radius per corner in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect expects; this initializer runs right after the super
     * constructor and before init, so setRadius writes into an existing array.
     */
    private float[] radiusArray=new float[]{0,0,0,0,0,0,0,0};

    /**
     * Uses the same value for a corner's x and y radius; e.g. setRadius(10,10,0,0) rounds only the
     * top corners. It does not invalidate, so the change shows at the next draw.
     */
    public void setRadius(float tl,float tr,float br,float bl) {
        radiusArray[0]=tl;
        radiusArray[1]=tl;
        radiusArray[2]=tr;
        radiusArray[3]=tr;
        radiusArray[4]=br;
        radiusArray[5]=br;
        radiusArray[6]=bl;
        radiusArray[7]=bl;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        vWidth = getMeasuredWidth();
        vHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
    	Log.e("cornerview", "onDraw");
        // The canvas is translated by the scroll offset, so the clip starts at scrollX/scrollY to stay
        // on the visible viewport.
        x = getScrollX();
        y = getScrollY();
        Path path = new Path();
        // clip the visible area to a rounded rectangle
        path.addRoundRect(new RectF(x, y, x+vWidth, y + vHeight), radiusArray, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
