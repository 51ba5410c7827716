/*
 * Queued command that posts a token's unique reference, the command id as request id, and the
 * transaction credentials status to the delete path. execute moves the state to EXECUTING, posts
 * the JSON body and passes the reply to the inherited handleResponse. Each failure is mapped to a
 * CmsDErrorCode and sent through onFailure with REMOVE_FROM_QUEUE. Outcomes reach the
 * CommandListener, and equality depends only on the token reference.
 */
package com.sybetra.mtp;

import java.io.IOException;

class DeleteTokenCommand extends CommandRequest<ErrorResponse> {

    private final String        tokenUniqueReference;
    private final String requestId;
    private final SingleUseKeyEntry[] credentialsStatus;

    public DeleteTokenCommand(String commandId, HttpTransport httpTransport,
                              CryptoOperations cryptoOperations, SessionManager sessionManager,
                              CardDataSource dataSource, CommandListener commandListenerAdapter,
                              CardSupportChecker cardSupportChecker,
                              String tokenUniqueReference, SingleUseKeyEntry[] credentialsStatus,
                              ErrorHandler errorHandler) {

        super(commandId, httpTransport, cryptoOperations,
                sessionManager, dataSource, commandListenerAdapter, cardSupportChecker, errorHandler);

        this.tokenUniqueReference = tokenUniqueReference;
        this.credentialsStatus = credentialsStatus;
        // The command id doubles as the request id placed in the JSON body.
        this.requestId = commandId;
    }

    @Override
    public void onSuccess(ErrorResponse errorResponse) {
        setState(CommandStatus.SUCCESS);
        // Success always marks the command for removal from the queue before the listener is told
        // through onCommandStarted.
        successAction = CommandSuccessAction.REMOVE_FROM_QUEUE;

        listener.onCommandStarted(this, tokenUniqueReference);
    }

    @Override
    public void onFailure(CommandFailureAction commandFailureAction,
                          CmsDErrorCode errorCode,
                          String errorMessage,
                          Exception e) {

        this.errorCode  = errorCode;
        setState(CommandStatus.FAILED);
        // Code, state and action are stored before any callback, so a listener reading them back
        // sees the failure.
        failureAction   = commandFailureAction;

        // Only REMOVE_FROM_QUEUE triggers the listener here; every catch in execute passes that
        // action, so each of those failures is reported.
        if (commandFailureAction == CommandFailureAction.REMOVE_FROM_QUEUE) {
            listener.onCommandDeferred(this, tokenUniqueReference, errorCode, errorMessage, e);
        }
    }

    @Override
    public void cancel() {
        // In the TOO_MANY_COMMANDS_IN_QUEUE and DUPLICATE states only the reason is reported, and
        // state and failure action stay as they were; any other state becomes CANCELED with
        // REMOVE_FROM_QUEUE.
        if (getState() == CommandStatus.TOO_MANY_COMMANDS_IN_QUEUE) {
            listener.onCommandDeferred(this, tokenUniqueReference, CmsDErrorCode.COMMAND_CANCELED,
                    "Too many commands already in queue.", null);
        } else
        if (getState() == CommandStatus.DUPLICATE) {
            listener.onCommandDeferred(this, tokenUniqueReference, CmsDErrorCode.COMMAND_CANCELED,
                    "Duplicate Request", null);
        } else {
            setState(CommandStatus.CANCELED);
            listener.onCommandDeferred(this, tokenUniqueReference, CmsDErrorCode.COMMAND_CANCELED,
                    "Delete Token command cancelled or Could not get a valid session from CMS-D.",
                    null);
            failureAction = CommandFailureAction.REMOVE_FROM_QUEUE;
        }
    }


    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public void execute(CipherKey CardStoreVisitor) {
        try {
            // This state is set first, so a failure below replaces EXECUTING with FAILED through
            // onFailure.
            setState(CommandStatus.EXECUTING);

            TokenCredentialsStatusRequest request =
                    new TokenCredentialsStatusRequest(requestId, tokenUniqueReference,
                            credentialsStatus);

            request.toString();

            handleResponse(CardStoreVisitor, createHttpRequest(request.toJson()).send(CardStoreVisitor));

        } catch (HttpRequestException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.NETWORK_ERROR,
                    "Failed to execute Delete Token HTTP request.", e);

        } catch (MeaCryptoException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.SDK_CRYPTO_OPERATION_FAILED,
                    "Failed to execute Delete Token command.", e);

        } catch (CmsDException e) {
            // Server-side errors keep their own code and message.
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, e.getErrorCode(), e.getMessage(), e);

        } catch (IOException e) {
            // Remaining IOExceptions map to REMOTE_DATA_ERROR with the exception's own message.
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.REMOTE_DATA_ERROR, e.getMessage(), e);

        }
    }

    @Override
    public ErrorResponse parseResponse(CipherKey CardStoreVisitor, byte[] body) throws IOException {
        return ErrorResponse.parse(CardStoreVisitor, body);
    }

    @Override
    public String getPath() {
        return "/paymentapp/1/0/delete";
    }

    @Override
    public boolean equals(Object another) {
        if (another instanceof DeleteTokenCommand) {
            // The references are compared ignoring case, so commands for "abc123" and "ABC123" are
            // equal whatever their request ids or credential statuses.
            return ((DeleteTokenCommand) another).tokenUniqueReference.equalsIgnoreCase(tokenUniqueReference);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // A case-insensitive hash keeps hashCode consistent with equals.
        return hashIgnoreCase(tokenUniqueReference);
    }
}
