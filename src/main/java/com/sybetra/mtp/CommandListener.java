/*
 * Receives lifecycle events from queued commands, such as start, success, queueing, deferral,
 * retries, timeouts, rejection and removal, plus session changes and received card key data. Most
 * failure callbacks carry a CmsDErrorCode, a message and an exception. In DeleteTokenCommand and
 * NotifyReplenishResultCommand the exception is null when the event comes from cancel().
 */
package com.sybetra.mtp;

import java.util.List;

interface CommandListener {
    void onCommandResponse(QueuedCommand queuedCommand, CardDataAccess CardDataAccess,
                           String otentialApp);
    void onCommandCompleted(QueuedCommand queuedCommand);
    /**
     * DeleteTokenCommand calls this from onSuccess, passing its token unique reference.
     */
    void onCommandStarted(QueuedCommand queuedCommand, String tokenUniqueReference);
    void onCommandFailed(QueuedCommand queuedCommand, CmsDErrorCode errorCode, String errorMessage,
                         Exception exception);
    /**
     * Retry callbacks report how many retries remain or were used, alongside the failure details.
     */
    void onRetryScheduled(String commandId, int remainingRetry, QueuedCommand queuedCommand,
                          CmsDErrorCode errorCode, String errorMessage, Exception error);
    void onRetryExhausted(int retryCount, QueuedCommand queuedCommand, CmsDErrorCode errorCode,
                          String errorMessage, Exception exception);
    void onRetryFailure(int retryCount, QueuedCommand queuedCommand, CmsDErrorCode errorCode,
                        String errorMessage, Exception exception);
    void onSessionCompleted(String sessionFingerprint);
    /**
     * Carries the payment network and the list of PaymentKeysData for a token within a session.
     */
    void onCardsReceived(QueuedCommand queuedCommand, String tokenUniqueReference,
                         String sessionFingerprint, PaymentNetwork paymentNetwork,
                         List<PaymentKeysData> keysData);
    /**
     * Reports that a session fingerprint has been replaced by a new one.
     */
    void onSessionUpdated(String oldSessionFingerprint, String newSessionFingerprint);
    /**
     * NotifyReplenishResultCommand passes its request id as the third argument.
     */
    void onCommandSucceeded(QueuedCommand queuedCommand, String tokenUniqueReference,
                            String sessionFingerprint);
    void onSessionRetryFailed(String retryCommandId, int remainingRetry, QueuedCommand queuedCommand,
                              CmsDErrorCode errorCode, String errorMessage, Exception exception);
    void onCommandRemoved(QueuedCommand aCommand);
    void onCommandQueued(QueuedCommand aCommand, String tokenUniqueReference, String reason);
    /**
     * DeleteTokenCommand routes every reported failure and cancellation through this callback.
     */
    void onCommandDeferred(QueuedCommand queuedCommand, String tokenUniqueReference,
                           CmsDErrorCode errorCode, String errorMessage, Exception exception);
    void onCommandPending(QueuedCommand aCommand, String info);
    void onCommandRejected(QueuedCommand queuedCommand, String commandId,
                           CmsDErrorCode errorCode, String errorMessage, Exception error);
    void onCommandUnresolved(QueuedCommand queuedCommand, String tokenUniqueReference,
                             CmsDErrorCode errorCode, String errorMessage, Exception exception);
    void onCommandAborted(QueuedCommand queuedCommand, String errorReason, String errorMessage);
    void onCommandBlocked(QueuedCommand queuedCommand, String errorCause);
    /**
     * NotifyReplenishResultCommand reports failures and cancellation here, passing its token
     * unique reference as the second argument.
     */
    void onCommandTimedOut(QueuedCommand queuedCommand, String requestId, CmsDErrorCode errorCode,
                           String errorMessage, Exception exception);
    void onCommandDiscarded(QueuedCommand queuedCommand, String tokenUniqueReference,
                            CmsDErrorCode errorCode, String errorMessage, Exception exception);
}
