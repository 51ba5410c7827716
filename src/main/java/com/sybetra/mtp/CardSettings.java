package com.sybetra.mtp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * The wallet SDK's cardholder verification settings (TransactionConfigFactory builds them once per
 * initialization): which CD CVM the cardholder uses, the card's CVM model, the CVM method told to
 * the service provider and whether another CD CVM may stand in for device unlock. The checks read
 * the device (lock screen, fingerprint) and the build type of the app and of the SDK.
 */
class CardSettings {

    static final String FALLBACK_TO_DEVICE_UNLOCK = "FALLBACK_TO_DEVICE_UNLOCK";

    private final Context context;
    private final int sdkVersion;
    private final byte minimumPinLength;
    private final CardCvmModel cvmModel;
    private final CdCvmType cdCvmType;
    private final CvmMethod cvmMethod;
    private final boolean fallbackAllowed;

    /**
     * @param cvmPolicy  the CVM model as the provider names it (ALWAYS_CDCVM, CARD_LIKE, FLEXIBLE_CDCVM)
     * @param profile    the CD CVM type's name
     * @param mode       the CVM method's name
     * @param policy     FALLBACK_TO_DEVICE_UNLOCK, or anything else for none
     */
    CardSettings(Context context, int sdkVersion, byte minimumPinLength, String cvmPolicy,
                 String profile, String mode, String policy) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.sdkVersion = sdkVersion;
        this.minimumPinLength = minimumPinLength;
        this.cvmModel = "CARD_LIKE".equals(cvmPolicy) ? CardCvmModel.CARD_LIKE
                : "FLEXIBLE_CDCVM".equals(cvmPolicy) ? CardCvmModel.FLEXIBLE_CDCVM : CardCvmModel.CDCVM_ALWAYS;
        this.cdCvmType = CdCvmType.valueOf(profile);
        this.cvmMethod = CvmMethod.valueOf(mode);
        this.fallbackAllowed = FALLBACK_TO_DEVICE_UNLOCK.equals(policy);
    }

    public Context getContext() {
        return context;
    }

    public CdCvmType getCdCvmType() {
        return cdCvmType;
    }

    public CdCvmType getCvmType() {
        return cdCvmType;
    }

    public CardCvmModel getCvmModel() {
        return cvmModel;
    }

    public CvmMethod getCvmConfiguration() {
        return cvmMethod;
    }

    public CvmMethod getDefaultMethod() {
        return cvmMethod;
    }

    public boolean isCdCvmEnabled() {
        return cdCvmType != CdCvmType.NO_CDCVM;
    }

    /** CD CVM is asked for before payments unless the card behaves like a plastic card. */
    public boolean isCdCvmRequired() {
        return isCdCvmEnabled() && cvmModel != CardCvmModel.CARD_LIKE;
    }

    public boolean isCvmCheckEnabled() {
        return isCdCvmEnabled();
    }

    /** Only a test build of the SDK skips the device's CD CVM checks. */
    public boolean isCvmCheckBypassed() {
        return ConfigConstants.TEST_MODE;
    }

    /** No CD CVM to ask for: a request for cardholder authentication is answered 904. */
    public boolean isFingerprintBlocked() {
        return !isCdCvmEnabled();
    }

    public boolean isDeviceUnlockCvm() {
        return cdCvmType == CdCvmType.DEVICE_UNLOCK;
    }

    public boolean isBiometricCvm() {
        return cdCvmType == CdCvmType.FINGERPRINT_FRAGMENT;
    }

    public boolean isFingerprintEnabled() {
        return isBiometricCvm();
    }

    public boolean isFallbackAllowed() {
        return fallbackAllowed;
    }

    public boolean isDeviceUnlockFallbackAllowed() {
        return fallbackAllowed;
    }

    public boolean isDeviceUnlockCdCvmAllowed() {
        return isDeviceUnlockCvm() || fallbackAllowed;
    }

    /** Device unlock as CD CVM needs Android 6 (its keystore keys) and the settings to allow it. */
    public boolean isDeviceUnlockSupported() {
        return sdkVersion >= Build.VERSION_CODES.M && isDeviceUnlockCdCvmAllowed();
    }

    public boolean isDeviceUnlockAvailable() {
        return DeviceCapabilities.isLockScreenSecure(context);
    }

    public boolean isBiometricCdCvmAllowed() {
        return isBiometricCvm();
    }

    public boolean isBiometricAvailable() {
        return sdkVersion >= Build.VERSION_CODES.M && DeviceCapabilities.isFingerprintAuthAvailable(context);
    }

    /** The fingerprint key was invalidated (fingerprints changed) while fingerprint is the CD CVM. */
    public boolean isKeyAccessBlocked() {
        return isBiometricCvm() && FingerprintKeys.isKeyInvalidated();
    }

    /** The device unlock key was invalidated (lock screen removed) while device unlock is the CD CVM. */
    public boolean isKeyAccessRevoked() {
        return isDeviceUnlockCvm() && FingerprintKeys.isKeyInvalidated();
    }

    private boolean isAppDebuggable() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** A debuggable app may run any build of the SDK. */
    public boolean isDebugSdkAllowed() {
        return isAppDebuggable();
    }

    public boolean isDebugModeAllowed() {
        return ConfigConstants.DEBUG_BUILD;
    }

    public boolean isReleaseModeRequired() {
        return !isAppDebuggable();
    }

    public boolean isReleaseSdk() {
        return !ConfigConstants.DEBUG_BUILD;
    }

    /** A release app with the release SDK passes the build check. */
    public boolean isVersionCheckOverridden() {
        return isReleaseModeRequired() && isReleaseSdk();
    }

    /** The handler that keeps the cardholder's verification between authentication and payment. */
    public AbstractTransactionHandler createCdCvmStatus(CvmAuthenticator authenticator) {
        return isCdCvmEnabled() ? new CardCdCvmStatus() : new NullTransactionHandler();
    }

    /**
     * The CD CVM must be one this device's Android can give (fingerprint and device unlock need
     * Android 6), and a wallet PIN needs a PIN length.
     */
    public ValidationResult validate(boolean storageInitialized) {
        if ((isBiometricCvm() || isDeviceUnlockCvm()) && sdkVersion < Build.VERSION_CODES.M) {
            return new ValidationResult(new ErrorInfo(MeaErrorCode.DEVICE_DOES_NOT_SUPPORT_ISSUER_CD_CVM_SETTINGS));
        }
        if ((cdCvmType == CdCvmType.MOBILE_PIN_WALLET || cdCvmType == CdCvmType.MOBILE_PIN_CARD) && minimumPinLength < 4) {
            return new ValidationResult(new ErrorInfo(MeaErrorCode.DEVICE_DOES_NOT_SUPPORT_ISSUER_CD_CVM_SETTINGS));
        }
        return new ValidationResult(null);
    }

    static final class ValidationResult {

        private final MeaError error;

        ValidationResult(MeaError error) {
            this.error = error;
        }

        public boolean isValid() {
            return error == null;
        }

        public MeaError getError() {
            return error;
        }
    }
}
