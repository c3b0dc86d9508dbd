/*
 * Empty subclass of the support-library FragmentActivity; it adds no behavior.
 */
package com.meltavio.sdk.v3.base;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
