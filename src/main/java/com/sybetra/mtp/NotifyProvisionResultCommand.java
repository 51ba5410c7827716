/*
 * Queued command that sends one provisioning result for a token to the server, using POST on a
 * fixed path. execute builds a ProvisionResultRequest from the token reference, a request id and
 * the stored error code, description and result. It then sends the request through the base class
 * and passes the response bytes to the inherited processResponse. parseResponse turns the bytes
 * into an ErrorResponse, and handleResponse records success and tells the listener the command was
 * removed. Each catch in execute, as well as cancel, marks the command for removal from the queue
 * and reports a rejection to the listener.
 */
package com.sybetra.mtp;

import java.io.IOException;

/**
 * <p>POSTs a Provisioning Result Request to CMS-D.</p>
 *
 * @hide
 */
class NotifyProvisionResultCommand extends CommandRequest<ErrorResponse>
{
    private String tokenUniqueReference;
    private String errorCode;
    private String errorDescription;
    private String result;


    public NotifyProvisionResultCommand(String cardId, HttpTransport httpTransport,
                                        CryptoOperations cryptoOperations,
                                        SessionManager sessionManager,
                                        CardDataSource cardDataSource,
                                        CommandListener commandListener,
                                        CardSupportChecker cardSupportChecker,
                                        String tokenUniqueReference,
                                        String errorCode,
                                        String errorDescription,
                                        String result,
                                        ErrorHandler errorHandler)
    {
        super(cardId, httpTransport, cryptoOperations, sessionManager, cardDataSource, commandListener,
            cardSupportChecker, errorHandler);
        this.tokenUniqueReference = tokenUniqueReference;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.result = result;
    }

    @Override
    public void execute(CipherKey visitor)
    {
        try
        {
            // The request id comes from the base class and goes into the payload next to the token
            // reference.
            String requestId = getRequestId();

            ProvisionResultRequest payload = new ProvisionResultRequest(tokenUniqueReference, requestId, this.errorCode, errorDescription, result);
            payload.toString();

            // An IOException from sending or parsing is reported as REMOTE_DATA_ERROR.
            byte[] response = prepareRequest(payload.toJson()).send(visitor);

            processResponse(visitor, response);
        }
        catch (HttpRequestException e)
        {
            // Each catch passes REMOVE_FROM_QUEUE, so handleFailure always notifies the listener
            // of the rejection. Transport errors map to NETWORK_ERROR and crypto errors map to
            // SDK_CRYPTO_OPERATION_FAILED.
            handleFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.NETWORK_ERROR, "Failed to execute Notify Provision Result HTTP request.", e);
        }
        catch (MeaCryptoException e)
        {
            handleFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.SDK_CRYPTO_OPERATION_FAILED, "Failed to execute Notify Provision Result command.", e);
        }
        catch (CmsDException e)
        {
            // A CmsDException carries its own error code and message, and both are forwarded
            // unchanged.
            handleFailure(CommandFailureAction.REMOVE_FROM_QUEUE, e.getErrorCode(), e.getMessage(), e);
        }
        catch (IOException e)
        {
            handleFailure(CommandFailureAction.REMOVE_FROM_QUEUE, CmsDErrorCode.REMOTE_DATA_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public void cancel()
    {
        // Cancel reports COMMAND_CANCELED directly instead of going through handleFailure, so
        // cmsDErrorCode is left as it was. failureAction is set to removal only after the listener
        // callback.
        setStatus(CommandStatus.CANCELED);

        commandListener.onCommandRejected(this, tokenUniqueReference,
            CmsDErrorCode.COMMAND_CANCELED,
            "Notify Provisioning Result command cancelled or Could not get a valid session from CMS-D",
            null);
        this.failureAction = CommandFailureAction.REMOVE_FROM_QUEUE;
    }

    @Override
    public MeaHttpMethod getHttpMethod()
    {
        return MeaHttpMethod.POST;
    }

    @Override
    public boolean equals(Object o)
    {
        return false;
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public String getPath()
    {
        return "/paymentapp/1/0/notifyProvisioningResult";
    }

    public String getTokenUniqueReference()
    {
        return tokenUniqueReference;
    }

    @Override
    public ErrorResponse parseResponse(CipherKey visitor, byte[] response) throws IOException
    {
        return ErrorResponse.parse(visitor, response);
    }

    @Override
    public void handleResponse(ErrorResponse processedData)
    {
        // The parsed ErrorResponse is not inspected: any response that parses marks the command
        // successful and removes it.
        setStatus(CommandStatus.SUCCESS);
        this.successAction = CommandSuccessAction.REMOVE_FROM_QUEUE;
        commandListener.onCommandRemoved(this);
    }

    @Override
    public void handleFailure(CommandFailureAction failureAction, CmsDErrorCode errorCode, String errorMessage, Exception exception)
    {
        // The error code, FAILED status and action are recorded before the listener call, so the
        // command's state is already set when the listener runs. Actions other than
        // REMOVE_FROM_QUEUE only record state and do not notify the listener.
        this.cmsDErrorCode = errorCode;
        setStatus(CommandStatus.FAILED);
        this.failureAction = failureAction;
        if (failureAction == CommandFailureAction.REMOVE_FROM_QUEUE)
        {
            commandListener.onCommandRejected(this, tokenUniqueReference, errorCode, errorMessage,
                null);
        }
    }
}
