/*
 * Application built on PayApplication. When its base context is attached, it overlays the
 * AGConnect configuration with the bundled agconnect-services.json asset; then onCreate registers
 * it with HuaweiMobileServicesUtil and starts ad setup.
 */
package com.sg.brironor.unity;

import android.content.Context;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.sg.brironor.pay.PayApplication;
import com.sg.brironor.statistics.UnityAd;

import java.io.InputStream;

public class MainApplication extends PayApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		HuaweiMobileServicesUtil.setApplication(this);
		new UnityAd().ApplicationInitAd(this);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		// Load the AGConnect configuration from the bundled assets
		AGConnectServicesConfig.fromContext(this).overlayWith(new LazyInputStream(this) {
			@Override
			public InputStream get(Context context) {
				try {
					return context.getAssets().open("agconnect-services.json");
				} catch (Exception e) {
					// If the asset cannot be opened, null is returned instead of a stream.
					return null;
				}
			}
		    
		});
	}
}
