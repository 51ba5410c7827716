/*
 * Provisioning request whose @SerializedName fields form the JSON body. Its transient fields hold
 * collaborators and the fetched device keys, and Gson skips them. prepare must run before the body
 * is sent: when device keys are enabled and none are stored, it fetches a key set, keeps it in
 * response and copies its public keys into the body. Errors from storage or the key provider are
 * returned as a MeaError rather than thrown.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class ProvisionRequest extends RemoteRequest {

    @SerializedName("devicePublicEncryptionKey")
    private ByteArray devicePublicEncryptionKey;

    @SerializedName("devicePublicSigningKey")
    private ByteArray devicePublicSigningKey;

    private transient DeviceKeys response;

    private final transient CipherKey cipherKey;

    @SerializedName("deviceInfo")
    private DeviceInfo deviceInfo;

    @SerializedName("rnsInfo")
    private GcmRegistrationRequest rnsInfo;

    private final transient WalletStorage walletStorage;

    @SerializedName("cvmMethod")
    private CvmMethod cvmMethod;

    @SerializedName("consumerLanguage")
    private String consumerLanguage;

    private transient NetworkClient keyProvider;

    public ProvisionRequest(String gcmRegistrationId,
                            DeviceInfo deviceInfo,
                            CvmMethod cvmMethod,
                            String consumerLang,
                            CipherKey cipherKey,
                            WalletStorage walletStorage,
                            NetworkClient keyProvider) {

        // The base class receives the enabled flag of UPDATE_DEVICE_INFO.
        super(ApiOperations.UPDATE_DEVICE_INFO.isEnabled());
        // rnsInfo stays null unless a non-empty registration id was given.
        if (!TextUtils.isEmpty(gcmRegistrationId)) {
            this.rnsInfo = new GcmRegistrationRequest(gcmRegistrationId);
        }
        this.deviceInfo = deviceInfo;
        this.cvmMethod = cvmMethod;
        this.consumerLanguage = consumerLang;
        this.keyProvider = keyProvider;
        this.cipherKey = cipherKey;
        this.walletStorage = walletStorage;
    }

    /**
     * Returns validate(), which in this class is always null.
     */
    @Override
    public Object getSecond() {
        return validate();
    }

    public DeviceKeys getResponse() {
        return response;
    }

    @Override
    public MeaError prepare() throws MeaCryptoException {
        if (ConfigConstants.DEVICE_KEYS_ENABLED) {
            DeviceKeys keys;
            try {
                keys = walletStorage.getWalletProfile().getDeviceKeys();
            } catch (ProcessingException e) {
                return new ErrorInfo(ErrorMapper.toMeaError(e));
            }

            // Without stored device keys, fetch new ones and send their public parts.
            if (keys == null || keys.getDevicePrivateSigningKey().isEmpty()) {
                String jsonKey;
                try {
                    jsonKey = keyProvider.getSessionToken();
                } catch (MeaCryptoException e) {
                    return new ErrorInfo(ErrorMapper.toMeaError(e));
                }

                // The full key set, including private parts, stays in the transient response field
                // for getResponse; only the two public keys are sent.
                response = cipherKey.fromJson(jsonKey, DeviceKeys.class);
                devicePublicEncryptionKey = response.getDevicePublicEncryptionKey();
                devicePublicSigningKey = response.getDevicePublicSigningKey();
            }

            // The loaded key object is cleared after the check, whether or not new keys were
            // fetched.
            if (keys != null) {
                keys.clear();
            }
        }
        // Base preparation also runs when device keys are disabled; prepare then returns null to
        // signal no error.
        super.prepare();
        return null;
    }

    @Override
    public MeaError validate() {
        return null;
    }
}
