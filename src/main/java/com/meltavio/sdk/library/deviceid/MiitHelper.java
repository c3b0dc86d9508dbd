package com.meltavio.sdk.library.deviceid;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks MdidSdkHelper for device identifiers and hands the OAID to the AppIdsUpdater given at
 * construction.
 */
public class MiitHelper implements IIdentifierListener {

	private AppIdsUpdater _listener;

	public MiitHelper(AppIdsUpdater callback) {
		_listener = callback;

	}


	public void getDeviceIds(Context cxt) {
		// The InitSdk code is only logged; the ids come through OnSupport, not through this return
		// value.
		int errCode = CallFromReflect(cxt);
		Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(errCode));

	}

	private int CallFromReflect(Context cxt) {
		int errCode = MdidSdkHelper.InitSdk(cxt, true, this);
		return errCode;
	}

	@Override
	public void OnSupport(boolean isSupport, IdSupplier _supplier) {
		// Without a supplier nothing is logged and the listener is never called.
		if (_supplier == null) {
			return;

		}

		String oaid = _supplier.getOAID();
		String vaid = _supplier.getVAID();
		String aaid = _supplier.getAAID();
		StringBuilder idstext = new StringBuilder();
		idstext.append("support: ").append(isSupport ? "true" : "false").append("\n");
		idstext.append("OAID: ").append(oaid).append("\n");
		idstext.append("VAID: ").append(vaid).append("\n");
		idstext.append("AAID: ").append(aaid).append("\n");

		String idstext1 = idstext.toString();
		Log.i("MiitHelper", "--idstext--"+idstext1);

		// A null listener is allowed; the ids are then only logged.
		if(null !=_listener ){
			_listener.OnIdsAvalid(isSupport,oaid);
		}

	}

	public interface AppIdsUpdater {
		void OnIdsAvalid(boolean isAvaliable, @NonNull String oaid);
	}

}
