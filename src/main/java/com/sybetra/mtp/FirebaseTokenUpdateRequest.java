/*
 * Sends an update-device-info POST whose crypto config is a ProvisionRequest built from the
 * Firebase token, device info, CVM method and language. performRequest stores the device keys from
 * the provisioning response in the wallet profile and then clears them. handleResponse reports to
 * the optional listener and, on success, records the token as the last successfully updated one.
 */
package com.sybetra.mtp;


class FirebaseTokenUpdateRequest extends BaseRequest<PaymentNetworkHolder> {

    private final MeaListener listener;
    /**
     * Kept so it can be recorded as the last successfully updated token once the request succeeds.
     */
    private final String firebaseToken;

    public FirebaseTokenUpdateRequest(final WalletStorage walletStorage,
                                      final NetworkClient networkClient,
                                      final CipherKey cipherKey,
                                      DeviceInfo deviceInfo,
                                      final CvmMethod cdCvmMethod,
                                      final String firebaseToken,
                                      final String consumerLanguage,
                                      MeaListener listener) throws ProcessingException {
        super(walletStorage, networkClient, cipherKey, new ProvisionRequest(firebaseToken,
                                                                                            deviceInfo,
                                                                                            cdCvmMethod,
                                                                                            consumerLanguage,
                                                                                            cipherKey,
                                                                                            walletStorage,
                                                                                            networkClient));
        this.listener = listener;
        this.firebaseToken = firebaseToken;
    }

    @Override
    public ResultHolder<PaymentNetworkHolder, MeaError> performRequest(String walletId, String cardId) {

        // The keys come from the ProvisionRequest given to the super constructor. A null response
        // skips the profile update and still yields an empty, error-free result.
        DeviceKeys responseData = ((ProvisionRequest) getCryptoConfig()).getResponse();
        if (responseData != null) {
            try {
                KeysetBundle ksb = walletStorage.getWalletProfile();
                ksb.setDeviceKeys(responseData);
                // The profile is read, updated and saved back. A failure returns the mapped error
                // before the clear below, so responseData is then left uncleared.
                walletStorage.saveWalletProfile(ksb);
            } catch (ProcessingException | InvalidInputException e) {
                return new ResultHolder<PaymentNetworkHolder, MeaError>().setError(ErrorMapper.toMeaError(e, walletId));
            }
            // Key material is cleared only after a successful save.
            responseData.clear();
        }
        return new ResultHolder<>();
    }

    @Override
    public RequestConfig getServerInfo() {
        return ApiOperations.UPDATE_DEVICE_INFO;
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void handleResponse(ResultHolder<PaymentNetworkHolder, MeaError> result) {
        // Without a listener nothing is stored either, so the token preferences change only when a
        // listener was supplied.
        if (listener == null) {
            return;
        }
        if (result == null) {
            listener.onFailure(new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, "Update device info request failed."));
        } else if (result.hasError()) {
            listener.onFailure(result.getError());
        } else {
            PreferencesStore.getInstance().putString("LAST_SUCCESSFULLY_UPDATED_FIREBASE_TOKEN", firebaseToken);
            String lastProvidedFirebaseToken = PreferencesStore.getInstance().getString("LAST_PROVIDED_FIREBASE_TOKEN");
            // The pending token is removed only if it is absent or equals this token. For example,
            // if the last provided token is B while this request sent A, B stays pending.
            if (lastProvidedFirebaseToken == null || lastProvidedFirebaseToken.equals(firebaseToken)) {
                PreferencesStore.getInstance().remove("LAST_PROVIDED_FIREBASE_TOKEN");
            }
            listener.onSuccess();
        }
    }
}
