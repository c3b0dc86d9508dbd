/*
 * Defines a two-call Binder interface for starting and stopping a service across processes. A
 * service exposes a Stub subclass as its binder, and a client passes the IBinder it receives to
 * asInterface. That returns either the local Stub or a Proxy that marshals each call into a
 * Parcel. Proxy and onTransact must agree on DESCRIPTOR and the transaction codes. When the remote
 * side does not handle a code, Proxy falls back to a default implementation registered once
 * through setDefaultImpl.
 */
package com.meltavio.sdk.library.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StrongService extends IInterface {

    void startService() throws RemoteException;

    void stopService() throws RemoteException;

    /**
     * 具体的服务端 Service 业务实现
     */
    public static abstract class Stub extends Binder implements StrongService {
        private static final java.lang.String DESCRIPTOR = "com.meltavio.sdk.library.aidl.StrongService";

        /**
         * Both Proxy and onTransact read these constants, so startService is
         * FIRST_CALL_TRANSACTION plus 0 and stopService plus 1 on each side.
         */
        static final int TRANSACTION_startService = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_stopService = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object when the
            // caller shares its process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static StrongService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder from the same process yields the Stub itself, so calls skip marshalling;
            // otherwise null comes back and a Proxy wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof StrongService))) {
                return ((StrongService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startService: {
                    // Rejects a Parcel whose interface token, written by Proxy, does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    this.startService();
                    // Writes the no-error marker that Proxy's readException consumes.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopService: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopService();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder, whose result becomes the caller's transact
                    // status.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static boolean setDefaultImpl(StrongService impl) {
            // Only the first non-null implementation is kept; later calls return false and leave
            // it in place.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static StrongService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * 服务端业务代理
         */
        private static class Proxy implements StrongService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void startService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A false status means the remote did not handle the code; if a default
                    // implementation exists, the call runs on it locally and no reply is read.
                    boolean _status = mRemote.transact(TRANSACTION_startService, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().startService();
                        return;
                    }
                    // Rethrows an exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    // Both pooled parcels are returned on every path, including thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void stopService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_stopService, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().stopService();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static StrongService sDefaultImpl;
        }
    }

    /**
     * No-op implementation whose asBinder is null, usable as the fallback for setDefaultImpl.
     */
    public static class Default implements StrongService {
        @Override
        public void startService() throws RemoteException {

        }

        @Override
        public void stopService() throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
