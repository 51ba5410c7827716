/*
 * Sits between the app layer and a remote command queue. initialize must run first, because it
 * builds the shared SessionManager, the CommandQueue that reports back to this object, the push
 * decryptor and the CommandFactory, and every other method uses those fields. App requests are
 * built by the factory and enqueued, and the call returns the command's request id. Decrypted push
 * notifications add a session to the session store and may trigger a provisioning command or clear
 * the queue. Queue callbacks are forwarded to the ErrorReporter, and provisionedCards holds a card
 * profile from a provisioning response until its notification command is removed or rejected.
 */
package com.sybetra.mtp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class RemoteCommandManager implements PaymentDataFormatter, CommandListener, DataSupplier {

    private static final String TAG = "h1";

    private        ErrorReporter             listener;
    private        CmsDCommandQueue          commandQueue;
    private        CommandFactory            commandFactory;
    /**
     * Filled in onCommandResponse, keyed by token unique reference; entries leave in
     * onCommandRemoved or onCommandRejected. It is a ConcurrentHashMap, so puts and removes from
     * different threads need no extra locking.
     */
    private        Map<String, CardDataAccess> provisionedCards;
    private        PushDataDecryptor         pushParser;
    private        SessionManager            sessionStore;

    public RemoteCommandManager() {
    }

    public void initialize(CryptoOperations crypto,
                           HttpTransport http,
                           ErrorReporter logger,
                           CardSupportChecker limiter,
                           CardDataSource cardCache,
                           ErrorHandler errorHandler) {
        // sessionStore is created first because the queue and the factory are both given this same
        // instance. Both also receive this object, so their callbacks land in the methods below.
        sessionStore = new SessionManager();
        commandQueue = new CommandQueue(this, sessionStore);
        provisionedCards = new ConcurrentHashMap<>();
        listener = logger;
        pushParser = new PushDataDecryptor(crypto, limiter);
        commandFactory = new CommandFactory(http, crypto, this, sessionStore, cardCache, limiter, errorHandler);
    }

    /**
     * Decrypts the push first, then acts on the pending action that the resulting session carries
     * for its token reference.
     */
    public void handlePushNotification(EncryptedKeysetResponse data, CipherKey profile) throws UnexpectedStateException {
        SessionData session = parsePushNotification(data, profile);
        executePendingAction(session.getTokenUniqueReference(), session.getPendingAction());
    }

    private SessionData parsePushNotification(EncryptedKeysetResponse data, CipherKey profile)
            throws UnexpectedStateException {
        try {
            // The session is added to the store before the queue is told one arrived, so it is
            // already present when onSessionArrived runs.
            ActivityTracker command = pushParser.decryptPushNotification(data, profile);
            sessionStore.addSession(command);
            commandQueue.onSessionArrived();
            return command.getTarget();
        }
        catch (CmsDException e) {
            MtpLogger.logWithThrowable(TAG, e, "Unable to parse push notification data.");
            throw new UnexpectedStateException(String.format("Unable to parse push notification data: %s errorCode: %s",
                    e.getMessage(), e.getErrorCode()));
        }
    }

    @Override
    public String buildPaymentPayload(String tokenId,
                                      PaymentNetwork paymentType,
                                      ByteArray data,
                                      Integer keyId,
                                      SingleUseKeyEntry[] entries,
                                      TransactionLogList listener) {

        // The request id is returned even when enqueueCommand refuses the command because the
        // queue is full.
        CommandRequest message = commandFactory.createPaymentCommand(tokenId, paymentType, data,
                keyId, entries, listener);
        enqueueCommand(message);
        return message.getRequestId();
    }

    @Override
    public RequestSessionCommand get() {
        // Builds and prepares a session command and returns it without queuing it.
        RequestSessionCommand message = commandFactory.createSessionCommand();
        message.prepare();
        return message;
    }

    @Override
    public void onCardsReceived(
            QueuedCommand command,
            String userId,
            String sessionId,
            PaymentNetwork paymentType,
            List<PaymentKeysData> payload) {
        listener.logNetworkResult(userId, sessionId, paymentType, payload);
    }

    @Override
    public void onCommandPending(QueuedCommand command, String cardId) {
        // onCommandPending and onCommandCompleted bracket a command with startLogging and
        // stopLogging on the listener.
        listener.startLogging();
    }

    @Override
    public void onCommandRemoved(QueuedCommand command) {
        // Expects every removed command to be a NotifyProvisionResultCommand; any other type fails
        // the cast. The profile saved in onCommandResponse is logged and dropped, and a missing
        // entry raises IllegalStateException.
        String tokenUniqueReference = ((NotifyProvisionResultCommand) command).getTokenUniqueReference();
        CardDataAccess profile = provisionedCards.get(tokenUniqueReference);
        if (profile != null) {
            listener.logPaymentData(profile, tokenUniqueReference);
            provisionedCards.remove(tokenUniqueReference);
        }
        else {
            throw new IllegalStateException(
                    "ProvisionedCardId in CmsDRemoteCommunicationManager is not as received in " +
                    "onNotifyProvisioningResultCommandCompleted() or DigitizedCardProfile is missing.");
        }
    }

    @Override
    public String formatCardRef(String cardId, PaymentProfiles profile) {
        // formatCardRef and decodeCardRef both create an update command, with decodeCardRef
        // passing a null card id. formatCardRefWithKey and encodeCardRef pair up the same way for
        // notification commands.
        CommandRequest message = commandFactory.createUpdateCommand(cardId, profile);
        enqueueCommand(message);
        return message.getRequestId();
    }

    @Override
    public String formatRecords(String tokenId, SingleUseKeyEntry[] cards) {
        CommandRequest message = commandFactory.createActivationCommand(tokenId, cards);
        enqueueCommand(message);
        return message.getRequestId();
    }

    @Override
    public String formatCardRefWithKey(String cardId, PaymentProfiles profile) {
        CommandRequest message = commandFactory.createNotificationCommand(cardId, profile);
        enqueueCommand(message);
        return message.getRequestId();
    }

    @Override
    public String decodeCardRef(PaymentProfiles profile) {
        CommandRequest message = commandFactory.createUpdateCommand(null, profile);
        enqueueCommand(message);
        return message.getRequestId();
    }

    @Override
    public String hashValue(String cardId) {
        CommandRequest command = commandFactory.createCardCommand(cardId);
        enqueueCommand(command);
        return command.getRequestId();
    }

    @Override
    public String encodeCardRef(PaymentProfiles profile) {
        CommandRequest message = commandFactory.createNotificationCommand(null, profile);
        enqueueCommand(message);
        return message.getRequestId();
    }

    @Override
    public void onCommandCompleted(QueuedCommand command) {
        listener.stopLogging();
    }

    @Override
    public void onCommandQueued(QueuedCommand command, String message, String userId) {
        listener.logDebug(message);
    }

    @Override
    public void onCommandBlocked(QueuedCommand command, String message) {
        listener.flushLogs();
    }

    @Override
    public void onCommandAborted(QueuedCommand command, String cardId, String userId) {
        listener.logInfo(cardId);
    }

    @Override
    public void onSessionUpdated(String requestId, String sessionId) {
        listener.logEvent(requestId, sessionId);
    }

    @Override
    public void onSessionCompleted(String sessionId) {
        listener.logMessage(sessionId);
    }

    @Override
    public void onCommandStarted(QueuedCommand command, String path) {
        listener.logWarning(path, command.getRequestId());
    }

    @Override
    public void onCommandSucceeded(QueuedCommand command, String path, String content) {
    }

    /**
     * PROVISION queues a provisioning command for the token. RESET_MOBILE_PIN logs the token, or
     * clears the logs when there is none, then empties the queue and queues nothing. A null action
     * or any other value does nothing.
     */
    private void executePendingAction(String tokenUniqueReference, PendingAction pendingAction) {
        QueuedCommand command = null;
        if (pendingAction != null) {
            switch (pendingAction) {
                case PROVISION:
                    command = commandFactory.createProvisionCommand(tokenUniqueReference);
                    break;

                case RESET_MOBILE_PIN:
                    if (tokenUniqueReference != null) {
                        listener.logVerbose(tokenUniqueReference);
                    }
                    else {
                        listener.clearLogs();
                    }
                    commandQueue.clearQueue();
                    break;
            }
        }
        if (command != null) {
            // This goes straight to commandQueue.add, so the size limit in enqueueCommand does not
            // apply.
            commandQueue.add(command);
        }
    }

    // Rejects the new command once more than 10 commands are waiting in the queue
    private void enqueueCommand(QueuedCommand command) {
        // A queue holding 10 commands still accepts one more and reaches 11; at 11 or more, the
        // new command is refused.
        if (commandQueue.getSize() > 10) {
            QueuedCommand current = commandQueue.getCurrentCommand();
            if (current != null) {
                current.getPath();
            }
            // The refused command is marked TOO_MANY_COMMANDS_IN_QUEUE before cancel() is called
            // on it.
            command.setState(CommandStatus.TOO_MANY_COMMANDS_IN_QUEUE);
            command.cancel();
        }
        else {
            commandQueue.add(command);
        }
    }

    @Override
    public void onCommandDeferred(QueuedCommand command,
                                  String errorHttpData,
                                  CmsDErrorCode errorCode,
                                  String msg,
                                  Exception cause) {
        // Each failure callback logs through MtpLogger with the error's MEA code. All of them
        // except onCommandTimedOut then forward the details to an ErrorReporter method.
        MtpLogger.logWithCode(TAG, errorCode.getMeaErrorCode(),
                "onDeleteTokenCommandFailed(errorCode= %s)", errorCode);
        listener.logWarningForSession(errorHttpData, command.getRequestId(), errorCode, msg, cause);
    }

    @Override
    public void onCommandRejected(QueuedCommand command,
                                  String errorUrl,
                                  CmsDErrorCode errorCode,
                                  String request,
                                  Exception cause) {
        MtpLogger.logWithCode(TAG, errorCode.getMeaErrorCode(),
                "onNotifyProvisioningResultCommandFailed(): cardId= %s, errorCode= %s)", errorUrl, errorCode);
        listener.logErrorForRequest(errorUrl, errorCode, request, cause);
        // Drops any provisionedCards entry keyed by errorUrl, in the same map that
        // onCommandResponse fills.
        provisionedCards.remove(errorUrl);
    }

    @Override
    public void onCommandResponse(QueuedCommand command, CardDataAccess cardProfile, String tokenUniqueReference) {
        // The profile stays in provisionedCards until the queued NotifyProvisionResultCommand,
        // which reports SUCCESS, is removed or rejected. That command is added with
        // commandQueue.add directly, so it bypasses the queue-size limit.
        provisionedCards.put(tokenUniqueReference, cardProfile);
        NotifyProvisionResultCommand response = commandFactory.createVerificationCommand(
                sessionStore, tokenUniqueReference, null, null, "SUCCESS");
        commandQueue.add(response);
    }

    @Override
    public void onCommandUnresolved(QueuedCommand command,
                                    String errorUrl,
                                    CmsDErrorCode errorCode,
                                    String request,
                                    Exception cause) {
        MtpLogger.logWithCode(TAG, errorCode.getMeaErrorCode(),
                "onProvisionCommandFailed(errorCode= %s)", errorCode);
        listener.logErrorForRequest(errorUrl, errorCode, request, cause);
    }

    @Override
    public void onCommandTimedOut(QueuedCommand command,
                                  String body,
                                  CmsDErrorCode errorCode,
                                  String msg,
                                  Exception cause) {
        // Only logs; unlike the other failure callbacks, nothing is passed to the listener.
        MtpLogger.logWithCode(TAG, errorCode.getMeaErrorCode(),
                "onNotifyReplenishResultCommandFailed(errorCode= %s)", errorCode);
    }

    @Override
    public void onRetryScheduled(String modelName,
                                 int uniqueId,
                                 QueuedCommand command,
                                 CmsDErrorCode errorCode,
                                 String msg,
                                 Exception cause) {
        MtpLogger.logWithCode(TAG, errorCode.getMeaErrorCode(),
                "onChangeCardPinCommandFailed(errorCode= %s)", errorCode);
        listener.logErrorForCard(modelName, uniqueId, errorCode, msg, cause);
    }

    @Override
    public void onSessionRetryFailed(String cardId,
                                     int retryCount,
                                     QueuedCommand command,
                                     CmsDErrorCode errorCode,
                                     String msg,
                                     Exception cause) {
        MtpLogger.logWithCode(TAG, errorCode.getMeaErrorCode(),
                "onSetCardPinCommandFailed(errorCode= %s)", errorCode);
        listener.logWarningForCard(cardId, retryCount, errorCode, msg, cause);
    }

    @Override
    public void onRetryFailure(int retryCount,
                               QueuedCommand command,
                               CmsDErrorCode errorCode,
                               String msg,
                               Exception cause) {
        MtpLogger.logWithCode(TAG, errorCode.getMeaErrorCode(),
                "onChangeWalletPinCommandFailed(errorCode= %s)", errorCode);
        listener.logWarningWithCode(retryCount, errorCode, msg, cause);
    }

    @Override
    public void onCommandFailed(QueuedCommand command,
                                CmsDErrorCode errorCode,
                                String errorMsg,
                                Exception cause) {
        MtpLogger.logWithCode(TAG, errorCode.getMeaErrorCode(),
                "onRequestSessionCommandFailed(errorCode= %s)", errorCode);
        listener.logCmsError(errorCode, errorMsg, cause);
    }

    @Override
    public void onCommandDiscarded(QueuedCommand command,
                               String errorHttpData,
                               CmsDErrorCode errorCode,
                               String msg,
                               Exception cause) {
        MtpLogger.logWithCode(TAG, errorCode.getMeaErrorCode(),
                "onReplenishCommandFailed(errorCode= %s)", errorCode);
        listener.logErrorForSession(errorHttpData, command.getRequestId(), errorCode, msg, cause);
    }

    @Override
    public void onRetryExhausted(int retryCount,
                                 QueuedCommand command,
                                 CmsDErrorCode errorCode,
                                 String msg,
                                 Exception cause) {
        MtpLogger.logWithCode(TAG, errorCode.getMeaErrorCode(),
                "onSetWalletPinCommandFailed(errorCode= %s)", errorCode);
        listener.logErrorWithCode(retryCount, errorCode, msg, cause);
    }
}
