/*
 * Wraps one-step fragment transactions; each uses commit(), so it runs later on the main thread
 * and throws if the activity's state was already saved.
 */
package com.meltavio.sdk.v3.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    //添加到容器中（不替换已有的fragment）
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }

    public static void hide(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction().hide(fragment).commit();
    }
}
