/*
 * Static device probes: whether a debugger is connected, whether a given service is the default
 * NFC card-emulation handler for the payment category, and whether the device declares host card
 * emulation.
 */
package com.sybetra.mpp;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Debug;

final class DeviceChecks {

    public static boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected();
    }

    public static boolean isDefaultPaymentService(Context context, ComponentName serviceComponentName) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);

        // Devices without an NFC adapter report false without querying CardEmulation.
        return nfcAdapter != null
                && CardEmulation.getInstance(nfcAdapter)
                .isDefaultServiceForCategory(serviceComponentName, "payment");
    }

    public static boolean hasHceFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();

        return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }
}
