/*
 * Registration request body, serialized by Gson under the SerializedName keys; transient fields
 * stay out of the JSON. The constructor sets the push registration, two fixed key fingerprints,
 * the device info, the CVM method and the language. prepare then fills the key fields. It makes
 * two fresh random keys and derives each with one fingerprint into a signed RGK field. It reads
 * the device public keys from the crypto service's session token, parsed as DeviceKeys JSON, and
 * takes the device fingerprint from wallet storage. validate checks the fields in a fixed order
 * and returns the first error, so it fails until prepare has succeeded.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class RegistrationRequest extends RemoteRequest {
    @SerializedName("rgkWallet")
    private ByteArray signedWalletRgk;

    @SerializedName("rgkCms")
    private ByteArray signedCmsRgk;

    @SerializedName("devicePublicEncryptionKey")
    private ByteArray devicePublicEncryptionKey;

    @SerializedName("devicePublicSigningKey")
    private ByteArray devicePublicSigningKey;

    @SerializedName("deviceFingerprint")
    private String deviceFingerprint;

    @SerializedName("publicKeyFingerprintWallet")
    private String publicKeyFingerprintWallet;

    @SerializedName("publicKeyFingerprintCms")
    private String publicKeyFingerprintCms;

    @SerializedName("rnsInfo")
    private GcmRegistrationRequest rnsInfo;

    @SerializedName("consumerLanguage")
    private String consumerLanguage;

    @SerializedName("cvmMethod")
    private CvmMethod cvmMethod;

    @SerializedName("deviceInfo")
    private DeviceInfo deviceInfo;

    /**
     * Values produced by prepare and handed to the caller through the getters; they are never
     * serialized.
     */
    private transient DeviceKeys keyInfo;

    private transient ByteArray walletRandomKey;

    private transient ByteArray mobileRandomKey;

    private final transient NetworkClient cryptoService;
    private final transient WalletStorage deviceFingerprintProvider;
    private final transient CipherKey serializer;

    public RegistrationRequest(NetworkClient cryptoService,
                               WalletStorage deviceFingerprintProvider,
                               CipherKey serializer,
                               String gcmToken,
                               DeviceInfo deviceInfo,
                               CvmMethod cvmMethod,
                               String consumerLanguage) {
        // The parent is told whether the REGISTER operation is enabled.
        super(ApiOperations.REGISTER.isEnabled());

        // A null or empty token leaves rnsInfo null, and validate reports that before any other
        // check.
        if (!TextUtils.isEmpty(gcmToken)) {
            this.rnsInfo = new GcmRegistrationRequest(gcmToken);
        }
        // The same two hex strings are the derivation input in prepare, so any change here must
        // also be made there.
        this.publicKeyFingerprintWallet = "F397AEC7A252FB813AB80E7F0085CBD8071D515E3CD8C9FC4167E95AB91F7B6D";
        this.publicKeyFingerprintCms = "2DC6385290121D2B7A6DB7FAAE1EB56C2C9F2D8858687346A68FF8908E4035DE";
        this.deviceInfo = deviceInfo;
        this.cvmMethod = cvmMethod;
        this.consumerLanguage = consumerLanguage;

        this.cryptoService = cryptoService;
        this.deviceFingerprintProvider = deviceFingerprintProvider;
        this.serializer = serializer;
    }

    @Override
    public Object getSecond() {
        return this.validate();
    }

    @Override
    public MeaError validate() {
        // Checks run top to bottom and the first failure is returned; a request with no device
        // fingerprint and language "eng" reports the fingerprint.
        if (this.rnsInfo == null) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "RNS info is null");
        } else {
            MeaError error = this.rnsInfo.validate();
            if (error != null) {
                return error;
            } else if (TextUtils.isEmpty(this.publicKeyFingerprintWallet)) {
                return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Public key fingerprint wallet is empty");
            } else if (TextUtils.isEmpty(this.publicKeyFingerprintCms)) {
                return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Public key fingerprint mobile is empty");
            } else if (this.signedWalletRgk == null) {
                return new ErrorInfo(505, "Wallet random generated key is null");
            } else if (this.signedCmsRgk == null) {
                return new ErrorInfo(505, "Mobile random generated key is null");
            } else if (this.devicePublicEncryptionKey == null) {
                return new ErrorInfo(505, "Device enc key is null");
            } else if (this.devicePublicSigningKey == null) {
                return new ErrorInfo(505, "Device sign key is null");
            } else if (TextUtils.isEmpty(this.deviceFingerprint)) {
                return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Device fingerprint is empty");
            } else if (this.deviceInfo == null) {
                return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Device info is null");
            } else if ((error = this.deviceInfo.validate()) != null) {
                return error;
            } else if (TextUtils.isEmpty(this.consumerLanguage)) {
                return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Consumer language is empty");
            } else if (this.consumerLanguage.length() != 2) {
                return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Consumer language doesn't match ISO-639-1 standard");
            } else {
                // Null means every check passed.
                return this.cvmMethod == null ? new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "CVM method is null") : null;
            }
        }
    }

    public DeviceKeys getKeyInfo() {
        return this.keyInfo;
    }

    public ByteArray getMobileRandomKey() {
        return this.mobileRandomKey;
    }

    public ByteArray getWalletRandomKey() {
        return this.walletRandomKey;
    }

    @Override
    public MeaError prepare() throws MeaCryptoException {
        try {
            // declares MeaCryptoException as thrown by this block
            if (false) {
                throw (MeaCryptoException) null;
            }
            // Fresh keys are made on each call, so running prepare again replaces the earlier keys
            // and their derived values.
            this.walletRandomKey = this.cryptoService.generateRandomKey();
            this.mobileRandomKey = this.cryptoService.generateRandomKey();
            ByteArray signedWallet = this.cryptoService.deriveKey(this.walletRandomKey, ByteArray.of("F397AEC7A252FB813AB80E7F0085CBD8071D515E3CD8C9FC4167E95AB91F7B6D"));
            ByteArray signedCms = this.cryptoService.deriveKey(this.mobileRandomKey, ByteArray.of("2DC6385290121D2B7A6DB7FAAE1EB56C2C9F2D8858687346A68FF8908E4035DE"));

            // If either derived value is empty, the signed fields keep their earlier values and
            // this error is returned.
            if (signedWallet.isEmpty() || signedCms.isEmpty()) {
                return new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, "Signed wallet or mobile RGK is empty.");
            }

            this.signedWalletRgk = signedWallet;
            this.signedCmsRgk = signedCms;

            // The session token is JSON that holds the device keys.
            String keysJson = this.cryptoService.getSessionToken();
            this.keyInfo = this.serializer.fromJson(keysJson, DeviceKeys.class);
        } catch (MeaCryptoException e) {
            return new ErrorInfo(ErrorMapper.toMeaError(e));
        }

        this.devicePublicEncryptionKey = this.keyInfo.getDevicePublicEncryptionKey();
        this.devicePublicSigningKey = this.keyInfo.getDevicePublicSigningKey();
        try {
            String deviceFingerprint = this.deviceFingerprintProvider.getSessionToken();
            // A null fingerprint is an internal error; an empty one passes here but fails later in
            // validate.
            if (deviceFingerprint == null) {
                return new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, "Device fingerprint is null.");
            }
            this.deviceFingerprint = deviceFingerprint;
        } catch (ProcessingException e) {
            return new ErrorInfo(ErrorMapper.toMeaError(e));
        }

        // The parent step runs only after every field has been filled; success is reported as
        // null.
        super.prepare();
        return null;
    }
}
