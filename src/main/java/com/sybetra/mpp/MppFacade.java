/*
 * Static entry points for token-requestor lookup, tokenization receipts, OEM wallet tokenization
 * data and asset media. Each operation comes as a pair: a request method runs the request
 * asynchronously and reports to a listener, and a fetch method runs the same request with a null
 * listener through executeSync and turns any error into an MppException carrying that error's
 * message and code. Card-based operations first pick a RequestCommand from the card data type (and
 * the wallet, for OEM) and build a matching payload; a null from either step ends the call before
 * any request is made.
 */
package com.sybetra.mpp;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import com.google.gson.Gson;

class MppFacade {

    /**
     * One Gson instance is shared by every request built here and handed to each as its
     * serializer.
     */
    private static final Gson visitor = new Gson();

    public static void requestTokenRequestors(List<String> tokenRequestorIds, MppGetTokenRequestorsListener listener) {
        new TokenRequestorsRequest(tokenRequestorIds, visitor, listener).execute();
    }

    /**
     * SECRET yields a CardSecretRequest with the card's own id and secret, ENCRYPTED_PAN an
     * EncryptedCardDataRequest with the encrypted data, key fingerprint, key and IV; both also
     * carry the cardId argument and the app instance id.
     */
    private static MppRequest<MppError> buildCardDataRequest(
            String cardId, MppCardDataParameters cardDataParams, Context context) {
        // Looked up before the type is checked, so it is fetched even when the type matches
        // neither branch.
        String appInstanceId = PushProvisioning.getPaymentAppInstanceId(context);

        if (MppCardDataParameters.CardDataType.SECRET.equals(cardDataParams.getType())) {
            return new CardSecretRequest(
                    cardDataParams.getCardId(), cardDataParams.getCardSecret(), cardId, appInstanceId);

        } else if (MppCardDataParameters.CardDataType.ENCRYPTED_PAN.equals(cardDataParams.getType())) {
            return new EncryptedCardDataRequest(
                    cardDataParams.getEncryptedCardData(), cardDataParams.getPublicKeyFingerprint(),
                    cardDataParams.getEncryptedKey(), cardDataParams.getInitialVector(),
                    cardId, appInstanceId);
        } else {
            // Any other type, including null, gives no payload; callers check the command first,
            // which is null for the same types, so that failure is the one reported.
            return null;
        }
    }

    /**
     * Blocking lookup that returns the requestors from the response, or null when the call ends
     * with neither an error nor a value.
     */
    public static List<MppTokenRequestor> fetchTokenRequestors(List<String> tokenRequestorIds) throws MppException {
        RequestResult<TokenRequestorsResponse, MppError> result =
                new TokenRequestorsRequest(tokenRequestorIds, visitor, null).executeSync();
        if (result.hasError()) {
            throw new MppException(result.getError().getMessage(), result.getError().getCode());
        }
        if (result.getValue() != null) {
            return result.getValue().getTokenRequestors();
        }
        return null;
    }

    /**
     * Failures found before sending go to the listener with code 505: first a null cardDataParams,
     * then an unsupported type.
     */
    public static void requestTokenizationReceipt(
        String cardId, MppCardDataParameters cardDataParams, Context context, MppGetTokenizationReceiptListener listener) {
        // Checked first because both builders read cardDataParams.getType().
        if (cardDataParams == null) {
            ListenerNotifier.notifyFailure(listener, 505);
            return;
        }

        // Both are built before either is checked; for example, a type other than SECRET or
        // ENCRYPTED_PAN makes both null, and the command check below reports it.
        RequestCommand requestCommand = buildRequestCommand(cardDataParams);
        MppRequest<MppError> request = buildCardDataRequest(cardId, cardDataParams, context);

        if (requestCommand == null) {
            ListenerNotifier.notifyFailure(listener, 505, "Request command is null.");
            return;
        }
        if (request == null) {
            ListenerNotifier.notifyFailure(listener, 505, "Request data is null.");
            return;
        }

        new TokenizationReceiptRequest(requestCommand, request, visitor, listener).execute();
    }

    /**
     * Blocking twin of requestTokenizationReceipt: the same checks throw MppException with
     * INCORRECT_INPUT_DATA instead of notifying with 505.
     */
    public static MppGetTokenizationReceiptResponseData fetchTokenizationReceipt(
            String cardId, MppCardDataParameters cardDataParams, Context context) throws MppException {
        if (cardDataParams == null) {
            throw new MppException("Card data object is null.", MppErrorCode.INCORRECT_INPUT_DATA);
        }

        RequestCommand requestCommand = buildRequestCommand(cardDataParams);
        MppRequest<MppError> request = buildCardDataRequest(cardId, cardDataParams, context);

        if (requestCommand == null) {
            throw new MppException("Request command is null.", MppErrorCode.INCORRECT_INPUT_DATA);
        }
        if (request == null) {
            throw new MppException("Request data is null.", MppErrorCode.INCORRECT_INPUT_DATA);
        }

        RequestResult<MppGetTokenizationReceiptResponseData, MppError> result =
            new TokenizationReceiptRequest(requestCommand, request, visitor, null).executeSync();
        if (result.hasError()) {
            throw new MppException(result.getError().getMessage(), result.getError().getCode());
        }
        return result.getValue();
    }

    /**
     * Null for any type other than SECRET or ENCRYPTED_PAN, which the public methods treat as
     * invalid input.
     */
    private static RequestCommand buildRequestCommand(MppCardDataParameters cardDataParams) {
        if (MppCardDataParameters.CardDataType.SECRET.equals(cardDataParams.getType())) {
            return TokenRequestorsEndpoint.cardSecretCommand;
        } else if (MppCardDataParameters.CardDataType.ENCRYPTED_PAN.equals(cardDataParams.getType())) {
            return TokenRequestorsEndpoint.encryptedPanCommand;
        } else {
            return null;
        }
    }

    /**
     * The command comes from the wallet and card type pair; payload data is built only after a
     * command is found, and failures go straight to listener.onFailure with code 505.
     */
    public static void requestOemTokenizationData(OemTokenizationSession oemSession,
                                                  MppCardDataParameters cardDataParams,
                                                  String walletId,
                                                  String digitizedCardId,
                                                  Context context,
                                                  MppGetOemTokenizationDataListener listener) {
        RequestCommand requestCommand = buildOemRequestCommand(oemSession, cardDataParams);
        if (requestCommand == null) {
            listener.onFailure(new MppErrorImpl(
                505, "Request command is null."));
            return;
        }

        // Reached only with a non-null command, so unsupported pairs never trigger the app
        // instance id lookup.
        MppRequest<MppError> requestData =
                buildOemRequestData(cardDataParams, walletId, digitizedCardId, context);
        if (requestData == null) {
            listener.onFailure(new MppErrorImpl(
                505, "Request data is null."));
            return;
        }

        new OemTokenizationDataRequest(requestCommand, requestData, visitor, listener).execute();
    }

    /**
     * Blocking OEM variant with the same order of checks, throwing MppException with
     * INCORRECT_INPUT_DATA for a missing command or payload.
     */
    public static MppGetOemTokenizationDataResponseData fetchOemTokenizationData(OemTokenizationSession oemSession,
                                                                                 MppCardDataParameters cardDataParams,
                                                                                 String walletId,
                                                                                 String digitizedCardId,
                                                                                 Context context) throws MppException {
        RequestCommand requestCommand = buildOemRequestCommand(oemSession, cardDataParams);
        if (requestCommand == null) {
            throw new MppException("Request command is null.", MppErrorCode.INCORRECT_INPUT_DATA);
        }

        MppRequest<MppError> requestData =
                buildOemRequestData(cardDataParams, walletId, digitizedCardId, context);
        if (requestData == null) {
            throw new MppException("Request data is null.", MppErrorCode.INCORRECT_INPUT_DATA);
        }

        RequestResult<MppGetOemTokenizationDataResponseData, MppError> result =
            new OemTokenizationDataRequest(requestCommand, requestData, visitor, null).executeSync();
        if (result.hasError()) {
            throw new MppException(result.getError().getMessage(), result.getError().getCode());
        }
        // With no error the value is returned as is, null included.
        if (result.getValue() != null) {
            return result.getValue();
        }
        return null;
    }

    /**
     * Picks one of four commands: GOOGLE_PAY with SECRET gives googlePayCardSecretCommand,
     * SAMSUNG_PAY with ENCRYPTED_PAN gives samsungPayEncryptedPanCommand, and any other session or
     * unmatched type falls through to null.
     */
    private static RequestCommand buildOemRequestCommand(OemTokenizationSession oemSession,
                                                         MppCardDataParameters cardDataParams) {
        if (oemSession == OemTokenizationSession.GOOGLE_PAY) {
            if (MppCardDataParameters.CardDataType.SECRET.equals(cardDataParams.getType())) {
                return TokenRequestorsEndpoint.googlePayCardSecretCommand;
            }
            if (MppCardDataParameters.CardDataType.ENCRYPTED_PAN.equals(cardDataParams.getType())) {
                return TokenRequestorsEndpoint.googlePayEncryptedPanCommand;
            }
        } else if (oemSession == OemTokenizationSession.SAMSUNG_PAY) {
            if (MppCardDataParameters.CardDataType.SECRET.equals(cardDataParams.getType())) {
                return TokenRequestorsEndpoint.samsungPayCardSecretCommand;
            }
            if (MppCardDataParameters.CardDataType.ENCRYPTED_PAN.equals(cardDataParams.getType())) {
                return TokenRequestorsEndpoint.samsungPayEncryptedPanCommand;
            }
        }
        return null;
    }

    /**
     * Like buildCardDataRequest, but the OEM payloads carry the wallet id and digitized card id in
     * place of a card id.
     */
    private static MppRequest<MppError> buildOemRequestData(MppCardDataParameters cardDataParams, String walletId,
                                                            String digitizedCardId, Context context) {
        String appInstanceId = PushProvisioning.getPaymentAppInstanceId(context);

        if (MppCardDataParameters.CardDataType.SECRET.equals(cardDataParams.getType())) {
            return new OemCardSecretRequest(
                    cardDataParams.getCardId(), cardDataParams.getCardSecret(), walletId, digitizedCardId,
                    appInstanceId);
        }
        if (MppCardDataParameters.CardDataType.ENCRYPTED_PAN.equals(cardDataParams.getType())) {
            return new OemEncryptedCardDataRequest(
                    cardDataParams.getEncryptedCardData(), cardDataParams.getPublicKeyFingerprint(),
                    cardDataParams.getEncryptedKey(), cardDataParams.getInitialVector(),
                    walletId, digitizedCardId, appInstanceId);
        }
        return null;
    }

    public static void requestAsset(String assetId, MppGetAssetListener listener) {
        // TextUtils.isEmpty is true for null as well as an empty string, so both are rejected
        // before a request is built.
        if (TextUtils.isEmpty(assetId)) {
            ListenerNotifier.notifyFailure(listener, new MppErrorImpl(MppErrorCode.INCORRECT_INPUT_DATA, "Asset Id is empty."));
            return;
        }
        new GetAssetRequest(assetId, visitor, listener).execute();
    }

    /**
     * Blocking asset fetch returning the response's media contents, or null when no value comes
     * back.
     */
    public static MppMediaContent[] fetchMediaContent(String assetId) throws MppException {
        if (TextUtils.isEmpty(assetId)) {
            throw new MppException("Asset Id is empty.", MppErrorCode.INCORRECT_INPUT_DATA);
        }
        RequestResult<MediaContentsData, MppError> result =
            new GetAssetRequest(assetId, visitor, null).executeSync();
        if (result.hasError()) {
            throw new MppException(result.getError().getMessage(), result.getError().getCode());
        }
        if (result.getValue() != null) {
            return result.getValue().getMediaContents();
        }
        return null;
    }
}
