/*
 * Runs a wallet or card PIN set or change on a background thread and reports only failures.
 * doInBackground passes permission, network and service checks and validates the request. It then
 * encrypts the old and new PIN through the platform crypto and hands them to the wallet or to the
 * card's payment session, according to the request's CdCvmType and operation. It returns null on
 * success or a MeaError otherwise. onPostExecute passes any error to the wallet PIN listener or to
 * the card's PIN listener; success reaches no listener here.
 */
package com.sybetra.mtp;

import android.os.AsyncTask;
import android.text.TextUtils;

class TaskPin extends AsyncTask<Void, Void, MeaError> {

    private static final String TAG = TaskPin.class.getSimpleName();

    private final PlatformContext platform;
    private final PinRequest request;

    public TaskPin(PlatformContext platform, PinRequest request) {
        this.platform = platform;
        this.request = request;
    }

    @Override
    public MeaError doInBackground(Void... params) {
        // Permission, network and service checks all come before any PIN is read or encrypted. A
        // failed check returns its code without touching the wallet or card.
        if (!ContactlessPreChecks.checkPermissionsGranted()) {
            return new ErrorInfo(MeaErrorCode.DEBUGGER_ATTACHED);
        } else if (!ContactlessPreChecks.isNetworkConnected(platform.getEnvironment().getContext())) {
            return new ErrorInfo(MeaErrorCode.NO_NETWORK_CONNECTION);
        }

        try {

            if (!ContactlessPreChecks.checkServiceReady(null)) {
                return new ErrorInfo(MeaErrorCode.NOT_REGISTERED);
            }

            // The constructor only rejects an empty new PIN, so an empty old PIN on CHANGE is
            // caught here, before any PIN is encrypted.
            request.validate();

            // Only the SET branches assign result; each CHANGE branch returns null itself, so the
            // check below applies to SET alone. For example, a wallet SET whose
            // resolveTokenUniqueReference call returns null ends as INTERNAL_ERROR.
            String result = null;

            switch (request.getCdCvmType()) {
                case MOBILE_PIN_WALLET: {
                    switch (request.getOperation()) {
                        case SET:
                            result = platform.getWallet().resolveTokenUniqueReference(createPinData());
                            break;
                        case CHANGE: {
                            // The return value is discarded; reaching the next line counts as
                            // success.
                            platform.getWallet().resolveCardId(createPinData());
                            return null;
                        }
                    }
                    break;
                }

                case MOBILE_PIN_CARD: {
                    // In the shown code only CardPinRequest reports MOBILE_PIN_CARD, so the cast
                    // matches the request type.
                    CardPinRequest cardRequest = (CardPinRequest) request;
                    PaymentSession paymentSession = platform.getWallet().findCard(cardRequest.getCardId());
                    // An unprovisioned card gives an error tagged with its card id; no PIN has
                    // been encrypted at this point.
                    if (paymentSession == null) {
                        final String errorMessage = "Failed to set card PIN, card is not provisioned.";
                        MtpLogger.logWithCode(TAG, 501, errorMessage);
                        return new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, errorMessage).withCardId(cardRequest.getCardId());
                    }

                    switch (request.getOperation()) {
                        case SET:
                            result = paymentSession.getCryptogram(createPinData());
                            break;
                        case CHANGE:
                            paymentSession.getCryptogramHash(createPinData());
                            return null;
                    }
                    break;
                }
            }

            if (result == null) {
                final String errorMessage = "Failed to set PIN.";
                MtpLogger.logWithCode(TAG, 501, errorMessage);
                return new ErrorInfo(MeaErrorCode.INTERNAL_ERROR, errorMessage);
            }

        } catch (Exception e) { // NotInitializedException and MeaCryptoException come undeclared
            // Only the five listed types become a MeaError through ErrorMapper; any other
            // exception is rethrown and does not reach onPostExecute as a result.
            if (!(e instanceof NotInitializedException || e instanceof IllegalStateException
                    || e instanceof InvalidInputException || e instanceof MeaCardException || e instanceof MeaCryptoException)) throw (RuntimeException) e;
            MtpLogger.logWithThrowable(TAG, e, "Failed to complete PIN operation.");
            return ErrorMapper.toMeaError(e);
        }

        return null;
    }

    @Override
    public void onPostExecute(MeaError meaError) {
        // A null result means success, and nothing is reported.
        if (meaError == null) {
            return;
        }

        switch (request.getCdCvmType()) {
            case MOBILE_PIN_WALLET: {
                SybeTraPinListener listener = CardListenerRegistry.getInstance().getWalletPinListener();
                // With no wallet PIN listener registered, the error is dropped.
                if (listener == null) {
                    return;
                }

                switch (request.getOperation()) {
                    case SET:
                        listener.onWalletPinSetFailed(meaError);
                        break;
                    case CHANGE:
                        listener.onWalletPinChangeFailed(meaError);
                        break;
                }
                break;
            }

            case MOBILE_PIN_CARD: {
                CardPinRequest cardRequest = (CardPinRequest) request;
                // The listener is looked up by the request's card id, and a fresh CardImpl
                // wrapping that id is passed to it.
                MeaCardPinListener listener = CardListenerRegistry.getInstance().getCardPinListener(cardRequest.getCardId());
                if (listener == null) {
                    return;
                }

                switch (request.getOperation()) {
                    case SET:
                        listener.onCardPinSetFailed(new CardImpl(cardRequest.getCardId()), meaError);
                        break;
                    case CHANGE:
                        listener.onCardPinChangeFailed(new CardImpl(cardRequest.getCardId()), meaError);
                        break;
                }
                break;
            }
        }
    }

    /**
     * Repeats the empty-PIN checks, throwing InvalidInputException itself, and requires the old
     * PIN only for CHANGE. Example: SET with new PIN 1234 and no old PIN builds
     * PinChangeRequestImpl with a null old payload and the encrypted 1234.
     */
    private PaymentProfiles createPinData() throws InvalidInputException {
        if (TextUtils.isEmpty(request.getNewPin())) {
            throw new InvalidInputException("Missing new PIN.");
        }

        if (request.getOperation() == PinOperation.CHANGE && TextUtils.isEmpty(request.getOldPin())) {
            throw new InvalidInputException("Missing old PIN.");
        }

        return new PinChangeRequestImpl(encryptPin(request.getOldPin()), encryptPin(request.getNewPin()));
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions from encrypt escape undeclared, and
     * doInBackground then catches them. An empty or null PIN yields null instead of an encrypted
     * payload.
     */
    @lombok.SneakyThrows
    private BinaryPayload2 encryptPin(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return null;
        }

        // getBytes without a charset uses the platform default, so the bytes that get encrypted
        // depend on it.
        byte[] pinBuffer = pin.getBytes();
        return platform.getCrypto().encrypt(pinBuffer);

    }

    public enum PinOperation {
        CHANGE,
        SET,
    }

    /**
     * Holds the PINs and operation of one request; subclasses fix the CdCvmType that picks the
     * branch in doInBackground and onPostExecute. The constructor rejects an empty new PIN but
     * leaves the old PIN unchecked until validate.
     */
    public abstract static class PinRequest {

        private final String newPin;
        private final String oldPin;
        private final PinOperation operation;

        public PinRequest(String oldPin, String newPin, PinOperation operation) throws InvalidInputException {
            this.oldPin = oldPin;

            if (TextUtils.isEmpty(newPin)) {
                throw new InvalidInputException("New PIN is empty.");
            }
            this.newPin = newPin;

            this.operation = operation;
        }

        public String getNewPin() {
            return newPin;
        }

        public String getOldPin() {
            return oldPin;
        }

        public PinOperation getOperation() {
            return operation;
        }

        public void validate() throws InvalidInputException {
            // A null operation would throw NullPointerException at this switch.
            switch (operation) {
                case SET:
                    if (TextUtils.isEmpty(newPin)) {
                        throw new InvalidInputException("New PIN is empty.");
                    }
                    break;
                case CHANGE:
                    if (TextUtils.isEmpty(newPin)) {
                        throw new InvalidInputException("New PIN is empty.");
                    }
                    if (TextUtils.isEmpty(oldPin)) {
                        throw new InvalidInputException("Old PIN is empty.");
                    }
                    break;
            }
        }

        public abstract CdCvmType getCdCvmType();

        /**
         * Both shown subclasses return an empty string, so logging a request prints no PIN.
         */
        @Override
        public abstract String toString();
    }

    public static class CardPinRequest extends PinRequest {

        private final String cardId;

        /**
         * Passes a null old PIN, so this form fits SET; with CHANGE, validate rejects it.
         */
        public CardPinRequest(String cardId, String newPin, PinOperation operation) throws InvalidInputException {
            super(null, newPin, operation);
            this.cardId = cardId;
        }

        public CardPinRequest(String cardId, String oldPin, String newPin, PinOperation operation) throws InvalidInputException {
            super(oldPin, newPin, operation);
            this.cardId = cardId;
        }

        public String getCardId() {
            return cardId;
        }

        @Override
        public CdCvmType getCdCvmType() {
            return CdCvmType.MOBILE_PIN_CARD;
        }

        @Override
        public String toString() {
            return "";
        }
    }

    public static class WalletPinRequest extends PinRequest {
        /**
         * Same null old PIN as the card form.
         */
        public WalletPinRequest(String newPin, PinOperation operation) throws InvalidInputException {
            super(null, newPin, operation);
        }

        public WalletPinRequest(String oldPin, String newPin, PinOperation operation) throws InvalidInputException {
            super(oldPin, newPin, operation);
        }

        @Override
        public CdCvmType getCdCvmType() {
            return CdCvmType.MOBILE_PIN_WALLET;
        }

        @Override
        public String toString() {
            return "";
        }
    }
}
