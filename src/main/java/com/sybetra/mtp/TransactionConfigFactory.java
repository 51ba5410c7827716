/*
 * Builds a new CardSettings on each call from the given Context, the device's SDK level, a fixed
 * byte 4, the "ALWAYS_CDCVM" string and three ConfigConstants defaults.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.os.Build;

class TransactionConfigFactory {

    public static CardSettings create(Context context) {
        return new CardSettings(
            context,
            Build.VERSION.SDK_INT,
            (byte) 4,
            "ALWAYS_CDCVM",
            ConfigConstants.DEFAULT_SETTINGS_PROFILE,
            ConfigConstants.DEFAULT_SETTINGS_MODE,
            ConfigConstants.DEFAULT_SETTINGS_POLICY);
    }
}
