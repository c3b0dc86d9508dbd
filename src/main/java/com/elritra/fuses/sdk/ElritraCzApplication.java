/*
 * Application class that extends the channel's HandApplication; its constructor only writes one
 * log line.
 */
package com.elritra.fuses.sdk;

import android.util.Log;

import com.meltavio.mutisdk.library.api.HandApplication;

public class ElritraCzApplication extends HandApplication {

	public ElritraCzApplication(){
		Log.i("elritra", "zhijian已继承渠道HandApplication");
	}

}
