/*
 * Empty subclass of the support-library Fragment; it adds no behavior.
 */
package com.meltavio.sdk.v3.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
