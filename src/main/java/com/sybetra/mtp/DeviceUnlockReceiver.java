/*
 * Turns the user-present (unlock) and screen-off broadcasts into start commands for
 * DeviceUnlockService, with an unlock or lock action and the original broadcast action as the
 * state extra. Any other broadcast is ignored.
 */
package com.sybetra.mtp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeviceUnlockReceiver extends BroadcastReceiver {

    private static final String TAG = DeviceUnlockReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        // Both branches build the same kind of service Intent and differ only in the action
        // string. Only the screen-off branch catches IllegalStateException.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            Intent service = new Intent(context, DeviceUnlockService.class);
            service.setAction("com.sybetra.mtp.DeviceUnlockService.ACTION_DEVICE_UNLOCK");
            service.putExtra("com.sybetra.mtp.DeviceUnlockService.EXTRA_STATE", intent.getAction());
            context.startService(service);

        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            try {
                Intent service = new Intent(context, DeviceUnlockService.class);
                service.setAction("com.sybetra.mtp.DeviceUnlockService.ACTION_DEVICE_LOCK");
                service.putExtra("com.sybetra.mtp.DeviceUnlockService.EXTRA_STATE", intent.getAction());
                context.startService(service);
            } catch (IllegalStateException e) {
                // startService can be refused here; the failure is only logged
                MtpLogger.log(TAG, e);
            }
        }
    }
}
