/*
 * Sends one POST whose path comes from the caller's command, parses the answer's data element into
 * MppGetOemTokenizationDataResponseData, and hands it or the error to the listener.
 */
package com.sybetra.mpp;

import com.google.gson.Gson;
import com.sybetra.mtp.MeaHttpMethod;

/**
 * Asks the service for the data that an OEM wallet (Google Pay, Samsung Pay) tokenizes a card with, sending the card data under the given command.
 */
class OemTokenizationDataRequest extends TokenManageRequest<MppGetOemTokenizationDataResponseData>
{
    private final RequestCommand command;
    private final Gson gson;
    private final MppGetOemTokenizationDataListener listener;

    public OemTokenizationDataRequest(RequestCommand command, MppRequest<MppError> requestData, Gson gson, MppGetOemTokenizationDataListener listener)
    {
        // TokenManageRequest checks and serializes requestData; gson is also kept here so that
        // parseData uses the same instance.
        super(requestData, gson);
        this.command = command;
        this.gson = gson;
        this.listener = listener;
    }

    @Override
    public void deliverResult(RequestResult<MppGetOemTokenizationDataResponseData, MppError> result)
    {
        // With no listener the result is dropped, so the request still runs but nobody hears the
        // outcome.
        if (listener == null) return;
        if (result.hasError())
        {
            ListenerNotifier.notifyFailure(listener, result.getError());
        }
        else
        {
            listener.onSuccess(result.getValue());
        }
    }

    @Override
    public MppGetOemTokenizationDataResponseData parseData(RemoteResponseEnvelope response)
    {
        // Only the envelope's data element is parsed; the envelope's error has already been
        // handled in executeSync.
        return parseJson(response.getData(), MppGetOemTokenizationDataResponseData.class, gson);
    }

    @Override
    public RequestCommand getContentType()
    {
        // The command is also the path segment in getUrl, so this one class serves whichever
        // command the caller passes.
        return command;
    }

    @Override
    public MeaHttpMethod getHttpMethod()
    {
        return MeaHttpMethod.POST;
    }
}
