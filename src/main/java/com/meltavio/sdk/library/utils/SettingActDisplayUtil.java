/*
 * Works out a target size in pixels from the default display's metrics: 90% of the width in
 * portrait or 60% in landscape, always at full height. The class is a lazily created singleton.
 * Each call returns a new two-element list of width then height and also stores both values in
 * instance fields, which the next call overwrites.
 */
package com.meltavio.sdk.library.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 屏幕尺寸
 */
public class SettingActDisplayUtil {
    private static final String TAG = "SettingActDisplayUtil";

    private volatile static SettingActDisplayUtil instance;

    private SettingActDisplayUtil() {
    }

    public static SettingActDisplayUtil getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the lock is taken only while it is still null.
        if (instance == null) {
            synchronized (SettingActDisplayUtil.class) {
                if (instance == null) {
                    instance = new SettingActDisplayUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The isPortrait flag, not the metrics, picks the ratio. For example, a 1080x1920 portrait
     * screen gives [972, 1920], and a 1920x1080 landscape screen gives [1152, 1080].
     */
    public List<Integer> getDisplayMetrics(Activity aty, boolean isPortrait) {

        List<Integer> result = new ArrayList<>();
        result.clear();
        if (isPortrait) {
            return getPortraitMetrics(aty, result);
        }
        return getLandscapeMetrics(aty, result);
    }

    /**
     * These hold the last computed size and are shared by every caller of the singleton.
     */
    private int display_screen_width;
    private int display_screen_heigh;

    /**
     * 竖屏
     */
    private List<Integer> getPortraitMetrics(Activity aty, List<Integer> result) {
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        // widthPixels and heightPixels follow the display's current rotation.
        aty.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        LogUtil.i("屏幕尺寸","onCreate: "+ screenHeigh + "--" + screenWidth);


        //竖屏时，宽取屏幕宽度的0.9，高取屏幕全高
        display_screen_width = (int) (screenWidth * 0.9);
        display_screen_heigh = (int) (screenHeigh * 1.0);
        result.add(display_screen_width);
        result.add(display_screen_heigh);
        return result;
    }

    /**
     * 横屏
     */
    private List<Integer> getLandscapeMetrics(Activity aty, List<Integer> result) {
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        aty.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        LogUtil.i("屏幕尺寸","onCreate: "+ screenHeigh + "--" + screenWidth);

        //横屏时，宽取屏幕宽度的0.6，高取屏幕全高
        display_screen_width = (int) (screenWidth * 0.6);
        display_screen_heigh = (int) (screenHeigh * 1.0);
        result.add(display_screen_width);
        result.add(display_screen_heigh);
        return result;
    }
}
