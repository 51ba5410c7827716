/*
 * Builds the PIN payload once, at construction. On execute it encrypts the new PIN with the mobile
 * data encryption key for the active session and posts it to the card or wallet path, chosen by
 * whether cardId is null. The answer is parsed as an ErrorResponse. An error code in that answer
 * becomes a failure; otherwise the command leaves the queue and the listener is told. Each failure
 * path in execute removes the command from the queue. handleFailure then reports such failures
 * with the retry count, to a card callback or a wallet callback depending on cardId.
 */
package com.sybetra.mtp;

import java.io.IOException;

/**
 * Sets the mobile PIN at the wallet service provider: the wallet PIN when no card is given, else
 * the card's PIN (CommandFactory.createNotificationCommand; ChangePinCommand changes it the same
 * way). The new PIN, encrypted on the phone, and the PIN block for the session are sent; the
 * listener hears of success or of the failure with the retries left.
 */
class SetPinCommand extends CommandRequest<ErrorResponse> {

    protected final String cardId;
    protected final PaymentProfiles paymentProfiles;
    protected final MobilePinChangeRequest requestPayload;
    protected final SessionToken cmsdSession;
    /** ChangePinCommand sets the PIN block itself before it hands on to this command. */
    private boolean pinBlockSet;

    public SetPinCommand(String commandId, HttpTransport httpTransport, CryptoOperations cryptoOperations,
                         SessionManager sessionManager, CardDataSource cardDataSource, CommandListener commandListener,
                         CardSupportChecker cardSupportChecker, String cardId, PaymentProfiles paymentProfiles,
                         ErrorHandler errorHandler) {
        super(commandId, httpTransport, cryptoOperations, sessionManager, cardDataSource, commandListener,
                cardSupportChecker, errorHandler);
        this.cardId = cardId;
        this.paymentProfiles = paymentProfiles;
        this.requestPayload = new MobilePinChangeRequest(commandId, cardId, commandId);
        // The primary profile's bytes become the current PIN when profiles are given. With no
        // profiles, or no primary profile, the current PIN stays unset.
        BinaryPayload currentPin = paymentProfiles != null ? paymentProfiles.getPrimaryProfile() : null;
        if (currentPin != null) {
            requestPayload.setCurrentMobilePin(ByteArray.of(currentPin.getData()));
        }
        // The token is read on demand: getToken asks the session manager for the active session id
        // at execute time, not at construction.
        this.cmsdSession = new SessionToken(sessionManager);
    }

    @Override
    public String getPath() {
        return cardId != null ? "/paymentapp/1/0/setCardPin" : "/paymentapp/1/0/setWalletPin";
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void execute(CipherKey cipherKey) {
        try {
            // The status moves to EXECUTING before any work, so every failure below starts from
            // that state.
            setStatus(CommandStatus.EXECUTING);
            // The new PIN is encrypted at most once. A block already set by a subclass, or by an
            // earlier pass through execute, is reused as it is in the payload.
            if (!pinBlockSet) {
                MobileKeyset mobileKeyset = keysetProvider.getKeyStorage().getMobileKeyset();
                // Without the mobile keyset there is no key to encrypt the PIN with. The command
                // fails and leaves the queue without sending anything.
                if (mobileKeyset == null) {
                    fail(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.MOBILE_KEYS_MISSING, "Failed to execute set PIN command", null);
                    return;
                }
                requestPayload.setNewMobilePin(ByteArray.of(cryptoOperations.encryptPin(
                        mobileKeyset.getMobileKeys().getDataEncryptionKey(), sessionManager, cmsdSession.getToken()).getData()));
            }
            // The flag is set before sending, so a repeated execute reuses the block already in
            // the payload instead of encrypting the PIN again.
            pinBlockSet = true;
            // The payload goes out as JSON with the cipher key, and the raw answer is handed to
            // the base class's processResponse.
            processResponse(cipherKey, createHttpRequest(requestPayload.toJson()).send(cipherKey));
        } catch (HttpRequestException e) {
            fail(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.NETWORK_ERROR, "Failed to execute PIN HTTP request.", e);
        } catch (MeaCryptoException e) {
            fail(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.SDK_CRYPTO_OPERATION_FAILED, "Failed to execute PIN command.", e);
        } catch (CmsDException e) {
            fail(CommandFailureAction.REMOVE_FROM_QUEUE, e.getErrorCode(), e.getMessage(), e);
        } catch (IOException e) {
            fail(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.REMOTE_DATA_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public ErrorResponse parseResponse(CipherKey cipherKey, byte[] response) throws IOException {
        return ErrorResponse.parse(cipherKey, response);
    }

    @Override
    public void onSuccess(ErrorResponse response) {
        // A parsed answer that carries an error code counts as a failure even though the HTTP
        // exchange succeeded. A null answer, or one with no code, counts as success.
        if (response != null && response.getErrorCode() != null) {
            fail(CommandFailureAction.REMOVE_FROM_QUEUE, response.getErrorCode(), response.getErrorDescription(), null);
            return;
        }
        setStatus(CommandStatus.SUCCESS);
        successAction = CommandSuccessAction.REMOVE_FROM_QUEUE;
        notifyCardChanged();
    }

    @Override
    public void handleFailure(CommandFailureAction action, CmsDErrorCode code, String message, Exception exception) {
        super.handleFailure(action, code, message, exception);
        // Only a failure that removes the command from the queue reaches the listener. Any other
        // action is handled by the base class alone.
        if (action == CommandFailureAction.REMOVE_FROM_QUEUE) {
            notifyFailure(getRetryCount(), code, message, exception);
        }
    }

    @Override
    public void handleCancellation() {
        super.handleCancellation();
        // A cancellation is reported like a final failure, with the COMMAND_CANCELED code and the
        // current retry count.
        notifyFailure(getRetryCount(), CmsDErrorCode.COMMAND_CANCELED, "could not get a valid session from CMS-D.", null);
    }

    /** The PIN is set: the wallet's or the card's. */
    public void notifyCardChanged() {
        // A wallet PIN, where there is no card id, is reported through onCommandPending. A card
        // PIN is reported through onCommandQueued with its card id.
        if (cardId == null) {
            commandListener.onCommandPending(this, getRequestId());
        } else {
            commandListener.onCommandQueued(this, cardId, getRequestId());
        }
    }

    public void notifyFailure(int retries, CmsDErrorCode code, String message, Exception exception) {
        // Failures split the same way: a card PIN goes to onSessionRetryFailed with the card id,
        // and a wallet PIN goes to onRetryExhausted.
        if (cardId != null) {
            commandListener.onSessionRetryFailed(cardId, retries, this, code, message, exception);
        } else {
            commandListener.onRetryExhausted(retries, this, code, message, exception);
        }
    }

    @Override
    public String getTokenUniqueReference() {
        return cardId;
    }

    /** The token of the session with the provider that the PIN block is made for. */
    static final class SessionToken {
        private final SessionManager sessionManager;

        SessionToken(SessionManager sessionManager) {
            this.sessionManager = sessionManager;
        }

        /**
         * The id is fetched on every call, so it reflects the session active at that moment.
         */
        public String getToken() {
            return sessionManager.getActiveSessionId();
        }
    }
}
