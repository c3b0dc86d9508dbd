/*
 * Holds one lazily created instance, reached only through getInstance() by double-checked locking
 * on a volatile field; the class carries no other state or behaviour.
 */
package com.meltavio.sdk.library.common;

public class SdkRequest_LoginVerify {


    private static volatile SdkRequest_LoginVerify instance = null;

    public static SdkRequest_LoginVerify getInstance() {
        if (instance == null) {
            synchronized (SdkRequest_LoginVerify.class) {
                if (instance == null) {
                    instance = new SdkRequest_LoginVerify();
                }
            }
        }
        return instance;
    }

    private SdkRequest_LoginVerify(){ }



}
