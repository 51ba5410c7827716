/*
 * Builds one network request object per wallet operation (card refresh, registration, device info
 * update, transaction history, digitization, additional authentication, asset fetch) from the
 * shared storage, network client and serializer, and starts it with execute(). A
 * ProcessingException raised while building or starting a request becomes a failure result passed
 * to that operation's listener. completeDigitization, requestAdditionalAuthentication and
 * completeAuthentication first look up the card and report 1010 when it is missing; the last two
 * also report 612 when the card's state does not permit the step. hasMatchingKeyset compares
 * stored and received keyset ids.
 */
package com.sybetra.mtp;

import java.util.List;

/**
 * Request dispatcher
 */
class RequestDispatcher {

    private static final String TAG = "wa";

    private final WalletStorage keyStore;
    private final CipherKey serializer;
    private final NetworkClient requestContext;
    /**
     * Only CompleteAuthenticationCommand receives this cache.
     */
    private final CardReplenishCache sessionManager;

    public RequestDispatcher(WalletStorage keyStore,
                             NetworkClient requestContext,
                             CipherKey serializer,
                             CardReplenishCache sessionManager) {

        super();
        this.keyStore = keyStore;
        this.requestContext = requestContext;
        this.serializer = serializer;
        this.sessionManager = sessionManager;
    }

    public void refreshCards(List<String> assetId, MeaListener listener) {

        try {
            // The ProcessingException can come from the constructor or from execute(). Either way
            // the listener receives the failure instead of the exception reaching the caller.
            new RefreshCardsRequest(assetId, keyStore, requestContext, serializer, listener).execute();
        } catch (ProcessingException e) {
            // noinspection unchecked
            new ListenerNotifier().notifyResult(new ResultFactory().failure(e), listener);
        }
    }

    public void register(String transactionId,
                                     DeviceInfo deviceInfo,
                                     String deviceSessionId,
                                     CvmMethod cvmMethod,
                                     MeaListener listener) {

        try {
            new FirebaseTokenUpdateRequest2(keyStore, requestContext, serializer, deviceInfo, cvmMethod, transactionId, deviceSessionId, listener).execute();
        } catch (ProcessingException e) {
            // noinspection unchecked
            new ListenerNotifier().notifyResult(new ResultFactory().failure(e), listener);
        }
    }

    public PushNotifyTokenUpdated getPushToken(String registrationId) {

        // The registrationId string is parsed as JSON into a PushNotifyTokenUpdated object.
        return serializer.fromJson(registrationId, PushNotifyTokenUpdated.class);
    }

    public MeaTransactionMessage getTransactionMessage(String message) {

        return serializer.fromJson(message, MeaTransactionMessage.class);
    }

    public void getTransactionHistory(String cardId, MeaGetCardTransactionHistoryListener listener) {

        try {
            new CardTransactionHistoryRequest(keyStore, requestContext, serializer, cardId, listener).execute();
        } catch (ProcessingException e) {
            // noinspection unchecked
            new ListenerNotifier().notifyResult(new ResultFactory().failure(e), listener);
        }
    }

    public void initializeDigitization(MeaInitializeDigitizationParameters request, MeaInitializeDigitizationListener listener) {

        try {
            new InitializeDigitizationRequest(keyStore, requestContext, serializer, request, listener).execute();
        } catch (ProcessingException e) {
            // noinspection unchecked
            new ListenerNotifier().notifyResult(new ResultFactory().failure(e), listener);
        }
    }

    public void completeDigitization(String tokenUniqueReference, String assetId, String tokenType, String encryptedCardInfo, final MeaCompleteDigitizationListener listener) {

        try {
            // The card is looked up by token reference. Its stored eligibility receipt and payment
            // network feed the completion request.
            CardDigitizationRecord card = keyStore.findCardByToken(tokenUniqueReference);

            if (card == null) {
                ListenerNotifier.notifyError(listener, 1010);
                return;
            }

            new CompleteDigitizationRequest(keyStore, requestContext, serializer, card.getEligibilityReceipt(), card.getPaymentNetwork(), assetId, tokenType, encryptedCardInfo, listener).execute();
        } catch (ProcessingException e) {
            // noinspection unchecked
            new ListenerNotifier().notifyResult(new ResultFactory().failure(e), listener);
        }
    }

    public void requestAdditionalAuthentication(String tokenUniqueReference, String otpNotificationId, final MeaListener listener) {

        // This lookup sits outside the try, unlike in completeDigitization.
        CardDigitizationRecord card = keyStore.findCard(tokenUniqueReference);

        if (card == null) {
            ListenerNotifier.notifyError(listener, 1010);
            return;
        }

        // Both the decision and the yellow-path state must equal
        // REQUIRE_ADDITIONAL_AUTHENTICATION. If either differs, the listener gets 612 along with
        // the token reference.
        if (card.getDecision() != MeaDigitizationDecision.REQUIRE_ADDITIONAL_AUTHENTICATION
                || card.getCardYellowPathState() != MeaCardYellowPathState.REQUIRE_ADDITIONAL_AUTHENTICATION) {

            ListenerNotifier.notifyError(listener, 612, tokenUniqueReference);
            return;
        }

        try {
            new InitializeAuthenticationRequest(keyStore, requestContext, serializer, card.getPaymentNetwork(), tokenUniqueReference, otpNotificationId, listener).execute();
        } catch (ProcessingException e) {
            // noinspection unchecked
            new ListenerNotifier().notifyResult(new ResultFactory().failure(e), listener);
        }
    }

    public void completeAuthentication(String tokenUniqueReference, String authenticatationCode, final MeaCompleteAuthenticationListener listener) {

        CardDigitizationRecord card = keyStore.findCard(tokenUniqueReference);

        if (card == null) {
            ListenerNotifier.notifyError(listener, 1010);
            return;
        }

        // Only a card in AUTHENTICATION_INITIALIZED can complete. Any other state, including
        // REQUIRE_ADDITIONAL_AUTHENTICATION, yields 612.
        if (card.getCardYellowPathState() != MeaCardYellowPathState.AUTHENTICATION_INITIALIZED) {
            ListenerNotifier.notifyError(listener, 612, tokenUniqueReference);
            return;
        }

        try {
            new CompleteAuthenticationCommand(keyStore, requestContext, serializer, sessionManager, card.getPaymentNetwork(), tokenUniqueReference, authenticatationCode, listener).execute();
        } catch (ProcessingException e) {
            // noinspection unchecked
            new ListenerNotifier().notifyResult(new ResultFactory().failure(e), listener);
        }
    }

    public void updateDeviceInfo(String transactionId,
                                     DeviceInfo deviceInfo,
                                     CvmMethod cvmMethod,
                                     String requestId,
                                     MeaListener listener) {

        try {
            // This takes the same argument order as register but builds a
            // FirebaseTokenUpdateRequest.
            new FirebaseTokenUpdateRequest(keyStore, requestContext, serializer, deviceInfo, cvmMethod, transactionId, requestId, listener).execute();
        } catch (ProcessingException e) {
            // noinspection unchecked
            new ListenerNotifier().notifyResult(new ResultFactory().failure(e), listener);
        }
    }

    public void getAsset(String assetId, MeaGetAssetListener listener) {

        try {
            new GetAssetRequest(keyStore, requestContext, serializer, assetId, listener).execute();
        } catch (ProcessingException e) {
            // noinspection unchecked
            new ListenerNotifier().notifyResult(new ResultFactory().failure(e), listener);
        }
    }

    /**
     * Verifies if encryptedKeysetResponse and LDE keysets matches
     */
    public static boolean hasMatchingKeyset(WalletStorage keyStore, EncryptedKeysetResponse encryptedKeysetResponse) {

        // The result is true only when the response id is non-null, a stored profile with a mobile
        // keyset id exists, and the two ids are equal. For example, a response id with no stored
        // profile returns false.
        if (encryptedKeysetResponse.getMobileKeysetId() != null) {

            encryptedKeysetResponse.getMobileKeysetId();

            try {

                KeysetBundle walletProfile = keyStore.getWalletProfile();

                if (walletProfile != null
                        && walletProfile.getMobileKeyset() != null
                        && walletProfile.getMobileKeyset().getMobileKeysetId() != null) {

                    encryptedKeysetResponse.getMobileKeysetId();

                    return walletProfile.getMobileKeyset().getMobileKeysetId().equals(encryptedKeysetResponse.getMobileKeysetId());
                }
            } catch (ProcessingException e) {

                // A failure to read the stored profile is logged and reported as a mismatch.
                MtpLogger.logWithThrowable(TAG, e, "Failed to read mobile keyset id from LDE.");

                return false;
            }
        }

        return false;
    }
}
