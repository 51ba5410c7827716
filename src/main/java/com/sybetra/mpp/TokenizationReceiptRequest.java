/*
 * One class serves all six tokenization commands: the caller picks the command, which decides the
 * path, and the body, which is any MppRequest. The request always posts that body and parses the
 * reply into MppGetTokenizationReceiptResponseData. It then gives the listener either that data or
 * the error.
 */
package com.sybetra.mpp;

import com.google.gson.Gson;
import com.sybetra.mtp.MeaHttpMethod;

/**
 * Asks the service for a card's tokenization receipt (for a token requestor's push), sending the card data under the given command.
 */
class TokenizationReceiptRequest extends TokenManageRequest<MppGetTokenizationReceiptResponseData>
{
    private final RequestCommand command;
    private final Gson gson;
    private final MppGetTokenizationReceiptListener listener;

    public TokenizationReceiptRequest(RequestCommand command, MppRequest<MppError> requestData, Gson gson, MppGetTokenizationReceiptListener listener)
    {
        // The body goes to the superclass unchanged, while the command is kept here for
        // getContentType.
        super(requestData, gson);
        this.command = command;
        this.gson = gson;
        this.listener = listener;
    }

    @Override
    public void deliverResult(RequestResult<MppGetTokenizationReceiptResponseData, MppError> result)
    {
        // When no listener was given, the result is dropped silently.
        if (listener == null) return;
        if (result.hasError())
        {
            ListenerNotifier.notifyFailure(listener, result.getError());
        }
        else
        {
            // The parsed data is passed on as it is, even when it is null; there is no empty
            // substitute as in TokenRequestorsRequest.
            listener.onSuccess(result.getValue());
        }
    }

    @Override
    public MppGetTokenizationReceiptResponseData parseData(RemoteResponseEnvelope response)
    {
        return parseJson(response.getData(), MppGetTokenizationReceiptResponseData.class, gson);
    }

    @Override
    public RequestCommand getContentType()
    {
        // Returns exactly the command passed to the constructor, so a wrong command sends the body
        // to the wrong path.
        return command;
    }

    @Override
    public MeaHttpMethod getHttpMethod()
    {
        return MeaHttpMethod.POST;
    }
}
