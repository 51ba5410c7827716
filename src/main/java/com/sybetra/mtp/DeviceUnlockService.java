package com.sybetra.mtp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

/**
 * Started by DeviceUnlockReceiver and WalletSdk.startDeviceUnlock (MeaTokenPlatform's
 * registerDeviceUnlockReceiver): a device unlock authenticates the cardholder when device unlock is
 * the CD CVM; a device lock ends that authentication. Its first start registers the receiver on the
 * application, as USER_PRESENT and SCREEN_OFF reach only a receiver registered at run time.
 */
public class DeviceUnlockService extends Service {

    static final String ACTION_DEVICE_UNLOCK = "com.sybetra.mtp.DeviceUnlockService.ACTION_DEVICE_UNLOCK";
    static final String ACTION_DEVICE_LOCK = "com.sybetra.mtp.DeviceUnlockService.ACTION_DEVICE_LOCK";

    private static final String TAG = DeviceUnlockService.class.getSimpleName();

    /** The application that the receiver is registered on (one a process). */
    private static Context registeredOn;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        registerUnlockReceiver(getApplicationContext());
        try {
            if (intent != null && MeaTokenPlatform.isInitialized()) {
                if (ACTION_DEVICE_UNLOCK.equals(intent.getAction())) {
                    MeaTokenPlatform.authenticateWithDeviceUnlock();
                } else if (ACTION_DEVICE_LOCK.equals(intent.getAction())) {
                    MeaTokenPlatform.getInstance().cancelCvm();
                }
            }
        } catch (RuntimeException e) {
            MtpLogger.log(TAG, e);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private static synchronized void registerUnlockReceiver(Context application) {
        if (registeredOn == application) {
            return;
        }
        registeredOn = application;
        DeviceUnlockReceiver receiver = new DeviceUnlockReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(receiver, filter);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
