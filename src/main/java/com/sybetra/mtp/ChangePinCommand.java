/*
 * Change-PIN command built on SetPinCommand. execute encrypts the new PIN with the mobile keyset's
 * data encryption key and the current session token, puts it in the request payload, notifies the
 * listener once, and then runs the parent's execution. Two commands are equal when their card ids
 * match ignoring case. Failures and card changes go to listener callbacks, chosen by whether a
 * card id is set.
 */
package com.sybetra.mtp;


class ChangePinCommand extends SetPinCommand {
    /**
     * Set after the first notification, so repeated execute calls notify the listener only once;
     * the PIN is still re-encrypted on every call.
     */
    private boolean pinSaved;

    public ChangePinCommand(String commandId, HttpTransport httpTransport, CryptoOperations cryptoOperations, SessionManager sessionManager, CardDataSource cardDataSource, CommandListener commandListener, CardSupportChecker cardSupportChecker, String cardId, PaymentProfiles paymentProfiles, ErrorHandler errorHandler) {
        super(commandId, httpTransport, cryptoOperations, sessionManager, cardDataSource, commandListener, cardSupportChecker, cardId, paymentProfiles, errorHandler);
    }

    @Override
    public void execute(CipherKey cardStoreVisitor) {
        try {
            // declares MeaCryptoException as thrown by this block
            if (false) {
                throw (MeaCryptoException) null;
            }
            setStatus(CommandStatus.EXECUTING);
            MobileKeyset mobileKeyset = this.keysetProvider.getKeyStorage().getMobileKeyset();
            // Without a mobile keyset the command is removed from the queue with
            // MOBILE_KEYS_MISSING, and the parent's execution never runs.
            if (mobileKeyset == null) {
                fail(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.MOBILE_KEYS_MISSING, "Failed to execute change PIN command", null);
                return;
            }
            this.requestPayload.setNewMobilePin(ByteArray.of(this.cryptoOperations.encryptPin(mobileKeyset.getMobileKeys().getDataEncryptionKey(), this.sessionManager, this.cmsdSession.getToken()).getData()));
            if (!this.pinSaved) {
                String cardId = this.cardId;
                // A command bound to a card reports a session update; a command without a card id
                // reports the session as completed.
                if (cardId != null) {
                    this.commandListener.onSessionUpdated(cardId, this.requestUuid);
                } else {
                    this.commandListener.onSessionCompleted(this.requestUuid);
                }
                this.pinSaved = true;
            }
            // Runs only after the payload holds the freshly encrypted PIN.
            super.execute(cardStoreVisitor);
        } catch (MeaCryptoException e) {
            fail(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.SDK_CRYPTO_OPERATION_FAILED, "Failed to execute change PIN command.", e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ChangePinCommand) {
            String otherCardId = ((ChangePinCommand) other).cardId;
            // If either card id is null the result is false; otherwise the ids compare ignoring
            // case, so "AB12" equals "ab12".
            if (otherCardId != null) {
                return otherCardId.equalsIgnoreCase(this.cardId);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return hashIgnoreCase(cardId);
    }

    @Override
    public void notifyCardChanged() {
        String cardId = this.cardId;
        if (cardId == null) {
            this.commandListener.onCommandPending(this, getRequestId());
        } else {
            this.commandListener.onCommandAborted(this, cardId, getRequestId());
        }
    }

    @Override
    public void notifyFailure(int i, CmsDErrorCode errorCode, String message, Exception exception) {
        // Cancellation messages get a prefix: "timeout" becomes "Change Pin request is cancelled
        // or timeout".
        if (errorCode.equals(CmsDErrorCode.COMMAND_CANCELED)) {
            message = "Change Pin request is cancelled or " + message;
        }
        String cardId = this.cardId;
        // With a card id the failure is reported as a scheduled retry; without one it is reported
        // as a retry failure.
        if (cardId != null) {
            this.commandListener.onRetryScheduled(cardId, i, this, errorCode, message, exception);
        } else {
            this.commandListener.onRetryFailure(i, this, errorCode, message, exception);
        }
    }
}
