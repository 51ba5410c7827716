/*
 * Queued command that posts a token's unique reference and request id to the notifyReplenishResult
 * path. Its lifecycle mirrors DeleteTokenCommand: execute sets EXECUTING, posts the body and
 * passes the reply to handleResponse, while failures become onFailure calls with
 * REMOVE_FROM_QUEUE. Success goes to onCommandSucceeded, and failures and cancellation go to
 * onCommandTimedOut.
 */
package com.sybetra.mtp;

import java.io.IOException;

class NotifyReplenishResultCommand extends CommandRequest<ErrorResponse> {

    private final String tokenUniqueReference;

    public NotifyReplenishResultCommand(String commandId, HttpTransport httpTransport,
                                        CryptoOperations cryptoOperations,
                                        SessionManager sessionManager,
                                        CardDataSource dataSource,
                                        CommandListener commandListenerAdapter,
                                        CardSupportChecker cardSupportChecker,
                                        String tokenUniqueReference,
                                        ErrorHandler errorHandler) {

        super(commandId, httpTransport, cryptoOperations,
                sessionManager, dataSource, commandListenerAdapter, cardSupportChecker, errorHandler);

        this.tokenUniqueReference = tokenUniqueReference;
    }
    @Override
    public void onSuccess(ErrorResponse errorResponse) {
        setState(CommandStatus.SUCCESS);
        // Success always schedules removal from the queue, then reports the token reference and
        // request id.
        successAction = CommandSuccessAction.REMOVE_FROM_QUEUE;

        listener.onCommandSucceeded(this, tokenUniqueReference, getRequestId());
    }

    @Override
    public void cancel() {
        // Cancellation does not look at the current state; it always ends CANCELED with
        // REMOVE_FROM_QUEUE and a null exception.
        setState(CommandStatus.CANCELED);

        listener.onCommandTimedOut(this, tokenUniqueReference, CmsDErrorCode.COMMAND_CANCELED,
                "Notify replenish Result command cancelled or Could not get a valid session from CMS-D",
                null);

        failureAction = CommandFailureAction.REMOVE_FROM_QUEUE;
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void onFailure(CommandFailureAction commandFailureAction,
                          CmsDErrorCode errorCode,
                          String errorMessage,
                          Exception e) {

        this.errorCode  = errorCode;
        setState(CommandStatus.FAILED);
        // State and action are recorded before the listener runs. Only REMOVE_FROM_QUEUE notifies
        // it, and every catch in execute passes that value.
        failureAction   = commandFailureAction;

        if (commandFailureAction == CommandFailureAction.REMOVE_FROM_QUEUE) {
            listener.onCommandTimedOut(this, tokenUniqueReference, errorCode, errorMessage, e);
        }
    }

    @Override
    public void execute(CipherKey CardStoreVisitor) {
        try {
            setState(CommandStatus.EXECUTING);

            // The request id comes from the inherited getRequestId rather than a stored field.
            TokenRequestPayload request = new TokenRequestPayload(tokenUniqueReference, getRequestId());

            request.toString();

            // Serialisation goes through CipherKey.toJson, unlike DeleteTokenCommand, which
            // serialises its own request.
            handleResponse(CardStoreVisitor, createHttpRequest(CardStoreVisitor.toJson(request)).send(CardStoreVisitor));

        } catch (MeaCryptoException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.SDK_CRYPTO_OPERATION_FAILED,
                    "Failed to execute replenish notify result command.", e);

        } catch (HttpRequestException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.NETWORK_ERROR,
                    "Failed to execute replenish notify result HTTP request.", e);

        } catch (CmsDException e) {
            // CmsDException supplies its own error code and message.
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, e.getErrorCode(), e.getMessage(), e);

        } catch (IOException e) {
            // Other IOExceptions map to REMOTE_DATA_ERROR.
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.REMOTE_DATA_ERROR, e.getMessage(), e);

        }
    }

    @Override
    public ErrorResponse parseResponse(CipherKey CardStoreVisitor, byte[] body) throws IOException {
        return ErrorResponse.parse(CardStoreVisitor, body);
    }

    @Override
    public String getPath() {
        return "/paymentapp/1/0/notifyReplenishResult";
    }

    @Override
    public boolean equals(Object another) {
        // Returns false for every argument, this instance included.
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing is left to the superclass.
        return super.hashCode();
    }
}
