/*
 * Runs the precondition checks that gate wallet and contactless operations: Android version,
 * debugger attachment, CPU architecture, SDK initialization, registration, cardholder verification
 * availability, key access, HCE feature, NFC, default payment service, network and device key
 * store. Most checks return a boolean. On failure they first report a numeric error code to the
 * given listener through ListenerNotifier. checkPreconditions and androidVersionAndDebugSdkCheck2
 * instead return the code, with -1 meaning no error.
 */
package com.sybetra.mtp;

import android.content.Context;
import android.os.Build;
import com.sybetra.mtp.services.ServiceAvailability;

/**
 * Mea pre-condition checks
 */
class ContactlessPreChecks {

    private static final String TAG = "w7";

    /**
     * Makes sanity checks before executing Mea functionality
     */
    public static int checkPreconditions(MeaListener listener) {

        // The checks run in a fixed order and return at the first failure, so only one code is
        // reported. For example, with a supported version and a debugger attached the result is
        // 106, and the HCE check is never reached.
        if (!isVersionSupported()) {
            notifyError(503, listener);
            return 503;
        }

        if (!checkPermissionsGranted()) {
            notifyError(106, listener);
            return 106;
        }

        if (!checkHceAvailable()) {
            notifyError(107, listener);
            return 107;
        }

        return -1;
    }

    public static int androidVersionAndDebugSdkCheck2(Context context, CardSettings securityManager) {

        int errorCode = -1;

        // Android version check
        if (!isSdkAndAuthCompatible(securityManager)) {
            // Unlike checkPreconditions, both checks always run. A later failure overwrites an
            // earlier code, so the context check's 112 would win over 102.
            errorCode = 102;
        }

        // Context check
        if (!isContextValid(context)) {
            // isContextValid returns true for any input, so as written only 102 or -1 can come out
            // of this method.
            errorCode = 112;
        }

        if (errorCode != -1) {
            MtpLogger.logWithCode(TAG, errorCode, "androidVersionAndDebugSdkCheck(): error = %s", MeaErrorCode.getName(errorCode));
        }

        return errorCode;
    }

    private static boolean isContextValid(Context context) {

        return true;
    }

    private static boolean checkHceAvailable() {

        // HCE availability here reduces to the ARM check in DeviceCapabilities.
        if (!DeviceCapabilities.isArmDevice()) {
            return false;
        }

        return true;
    }

    private static boolean requiresAuthentication(CardSettings securityManager) {

        return (!ConfigConstants.DEVELOPMENT_MODE && securityManager.isCvmCheckBypassed())
            || securityManager.isDebugSdkAllowed()
            || securityManager.isDebugModeAllowed()
            || (!securityManager.isReleaseModeRequired() && !securityManager.isReleaseSdk())
            || securityManager.isVersionCheckOverridden();
    }

    private static boolean isSdkAndAuthCompatible(CardSettings securityManager) {

        // This check passes only when the SDK level is at least MIN_SDK_VERSION (19) and
        // requiresAuthentication returns true. Otherwise androidVersionAndDebugSdkCheck2 sets 102.
        return Build.VERSION.SDK_INT >= ConfigConstants.MIN_SDK_VERSION && requiresAuthentication(securityManager);
    }

    public static boolean checkWalletReady(MeaCoreListener listener) {

        if (!WalletSdk.isInitialized()) {
            notifyError(103, listener);
            return false;
        }

        return true;
    }

    /**
     * The registered check: the wallet is registered at the wallet service provider (its keys
     * stored, IS_REGISTERED); 103 otherwise.
     */
    public static boolean checkServiceReady(MeaCoreListener listener) {

        // This uses the same code 103 as checkWalletReady, so a listener cannot tell the two
        // failures apart by code alone.
        if (!MeaTokenPlatform.isRegistered()) {
            notifyError(103, listener);
            return false;
        }

        return true;
    }

    public static boolean checkCdCvm(Context context, CardSettings securityManager, CdCvmType cvmType, MeaCoreListener listener) {

        // A null type is reported as 501 before any device lookup, which also keeps the enum
        // switch in getCvmError from receiving null.
        if (cvmType == null) {
            notifyError(501, listener);
            return false;
        }

        // getCvmError produces only -1, 902 or 903. MeaErrorCode.isErrorCode decides whether
        // anything below is needed.
        int err = getCvmError(context, cvmType, securityManager);

        if (!MeaErrorCode.isErrorCode(err)) {
            return true;
        }

        switch (err) {
            case 903:
                // A 903 means fingerprint is unavailable. If the settings allow it, the check
                // retries as device unlock, and that retry's 902 is reported instead. Example:
                // fingerprint missing, fallback allowed and a secure lock screen gives true.
                if (!securityManager.isDeviceUnlockFallbackAllowed()) {
                    notifyError(err, listener);
                    return false;
                }

                // fall back to device unlock
                int fallbackError = getCvmError(context, CdCvmType.DEVICE_UNLOCK, securityManager);

                if (MeaErrorCode.isErrorCode(fallbackError)) {
                    notifyError(fallbackError, listener);
                    return false;
                }
                break;

            case 902:
                // A 902 means the lock screen is not secure. It has no fallback.
                notifyError(err, listener);
                return false;

        }

        return true;
    }

    public static int getCvmError(Context context, CdCvmType cvmType, CardSettings config) {

        // When a bypass is flagged and DEVELOPMENT_MODE is false, the device checks are skipped
        // entirely and no error is reported.
        if (!ConfigConstants.DEVELOPMENT_MODE && config.isCvmCheckBypassed()) {
            return -1;
        }

        // cvmType must not be null, because switching on a null enum throws NullPointerException.
        // Types other than the two listed fall through to -1.
        switch (cvmType) {

            case FINGERPRINT_FRAGMENT:
                if (!DeviceCapabilities.isFingerprintAuthAvailable(context)) {
                    return 903;
                }
                break;

            case DEVICE_UNLOCK:
                if (!DeviceCapabilities.isLockScreenSecure(context)) {
                    return 902;
                }
                break;
        }

        return -1;
    }

    private static MeaError getAuthError(CardSettings securityManager) {

        // Blocked and revoked key access both map to the error from FingerprintKeys.getKeyError().
        // A null result means key access is usable.
        if (securityManager.isKeyAccessBlocked() || securityManager.isKeyAccessRevoked()) {
            return FingerprintKeys.getKeyError();
        }

        return null;
    }

    public static boolean checkAuthState(CardSettings securityManager, MeaCoreListener listener) {

        MeaError error = getAuthError(securityManager);

        if (error != null) {
            ListenerNotifier.notifyError(listener, error);
            return false;
        }

        return true;
    }

    private static boolean isVersionSupported() {

        final String VERSION_NAME = "VERSION";
        int version = PreferencesStore.getInstance().getInt(VERSION_NAME);

        // The integer stored under "VERSION" must be 40991 or lower. A higher stored value fails
        // checkPreconditions with 503.
        return version <= 40991;
    }

    private static void notifyError(int errorCode, MeaCoreListener listener) {

        ListenerNotifier.notifyError(listener, new ErrorInfo(errorCode));
    }

    public static boolean verifyPermissions(MeaCoreListener listener) {

        if (!checkPermissionsGranted()) {
            notifyError(106, listener);
            return false;
        }

        return true;
    }

    public static boolean checkPermissionsGranted() {

        // Permission here means only that no debugger is attached, so a 106 from callers signals
        // an attached debugger.
        return !DeviceCapabilities.isDebuggerAttached();
    }

    public static boolean checkHceSupported(Context context, MeaCoreListener listener) {

        if (!DeviceCapabilities.hasHceFeature(context)) {
            notifyError(105, listener);
            return false;
        }

        return true;
    }

    public static boolean checkNfcEnabled(Context context, final MeaCoreListener listener) {

        if (!DeviceCapabilities.isNfcEnabled(context)) {
            notifyError(104, listener);
            return false;
        }

        return true;
    }

    public static boolean checkHceServiceRegistered(Context context, MeaCoreListener listener) {

        if (!DeviceCapabilities.isDefaultPaymentService(context, MeaHceService.class)) {
            notifyError(110, listener);
            return false;
        }

        return true;
    }

    public static boolean checkNetworkConnected(Context context, MeaCoreListener listener) {

        boolean isNetworkConnected = DeviceCapabilities.isNetworkConnected(context);

        if (!isNetworkConnected) {
            notifyError(109, listener);

            return false;
        }

        return true;
    }

    public static boolean checkContextNotNull(Context context, MeaCoreListener listener) {

        if (context == null) {
            // With no listener, a null context throws IllegalArgumentException. With a listener it
            // is reported as 505 and the method returns false.
            if (listener == null) {
                throw new IllegalArgumentException("Context is null.");
            } else {
                notifyError(505, listener);
                return false;
            }
        }

        return true;
    }

    public static boolean checkDeviceKeyStore(Context context, MeaCoreListener listener) {

        // Any nonzero status from ServiceAvailability collapses into the single code 111.
        int errorCode = ServiceAvailability.getInstance().getStatus(context);

        if (errorCode != 0) {
            notifyError(111, listener);
            return false;
        }

        return true;
    }

    public static boolean isScreenOff(Context context) {

        return !DeviceCapabilities.isScreenOn(context);
    }

    public static boolean isNetworkConnected(Context context) {

        // This passes a null listener, so the boolean result comes solely from
        // DeviceCapabilities.isNetworkConnected.
        return checkNetworkConnected(context, null);
    }
}
