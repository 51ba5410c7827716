/*
 * Queued command that asks the server to open a session by POST to requestSession, and it runs
 * without an existing session. execute first checks the mobile keyset, then sends the instance id,
 * provider id and keyset id as JSON built by the cipher key and hands the reply to
 * processResponse. parseResponse yields no body; success marks the command WAIT_FOR_SESSION. Every
 * failure from execute is reported with REMOVE_FROM_QUEUE, which onFailure turns into CLEAR_QUEUE.
 */
package com.sybetra.mtp;

import java.io.IOException;


class RequestSessionCommand extends CommandRequest<ErrorResponse> {

    public RequestSessionCommand(
            String lastModified,
            HttpTransport transport,
            CryptoOperations crypto,
            SessionManager sessionManager,
            CardDataSource cardDataSource,
            CommandListener listener,
            CardSupportChecker cardSupportChecker,
            ErrorHandler errorHandler) {
        super(lastModified, transport, crypto, sessionManager, cardDataSource, listener, cardSupportChecker, errorHandler);
    }

    @Override
    public ErrorResponse parseResponse(CipherKey cipherKey, byte[] consumerResponse) {
        // Always returns null: the session itself comes later, pushed by the server.
        return null;
    }

    @Override
    public void onSuccess(ErrorResponse response) {
        setStatus(CommandStatus.SUCCESS);
        // Status and successAction are set before the listener call so the listener sees them when
        // it is handed this command.
        successAction = CommandSuccessAction.WAIT_FOR_SESSION;

        listener.onCommandCompleted(this);
    }

    @Override
    public void onFailure(CommandFailureAction action, CmsDErrorCode errorCode, String errorMessage, Exception ex) {
        this.errorCode = errorCode;
        setStatus(CommandStatus.FAILED);

        failureAction = action;
        // Only these two actions are escalated to CLEAR_QUEUE and reported to the listener; any
        // other action is stored as given and the listener is not called.
        if (action == CommandFailureAction.REMOVE_FROM_QUEUE ||
                action == CommandFailureAction.INVALIDATE_SESSION_AND_TRY_AGAIN) {
            failureAction = CommandFailureAction.CLEAR_QUEUE;
            listener.onCommandFailed(this, errorCode, errorMessage, ex);
        }
    }

    @Override
    public void onCancel() {
        setStatus(CommandStatus.CANCELED);
        listener.onCommandFailed(this, CmsDErrorCode.COMMAND_CANCELED, "Request Session command cancelled.", null);
        failureAction = CommandFailureAction.REMOVE_FROM_QUEUE;
    }

    @Override
    public String getPath() {
        return "/paymentapp/1/0/requestSession";
    }

    @Override
    public void execute(CipherKey cipherKey) {
        MobileKeyset mobileKeyset = cmsContext.getKeyStorage().getMobileKeyset();
        // Missing mobile keys fail at once, without a network request.
        if (!cmsContext.hasValidMobileKeys(mobileKeyset)) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.MOBILE_KEYS_MISSING,
                    "Failed to execute request session command", null);
            return;
        }

        try {
            SessionRequest2 sessionRequest = new SessionRequest2(new String(appIdentity.getInstanceId()),
                    new String(appIdentity.getProviderId()), mobileKeyset.getMobileKeysetId());
            sessionRequest.toString();

            // Each exception maps to its own error code: network, crypto, a CmsDException's own
            // code and message, or REMOTE_DATA_ERROR for I/O; all use REMOVE_FROM_QUEUE.
            processResponse(cipherKey, createHttpRequest(cipherKey.toJson(sessionRequest)).send(cipherKey));
        } catch (HttpRequestException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.NETWORK_ERROR,
                    "Failed to execute Session HTTP request.", e);
        } catch (MeaCryptoException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.SDK_CRYPTO_OPERATION_FAILED,
                    "Failed to execute request session command.", e);
        } catch (CmsDException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, e.getErrorCode(), e.getMessage(), e);
        } catch (IOException e) {
            onFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.REMOTE_DATA_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public MeaHttpMethod getHttpMethod() {
        return MeaHttpMethod.POST;
    }

    @Override
    public String buildUrl() {
        // Rebuilds the same path that getPath returns, appended to the context's base URL.
        return cmsContext.getBaseUrl() + "/paymentapp/1/0/requestSession";
    }

    @Override
    public boolean equals(Object obj) {
        // Every RequestSessionCommand equals every other and they share one hash code, so
        // equality-based collections treat any two as duplicates.
        return obj instanceof RequestSessionCommand;
    }

    @Override
    public int hashCode() {
        return RequestSessionCommand.class.hashCode();
    }

    @Override
    public boolean requiresSession() {
        return false;
    }
}
