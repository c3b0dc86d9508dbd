/*
 * Asks the MdidSdkHelper library for device identifiers and forwards the result: getDeviceIds
 * starts the library with this object as its listener, and OnSupport logs the identifiers and
 * notifies the AppIdsUpdater.
 */
package com.meltavio.sdk.library.deviceid;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {

	private AppIdsUpdater listener;

	public MiitHelper(AppIdsUpdater callback) {
		listener = callback;

	}


	public void getDeviceIds(Context context) {
		int errCode = initSdk(context);
		Log.d(getClass().getSimpleName(), "return value: " + errCode);

	}

	private int initSdk(Context context) {
		// Registers this object as the identifier listener, so results arrive through OnSupport;
		// getDeviceIds only logs the returned code.
		return MdidSdkHelper.InitSdk(context, true, this);
	}

	@Override
	public void OnSupport(boolean isSupport, IdSupplier supplier) {
		// With no supplier, the listener is never called.
		if (supplier == null) {
			return;

		}

		String oaid = supplier.getOAID();
		String vaid = supplier.getVAID();
		String aaid = supplier.getAAID();
		StringBuilder idstext = new StringBuilder();
		idstext.append("support: ").append(isSupport ? "true" : "false").append("\n");
		idstext.append("OAID: ").append(oaid).append("\n");
		idstext.append("VAID: ").append(vaid).append("\n");
		idstext.append("AAID: ").append(aaid).append("\n");

		Log.i("MiitHelper", "--idstext--"+idstext.toString());

		// Only the support flag and OAID reach the listener; VAID and AAID are only logged.
		if(null !=listener ){
			listener.OnIdsAvalid(isSupport,oaid);
		}

	}

	public interface AppIdsUpdater {
		void OnIdsAvalid(boolean isAvaliable, @NonNull String oaid);
	}

}
