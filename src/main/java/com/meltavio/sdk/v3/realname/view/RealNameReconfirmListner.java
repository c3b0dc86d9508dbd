/*
 * A single no-argument method; the listener learns only that confirmation happened, not its
 * details.
 */
package com.meltavio.sdk.v3.realname.view;

/**
 * 实名信息二次确认后的回调
 */
public interface RealNameReconfirmListner {
    void onSuccess();
}
