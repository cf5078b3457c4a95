/*
 * Asks a service in another package to enable user info, then releases the binding. bindService
 * binds with a fresh connection built on the given context. When the service connects,
 * onServiceConnected turns the binder into an ExSplashService, makes one enableUserInfo(true) call
 * and unbinds in the same step. So each binding serves a single call.
 */
package com.huawei.hms.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * A ServiceConnection class for ExSplashService.
 *
 */

public class ExSplashServiceConnection implements ServiceConnection {
    private static final String TAG = "ExSplashServiceConnection";
    private Context context;

    /**
     * constructor
     * @param context the context.
     */
    public ExSplashServiceConnection(Context context) {
        this.context = context;
    }

    /**
     * bind ExSplashService
     * @param context the context
     */
    public boolean bindService(Context context) {
        // The binding is made with this new instance, not with the receiver, so the callbacks and
        // the later unbindService run on the new instance and its context.
        ExSplashServiceConnection conn = new ExSplashServiceConnection(context);
        boolean bindResult;
        Intent intent = new Intent("com.huawei.hms.ads.EXSPLASH_SERVICE");
        // Setting the package makes the intent explicit, so only a service in that one package can
        // match the action.
        intent.setPackage("com.huawei.hwid");
        bindResult = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        Log.i(TAG, "bindService result: " + bindResult);

        return bindResult;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(TAG, "onServiceConnected");
        // If the binder gives no ExSplashService interface, nothing below runs, and the connection
        // stays bound.
        ExSplashService exSplashService = ExSplashService.Stub.asInterface(service);
        if (exSplashService != null) {
            try {
                exSplashService.enableUserInfo(true);
            } catch (RemoteException e) {
                Log.i(TAG, "enableUserInfo error");
            } finally {
                // This sits in finally, so the binding is released whether the remote call
                // succeeds or throws RemoteException.
                context.unbindService(this);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i(TAG, "onServiceDisconnected");
    }

}
