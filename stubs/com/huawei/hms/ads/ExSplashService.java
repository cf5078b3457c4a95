package com.huawei.hms.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the AIDL interface of HMS's ExSplash service. No HMS service runs here, so a bind
 * never connects; asInterface answers only a local implementation.
 */
public interface ExSplashService extends IInterface {
	void enableUserInfo(boolean enable) throws RemoteException;

	abstract class Stub extends android.os.Binder implements ExSplashService {
		private static final String DESCRIPTOR = "com.huawei.hms.ads.ExSplashService";

		public static ExSplashService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof ExSplashService ? (ExSplashService) local : null;
		}
	}
}
