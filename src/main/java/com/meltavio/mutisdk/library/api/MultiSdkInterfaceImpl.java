/*
 * Process-wide holder for the active MultiSdkInterface: callers register an implementation with
 * setMultiSdkInterface, and getMultiSdkInterface hands it back, or a do-nothing
 * MultiSdkInterfaceNull while none is set.
 */
package com.meltavio.mutisdk.library.api;

public class MultiSdkInterfaceImpl {
    private static volatile MultiSdkInterfaceImpl instance;

    private MultiSdkInterface multiSdkInterface;

    private MultiSdkInterfaceImpl() {

    }

    public static MultiSdkInterfaceImpl getInstance() {
        // Double-checked locking; volatile on instance lets the unlocked first check see a fully
        // built object.
        if (instance == null) {
            synchronized (MultiSdkInterfaceImpl.class) {
                if (instance == null) {
                    instance = new MultiSdkInterfaceImpl();
                }
            }
        }

        return instance;
    }

    public MultiSdkInterface getMultiSdkInterface() {
        // While unset, each call builds a fresh MultiSdkInterfaceNull that is not stored, so a
        // later setMultiSdkInterface takes effect at once.
        return multiSdkInterface == null ? new MultiSdkInterfaceNull() : multiSdkInterface;
    }

    public void setMultiSdkInterface(MultiSdkInterface multiSdkInterface) {
        this.multiSdkInterface = multiSdkInterface;
    }
}
