package com.sybetra.mtp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by DeviceUnlockReceiver and WalletSdk.startDeviceUnlock: a device unlock authenticates
 * the cardholder when device unlock is the CD CVM; a device lock ends that authentication.
 */
public class DeviceUnlockService extends Service {

    static final String ACTION_DEVICE_UNLOCK = "com.sybetra.mtp.DeviceUnlockService.ACTION_DEVICE_UNLOCK";
    static final String ACTION_DEVICE_LOCK = "com.sybetra.mtp.DeviceUnlockService.ACTION_DEVICE_LOCK";

    private static final String TAG = DeviceUnlockService.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
