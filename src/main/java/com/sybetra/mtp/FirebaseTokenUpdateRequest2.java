/*
 * Performs the register request: it sends a RegistrationRequest built from device info, CVM
 * method, token and request id, then processes the personalization response. performRequest parses
 * and validates the response, transforms the wallet keys, mobile keys and wallet session code
 * through NetworkClient using the random keys held by the request parameters, then saves the
 * keyset bundle and session id to wallet storage. It also records the token in PreferencesStore
 * and clears key material. handleResponse reports the outcome to the optional MeaListener.
 */
package com.sybetra.mtp;

import java.io.IOException;

/**
 * Register request
 */
class FirebaseTokenUpdateRequest2 extends BaseRequest<PersonalizationData> {

    private final static String TAG = "wb";

    private final String firebaseToken;
    private final MeaListener callback;
    private final NetworkClient transport;

    public FirebaseTokenUpdateRequest2(WalletStorage keyStore,
                                       NetworkClient transport,
                                       CipherKey serializer,
                                       DeviceInfo deviceInfo,
                                       CvmMethod cvmMethod,
                                       String firebaseToken,
                                       String requestId,
                                       MeaListener callback) throws ProcessingException {
        // The RegistrationRequest given to super is the object later read back through
        // getCryptoConfig. Its random keys and device keys drive the processing in performRequest.
        super(keyStore, transport, serializer, new RegistrationRequest(transport, keyStore, serializer, firebaseToken, deviceInfo, cvmMethod, requestId));

        this.transport = transport;
        this.callback = callback;
        this.firebaseToken = firebaseToken;
    }

    @Override
    public ResultHolder<PersonalizationData, MeaError> performRequest(String tag, String responseBody) {
        try {
            PersonalizationData personalizationData = requestObject(responseBody, PersonalizationData.class);
            if (personalizationData == null) {
                // A null parse result becomes a CheckedTransactionException, which the catch below
                // maps to a MeaError result.
                throw new CheckedTransactionException("Response data is null.");
            }

            personalizationData.validate();

            // This cast holds because the constructor always passes a RegistrationRequest to
            // super.
            RegistrationRequest params = (RegistrationRequest) getCryptoConfig();

            // Both random keys must be present before any key processing starts.
            if (params.getWalletRandomKey() == null || params.getMobileRandomKey() == null) {
                throw new CardException(TAG, "Communication parameters are missing.");
            }

            // 1. build wallet keyset
            WalletKeyset walletKeyset = personalizationData.buildWalletKeyset();
            // 2. build mobile keyset
            MobileKeyset mobileKeyset = personalizationData.buildMobileKeyset();

            // 1. decrypt walletKeys
            WalletKeys walletKeys = transport.unwrapPayload(params.getWalletRandomKey(), walletKeyset.getWalletKeys());
            // The processed keys replace the keyset's own, so the KeysetBundle saved below holds
            // the processed values.
            walletKeyset.setWalletKeys(walletKeys);

            // 2. decrypt mobileKeys
            MobileKeys mobileKeys = transport.wrapPayload(params.getMobileRandomKey(), mobileKeyset.getMobileKeys());
            mobileKeyset.setMobileKeys(mobileKeys);

            // 3. decrypt wallet session id
            ByteArray sessionId = transport.encryptWithKey(personalizationData.getWalletSessionCode(), walletKeys.getTransportKey(), walletKeys.getMacKey());

            // The session id is rejected when it is null, has null bytes, or is empty.
            if (sessionId == null || sessionId.getBytes() == null || sessionId.isEmpty()) {
                throw new CardException("Session id is missing.");
            }

            // retrieve device keys
            DeviceKeys deviceKeys = params.getKeyInfo();

            if (deviceKeys == null) {
                throw new CardException("Device keys are missing.");
            }

            personalizationData.getRemoteManagementUrl();

            KeysetBundle walletProfile = new KeysetBundle(mobileKeyset, walletKeyset, deviceKeys);
            // personalization: store wallet profile to LDE
            walletStorage.saveWalletProfile(walletProfile);
            // The session id is stored together with the remote management URL from the response.
            walletStorage.storeEncryptedKey(sessionId, personalizationData.getRemoteManagementUrl());

            // Key material is cleared only after both storage calls above have returned.
            walletKeys.clear();
            mobileKeys.clearKeys();
            deviceKeys.clear();
            sessionId.clear();

            //store this token as successfully updated
            PreferencesStore.getInstance().putString("LAST_SUCCESSFULLY_UPDATED_FIREBASE_TOKEN", firebaseToken);
            walletStorage.setNotificationsEnabled(true);

            // Clear all unused keys
            personalizationData.getWalletSessionCode().clear();
            // The keysets are built again from the response so that their key objects can be
            // cleared too.
            personalizationData.buildWalletKeyset().getWalletKeys().clear();
            personalizationData.buildMobileKeyset().getMobileKeys().clearKeys();

            // The success result carries the parsed personalization data and the request tag.
            return new ResultHolder<PersonalizationData, MeaError>()
                    .setValue(personalizationData)
                    .setMessage(tag);

        } catch (MeaCryptoException | ProcessingException | InvalidInputException | CardException | CheckedTransactionException | IOException e) {
            // Each listed exception, including those thrown above for missing data, becomes a
            // failed result through ErrorMapper instead of propagating.
            return new ResultHolder<PersonalizationData, MeaError>()
                    .setError(ErrorMapper.toMeaError(e, tag))
                    .setMessage(tag);
        }
    }

    @Override
    public RequestConfig getServerInfo() {
        return ApiOperations.REGISTER;
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void handleResponse(ResultHolder<PersonalizationData, MeaError> resultHolder) {
        // Without a callback the result is discarded.
        if (callback == null) {
            return;
        }

        if (resultHolder == null) {
            // A missing result holder is reported as INTERNAL_ERROR.
            callback.onFailure(new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, "Register request error."));
            return; // error
        }

        if (resultHolder.hasError()) {
            callback.onFailure(resultHolder.getError());
            return;
        }

        // Success is signalled only when a value is present. A holder with neither error nor value
        // triggers no callback.
        if (resultHolder.getValue() != null) {
            callback.onSuccess();
        }
    }
}
