/*
 * Static probes answer device questions that the payment code needs: whether this app is the
 * default NFC payment service, whether NFC and host card emulation are present or enabled, screen,
 * lock and network state, fingerprint readiness, debugger presence and CPU architecture. Each
 * boolean probe that fetches a system service or adapter returns false when it gets null, and some
 * of these cases are logged with code 501. getDeviceDetails combines the model, OS release, form
 * factor and HCE support into a DeviceInfo.
 */
package com.sybetra.mtp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.os.Debug;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Checks of device capabilities and state.
 */

class DeviceCapabilities {

    private static final String logTag = "r2";

    /**
     * Turns the given class into a component of this app and asks card emulation whether it is the
     * default handler for the payment category. A device without an NFC adapter answers false. A
     * class without a canonical name, such as an anonymous class, gives a null component.
     */
    public static boolean isDefaultPaymentService(final Context context, final Class<?> clazz) {
        final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);

        if (nfcAdapter != null) {
            CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
            String localWalletClassName = clazz.getCanonicalName();
            ComponentName localWalletComponentName =
                    localWalletClassName != null ? new ComponentName(context, localWalletClassName) : null;
            return cardEmulation.isDefaultServiceForCategory(localWalletComponentName, CardEmulation.CATEGORY_PAYMENT);
        }
        return false;
    }

    private static Display getDefaultDisplay(final Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager != null ? windowManager.getDefaultDisplay() : null;
    }

    /**
     * True only when the UI mode manager exists and reports the watch mode type.
     */
    private static boolean isWatchMode(final Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return (uiModeManager != null) && (Configuration.UI_MODE_TYPE_WATCH == uiModeManager.getCurrentModeType());
    }

    @SuppressLint("HardwareIds")
    public static DeviceInfo getDeviceDetails(final Context context) {
        String osVersion = android.os.Build.VERSION.RELEASE;
        String model = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;

        FormFactor formFactor = getFormFactor(context);

        return new DeviceInfo(model, "unknown", formFactor, StorageTechnology.DEVICE_MEMORY,
                "ANDROID", osVersion, isNfcHceSupported(context), null, "empty");
    }

    private static FormFactor getFormFactor(final Context context) {
        // Watch mode is checked only from API level KITKAT_WATCH onwards, and when it is on it
        // takes precedence over any screen size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && isWatchMode(context)) {
            return FormFactor.WATCH_OR_WRISTBAND;
        }

        Display display = getDefaultDisplay(context);
        if (display != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Dividing the pixel counts by the dpi of each axis gives the physical size in inches.
            // For example, 1080 x 1920 pixels at 440 dpi gives about 2.45 by 4.36 inches, a
            // diagonal near 5.0, so PHONE is returned.
            float heightInches = metrics.heightPixels / metrics.ydpi;
            float widthInches = metrics.widthPixels / metrics.xdpi;
            // Screen diagonal of 7 inches or more counts as a tablet
            if (Math.sqrt(widthInches * widthInches + heightInches * heightInches) >= 7.0) {
                return FormFactor.TABLET_OR_EREADER;
            }
        }

        // Reached for non-watch devices below the tablet threshold and also whenever no default
        // display is available.
        return FormFactor.PHONE;
    }

    public static boolean hasHceFeature(final Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    /**
     * Requires both the HCE system feature and an NFC adapter obtained through NfcManager.
     */
    private static boolean isNfcHceSupported(final Context context) {
        return hasHceFeature(context) && (getNfcAdapter(context) != null);
    }

    private static NfcAdapter getNfcAdapter(final Context context) {
        NfcAdapter nfcAdapter = null;
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        if (nfcManager != null) {
            nfcAdapter = nfcManager.getDefaultAdapter();
        }

        return nfcAdapter;
    }

    public static boolean isNfcEnabled(final Context context) {
        NfcAdapter nfcAdapter = getNfcAdapter(context);
        // A missing adapter counts as disabled.
        return (nfcAdapter != null) && nfcAdapter.isEnabled();
    }

    /**
     * Either the fingerprint permission or the biometric permission is enough.
     */
    private static boolean hasFingerprintPermission(final Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLockScreenSecure(final Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km == null) {
            MtpLogger.logWithCode(logTag, 501, "Failed to check if lock screen is secure, keyguard manager is null.");
            return false;
        }

        return km.isKeyguardSecure();
    }

    public static boolean isScreenOn(final Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            MtpLogger.logWithCode(logTag, 501,
                    "Failed to check device screen status, power manager is null");
            return false;
        }

        // Below API level KITKAT_WATCH the older isScreenOn call is used; from that level on
        // isInteractive is used instead.
        return android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH
                ? powerManager.isScreenOn() : powerManager.isInteractive();
    }

    public static boolean isDeviceLocked(final Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null) {
            MtpLogger.logWithCode(logTag, 501,
                    "Failed to check device lock screen status, keyguard manager is null");
            return false;
        }

        return keyguardManager.isKeyguardLocked();
    }

    /**
     * Passes only when every check holds, in this order: a fingerprint manager exists, the
     * hardware and system feature are present, either permission is granted, the lock screen is
     * secure and at least one fingerprint is enrolled. The first check that fails returns false.
     */
    public static boolean isFingerprintAuthAvailable(final Context context) {

        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);

        if (manager == null) {
            MtpLogger.logWithCode(logTag, 501, "Fingerprint manager is null.");
            return false;
        }

        // This call checks for hardware and the fingerprint system feature; enrolled fingerprints
        // are checked last.
        if (!hasFingerprintEnrolled(context)) {
            return false;
        }


        if (!hasFingerprintPermission(context)) {
            return false;
        }


        if (!isLockScreenSecure(context)) {
            return false;
        }

        // Runs after the permission check, and any SecurityException raised here becomes false.
        if (!hasEnrolledFingerprints(manager)) {
            return false;
        }

        return true;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        if (connectivityManager == null) {
            return false;
        }

        // Only the presence of an active network entry is checked, not whether it is actually
        // connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null;
    }

    public static boolean isDebuggerAttached() {
        // On debug builds the check is skipped and false is returned.
        if(!ConfigConstants.DEBUG_BUILD) {
            return Debug.isDebuggerConnected();
        }
        return false;
    }

    public static boolean isArmDevice() {
        // The os.arch system property is read, and a null or empty value gives false.
        String arch = System.getProperty("os.arch");
        if (arch == null || arch.length() < 1) {
            return false;
        }

        // Matches AARCH64 as a whole, or any value whose first three letters are ARM, ignoring
        // case; for example armv7l gives "arm" and returns true.
        String aarch32 = arch.substring(0, 3);
        if (arch.equalsIgnoreCase("AARCH64") || aarch32.equalsIgnoreCase("ARM")) {
            return true;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean hasEnrolledFingerprints(FingerprintManager manager) {
        try {
            // A SecurityException is treated as having no enrolled fingerprints.
            return manager.hasEnrolledFingerprints();
        } catch (SecurityException se) {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean isFingerprintHardwareAvailable(Context context, FingerprintManager fingerprintManager) {

        boolean result;
        try {
            // Both hardware detection and the package manager feature must be true, and a
            // SecurityException gives false.
            result = fingerprintManager.isHardwareDetected()
                    && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        } catch (SecurityException se) {
            result = false;
        }

        return result;
    }

    public static boolean hasFingerprintEnrolled(final Context context) {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null) {
            return false;
        }

        if (!isFingerprintHardwareAvailable(context, manager)) {
            return false;
        }
        return true;
    }

}
